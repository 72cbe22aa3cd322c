/*
 * Callbacks a self-task page offers: show the score, disable sign-in.
 */
package com.yy.mobile.unionyyfansclub.ui

import com.yy.mobile.mvp.MvpView

interface IFansclubSelfTaskView : MvpView {
    fun updateUIByIntimacy(score: String)

    fun isSignInFinish()
}
