/*
 * Runs the current user's own fan-club tasks (claiming intimacy and signing in) against whoever
 * holds the top mic, and pushes the results to an IFansclubSelfTaskView. Each action sends its
 * request through the fan-club core and handles the reply on the main thread. A zero result
 * updates the view and then re-requests the fan-club page info; any other result shows a toast.
 * Subscriptions go into one CompositeDisposable that onDestroy clears, so replies that arrive
 * after destruction are not delivered.
 */
package com.yy.mobile.unionyyfansclub.ui

import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.mvp.MvpPresenter
import com.yy.mobile.ui.utils.SingleToastUtil
import com.yy.mobile.unionyyfansclub.core.FansClubProtocol
import com.yy.mobile.unionyyfansclub.core.IUnionFansclubCore
import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

class FansclubSelfTaskPresenter: MvpPresenter<IFansclubSelfTaskView>() {

    /**
     * Holds every request subscription this presenter starts; clear() disposes them but leaves the
     * container usable for later adds.
     */
    private val mCompositeDisposable =  CompositeDisposable()

    override fun onDestroy() {
        super.onDestroy()
        mCompositeDisposable.clear()
    }

    /**
     * Fires the page-info request for the current user and the top-mic user; its reply is not
     * handled in this presenter.
     */
    fun getFansclubPageViewInfo() {
        ICoreManagerBase.getCore(IUnionFansclubCore::class.java).onMobUserFanclubPageReq(LoginUtil.getUid(),
                ICoreManagerBase.getChannelLinkCore().getCurrentTopMicId())
    }

    //获取亲密度
    fun getIntimacy(taskId: String, intimacy: Int) {
        val m = mutableMapOf<String, String>()
        // Request extras are a String-to-String map, so the count is formatted as text, e.g. 30
        // becomes "30".
        m.put("intimacy", String.format("%s", intimacy))
        mCompositeDisposable.add(
                ICoreManagerBase.getCore(IUnionFansclubCore::class.java).onGetIntimacyReq(LoginUtil.getUid(), ICoreManagerBase.getChannelLinkCore().getCurrentTopMicId(), taskId, m)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer<FansClubProtocol.FansclubInitmacyRsp> {
                            MLog.info(TAG, it.toString())
                            // The result is converted to Int, and only 0 counts as success.
                            if (0 == it.result.toInt()) {
                                // A reply without an "id" extra still reaches the view, as an
                                // empty string.
                                var mScore = it.extends.get("id") ?: ""
                                // The view call is skipped when no view is attached; the page
                                // refresh below still runs.
                                getView()?.updateUIByIntimacy(mScore)

                                //get data
                                ICoreManagerBase.getCore(IUnionFansclubCore::class.java).onMobUserFanclubPageReq(LoginUtil.getUid(),
                                        ICoreManagerBase.getChannelLinkCore().getCurrentTopMicId())

                            } else {
                                // Only a non-zero result shows a toast; a thrown error is just
                                // logged by the second consumer.
                                SingleToastUtil.showToast("\u9886\u53d6\u4eb2\u5bc6\u5ea6\u5931\u8d25")
                            }
                        }, Consumer<Throwable> { MLog.error(TAG, it.toString()) }))
    }

    //签到
    fun onSigIn(intimacy: Int) {
        val m = mutableMapOf<String, String>()
        // Type "1" marks this sign-in, while the team presenter sends "2" through the same core
        // call.
        m.put("type", "1")
        m.put("intimacy", String.format("%s", intimacy) )
        mCompositeDisposable.add(
                ICoreManagerBase.getCore(IUnionFansclubCore::class.java).onFansclubSignInReq(LoginUtil.getUid(), ICoreManagerBase.getChannelLinkCore().getCurrentTopMicId(), m)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer<FansClubProtocol.FansclubSignInRsp> {
                            MLog.info(TAG, it.toString())
                            if (0 == it.result.toInt()) {
                                // On success the view is told sign-in finished, and the page info
                                // is re-requested so the displayed data picks up the new state.
                                getView()?.isSignInFinish()
                                //get data
                                ICoreManagerBase.getCore(IUnionFansclubCore::class.java).onMobUserFanclubPageReq(LoginUtil.getUid(),
                                        ICoreManagerBase.getChannelLinkCore().getCurrentTopMicId())
                            } else {
                                SingleToastUtil.showToast("\u7b7e\u5230\u5931\u8d25")
                            }
                        }, Consumer<Throwable> { MLog.error(TAG, it.toString()) }))
    }

    companion object {
        const val TAG = "FansclubSelfTaskPresenter"
    }
}
