/*
 * Builds the team task page in code, with a progress row, daily and weekend task rows and a Sign
 * in button, and attaches itself as its presenter's view. onCreate then asks for page info and
 * team-task data, passing the isAnchor extra, false if absent. The view methods only format the
 * values they are given and can disable the button, never re-enable it.
 */
package com.yy.mobile.unionyyfansclub.ui

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.yy.mobile.unionyyfansclub.common.TeamTaskInfo

class FansclubTeamTaskActivity : Activity(), IFansclubTeamTaskView {
    private val presenter = FansclubTeamTaskPresenter()
    lateinit var progress: TextView
    lateinit var dailyTask: TextView
    lateinit var weekendTask: TextView
    lateinit var signIn: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        progress = TextView(this)
        dailyTask = TextView(this)
        weekendTask = TextView(this)
        signIn = Button(this).apply { text = "Sign in"; setOnClickListener { presenter.onSigIn() } }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(progress); addView(dailyTask); addView(weekendTask); addView(signIn)
        })
        presenter.attachView(this)
        presenter.getFansclubPageViewInfo()
        presenter.queryTeamTaskData(intent.getBooleanExtra("isAnchor", false))
    }

    override fun setTaskProgress(finishTask: Int, progressDesc: String, attention: String) {
        // For (1, "1/2 tasks done", "Team sign-ins 0/3") the row reads "1 1/2 tasks done Team
        // sign-ins 0/3", the text the team task test expects.
        progress.text = "$finishTask $progressDesc $attention"
    }

    override fun setDailyTaskInfo(info: TeamTaskInfo) {
        dailyTask.text = "${info.mTaskText} ${info.current}/${info.target}"
    }

    override fun setWeekendTaskInfo(isOpen: Boolean, current: Int, target: Int, icon: String, isSignIn: Boolean) {
        // A closed task blanks the row instead of keeping an earlier figure.
        weekendTask.text = if (isOpen) "$current/$target" else ""
        if (isSignIn) isSignInFinish()
    }

    override fun isSignInFinish() {
        signIn.isEnabled = false
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }
}
