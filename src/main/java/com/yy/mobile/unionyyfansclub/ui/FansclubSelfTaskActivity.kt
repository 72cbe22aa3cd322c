/*
 * Builds the self-task page in code, with a score line and Sign in and Claim buttons, and attaches
 * itself as its presenter's view. The intimacy extra, 0 if absent, is read once in onCreate and
 * passed with each sign-in or claim. The taskId extra is read again on each Claim click and sent
 * as an empty string if absent. The view is attached before the first page request, and the
 * presenter is destroyed before the activity.
 */
package com.yy.mobile.unionyyfansclub.ui

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

class FansclubSelfTaskActivity : Activity(), IFansclubSelfTaskView {
    private val presenter = FansclubSelfTaskPresenter()
    lateinit var score: TextView
    lateinit var signIn: Button
    lateinit var claim: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intimacy = intent.getIntExtra("intimacy", 0)
        score = TextView(this)
        signIn = Button(this).apply { text = "Sign in"; setOnClickListener { presenter.onSigIn(intimacy) } }
        claim = Button(this).apply {
            text = "Claim"
            setOnClickListener { presenter.getIntimacy(intent.getStringExtra("taskId") ?: "", intimacy) }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(score); addView(signIn); addView(claim)
        })
        presenter.attachView(this)
        presenter.getFansclubPageViewInfo()
    }

    override fun updateUIByIntimacy(score: String) {
        this.score.text = score
    }

    override fun isSignInFinish() {
        signIn.isEnabled = false
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }
}
