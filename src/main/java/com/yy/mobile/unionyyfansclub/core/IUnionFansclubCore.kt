/*
 * Fans club requests: the page request returns nothing, while the intimacy claim, sign-in and
 * team-task requests each return an Observable of their reply type.
 */
package com.yy.mobile.unionyyfansclub.core

import io.reactivex.Observable

interface IUnionFansclubCore {
    fun onMobUserFanclubPageReq(uid: Long, anchorUid: Long)

    fun onGetIntimacyReq(uid: Long, anchorUid: Long, taskId: String, extend: Map<String, String>): Observable<FansClubProtocol.FansclubInitmacyRsp>

    fun onFansclubSignInReq(uid: Long, anchorUid: Long, extend: Map<String, String>): Observable<FansClubProtocol.FansclubSignInRsp>

    fun onFansclubTeamTaskReq(anchorUid: Long, extend: Map<String, String>): Observable<FansClubProtocol.FansclubTeamTaskRsp>
}
