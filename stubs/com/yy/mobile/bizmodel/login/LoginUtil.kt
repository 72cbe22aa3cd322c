// Stand-in for the app's sign-in service: holds the logged-in uid, 0 until login sets it.
package com.yy.mobile.bizmodel.login

object LoginUtil {
    private var uid = 0L

    fun login(uid: Long) {
        this.uid = uid
    }

    fun getUid() = uid
}
