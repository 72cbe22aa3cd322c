/*
 * Callbacks the team task page offers: overall progress, the daily and weekend task rows, and
 * disabling its sign-in button.
 */
package com.yy.mobile.unionyyfansclub.ui

import com.yy.mobile.mvp.MvpView
import com.yy.mobile.unionyyfansclub.common.TeamTaskInfo

interface IFansclubTeamTaskView : MvpView {
    fun setTaskProgress(finishTask: Int, progressDesc: String, attention: String)

    fun isSignInFinish()

    fun setDailyTaskInfo(info: TeamTaskInfo)

    fun setWeekendTaskInfo(isOpen: Boolean, current: Int, target: Int, icon: String, isSignIn: Boolean)
}
