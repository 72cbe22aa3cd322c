// Stand-in for the app's MVP library: a page (MvpView) joins its presenter with attachView.
package com.yy.mobile.mvp

interface MvpView

open class MvpPresenter<V : MvpView> {
    private var view: V? = null

    fun attachView(view: V) {
        this.view = view
    }

    fun getView(): V? = view

    open fun onDestroy() {
        view = null
    }
}
