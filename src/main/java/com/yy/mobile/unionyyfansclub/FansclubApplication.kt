/*
 * At app start, registers UnionFansclubCoreImpl as the IUnionFansclubCore in the core registry and
 * gives the toast helper this application as its context.
 */
package com.yy.mobile.unionyyfansclub

import android.app.Application
import com.yy.mobile.ui.utils.SingleToastUtil
import com.yy.mobile.unionyyfansclub.core.IUnionFansclubCore
import com.yy.mobile.unionyyfansclub.core.UnionFansclubCoreImpl
import com.yymobile.core.ICoreManagerBase

class FansclubApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        ICoreManagerBase.registerCore(IUnionFansclubCore::class.java, UnionFansclubCoreImpl())
        SingleToastUtil.context = this
    }
}
