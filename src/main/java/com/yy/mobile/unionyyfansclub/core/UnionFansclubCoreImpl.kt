/*
 * Serves the fans club core by wrapping each FansclubServer call in Observable.fromCallable on the
 * io scheduler, so the call runs only when subscribed. The page request subscribes at once and
 * only logs its reply or error under TAG. The claim, sign-in and team-task requests hand back the
 * unsubscribed Observable, leaving both the subscription and the observing thread to the caller.
 */
package com.yy.mobile.unionyyfansclub.core

import com.yy.mobile.util.log.MLog
import com.yymobile.server.FansclubServer
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class UnionFansclubCoreImpl : IUnionFansclubCore {

    // Each request goes to the fans club server off the main thread.
    private fun <T : Any> send(request: () -> T) = Observable.fromCallable(request).subscribeOn(Schedulers.io())

    override fun onMobUserFanclubPageReq(uid: Long, anchorUid: Long) {
        send { FansclubServer.page(uid, anchorUid) }.subscribe({ MLog.info(TAG, it.toString()) }, { MLog.error(TAG, it.toString()) })
    }

    override fun onGetIntimacyReq(uid: Long, anchorUid: Long, taskId: String, extend: Map<String, String>) =
            send { FansclubServer.claim(uid, anchorUid, taskId, extend) }

    override fun onFansclubSignInReq(uid: Long, anchorUid: Long, extend: Map<String, String>) =
            send { FansclubServer.signIn(uid, anchorUid, extend) }

    override fun onFansclubTeamTaskReq(anchorUid: Long, extend: Map<String, String>) =
            send { FansclubServer.teamTask(anchorUid) }

    companion object {
        const val TAG = "UnionFansclubCoreImpl"
    }
}
