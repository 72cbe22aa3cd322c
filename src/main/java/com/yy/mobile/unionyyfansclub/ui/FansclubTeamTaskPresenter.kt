/*
 * Drives the fan-club team-task screen: a team sign-in request and a query whose reply is unpacked
 * into several view updates. Both calls follow one path: send the request through the fan-club
 * core, observe on the main thread, act only when result is 0, and log any error. The query reads
 * three string maps from the reply (extendInfo, giftTaskInfo, signInTaskInfo) and turns them into
 * progress, daily-task and weekend-task calls on IFansclubTeamTaskView. Subscriptions share one
 * CompositeDisposable that onDestroy clears.
 */
package com.yy.mobile.unionyyfansclub.ui

import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.mvp.MvpPresenter
import com.yy.mobile.ui.utils.SingleToastUtil
import com.yy.mobile.unionyyfansclub.common.TeamTaskInfo
import com.yy.mobile.unionyyfansclub.core.FansClubProtocol
import com.yy.mobile.unionyyfansclub.core.IUnionFansclubCore
import com.yy.mobile.util.StringUtils
import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

class FansclubTeamTaskPresenter: MvpPresenter<IFansclubTeamTaskView>() {

    private val mCompositeDisposable =  CompositeDisposable()

    override fun onDestroy() {
        super.onDestroy()
        mCompositeDisposable.clear()
    }

    fun getFansclubPageViewInfo() {
        ICoreManagerBase.getCore(IUnionFansclubCore::class.java).onMobUserFanclubPageReq( LoginUtil.getUid(),
                ICoreManagerBase.getChannelLinkCore().getCurrentTopMicId())
    }

    //签到
    fun onSigIn() {
        val m = mutableMapOf<String, String>()
        // Type "2" is the team sign-in; unlike the self-task sign-in, no intimacy value is sent.
        m.put("type", "2")
        mCompositeDisposable.add(
                ICoreManagerBase.getCore(IUnionFansclubCore::class.java).onFansclubSignInReq(LoginUtil.getUid(), ICoreManagerBase.getChannelLinkCore().getCurrentTopMicId(), m)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer<FansClubProtocol.FansclubSignInRsp> {
                            MLog.info(TAG, it.toString())
                            if (0 == it.result.toInt()) {
                                // A successful team sign-in only notifies the view; it does not
                                // re-request page info.
                                getView()?.isSignInFinish()
                            } else {
                                // Any non-zero result shows this toast, whatever the cause.
                                SingleToastUtil.showToast("\u5df2\u7b7e\u5230")
                            }
                        }, Consumer<Throwable> { MLog.error(TAG, it.toString()) }))
    }

    fun queryTeamTaskData(isAnchor: Boolean = false) {
        // With isAnchor true the query targets the logged-in user's own uid; by default it targets
        // the current top-mic user.
        var anchorUid: Long = if (isAnchor) LoginUtil.getUid() else ICoreManagerBase.getChannelLinkCore().getCurrentTopMicId()

        // The query sends no extra parameters, only an empty map.
        val m = mutableMapOf<String, String>()
        mCompositeDisposable.add(
                ICoreManagerBase.getCore(IUnionFansclubCore::class.java).onFansclubTeamTaskReq(anchorUid, m)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer<FansClubProtocol.FansclubTeamTaskRsp> {
                            MLog.info(TAG, it.toString())
                            if (0 == it.result.toInt()) {
                                // tips2 becomes the progress description and tips1 the attention
                                // text; either one becomes an empty string when its key is
                                // missing.
                                var progressDesc = it.extendInfo.get("tips2") ?: ""
                                var attention = it.extendInfo.get("tips1") ?: ""
                                // finishTask is converted to Int before being handed to the view
                                // as the count of finished tasks.
                                getView()?.setTaskProgress(it.finishTask.toInt(), progressDesc, attention)

                                var dailyTaskInfo = TeamTaskInfo()
                                // When giftTaskInfo is empty, setDailyTaskInfo is not called, and
                                // the view keeps whatever daily task it showed before.
                                if (!it.giftTaskInfo.isEmpty()) {
                                    dailyTaskInfo.taskID = it.giftTaskInfo.get("id") ?: ""
                                    dailyTaskInfo.mGiftId = it.giftTaskInfo.get("giftId") ?: ""
                                    dailyTaskInfo.mGiftIcon = it.giftTaskInfo.get("giftIcon") ?: ""
                                    dailyTaskInfo.mTaskText = it.giftTaskInfo.get("taskText") ?: ""
                                    dailyTaskInfo.current = it.giftTaskInfo.get("current") ?: ""
                                    dailyTaskInfo.target = it.giftTaskInfo.get("target") ?: ""
                                    dailyTaskInfo.assistUid = it.giftTaskInfo.get("assistUid") ?: ""
                                    dailyTaskInfo.assistImage = it.giftTaskInfo.get("assistImage") ?: ""

                                    getView()?.setDailyTaskInfo(dailyTaskInfo)
                                }

                                // isOpen is true only when the parsed value equals 1.
                                var isOpen = StringUtils.safeParseInt(it.signInTaskInfo.get("isOpen")) == 1
                                var current = StringUtils.safeParseInt(it.signInTaskInfo.get("current"))
                                var target = StringUtils.safeParseInt(it.signInTaskInfo.get("target"))
                                var icon = it.signInTaskInfo.get("icon") ?: ""
                                // isSignIn needs the raw string to be exactly "1", whereas the
                                // other fields go through safeParseInt.
                                var isSignIn = it.signInTaskInfo.get("isSignIn") == "1"
                                // The weekend task is pushed on every successful reply, even if
                                // signInTaskInfo has none of these keys; a non-zero result updates
                                // nothing and is only logged.
                                getView()?.setWeekendTaskInfo(isOpen, current, target, icon, isSignIn)
                            }
                        }, Consumer<Throwable> { MLog.error(TAG, it.toString()) }))
    }

    companion object {
        const val TAG = "FansclubTeamTaskPresenter"
    }
}
