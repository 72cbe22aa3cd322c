/*
 * Robolectric tests of the team task page against the in-memory FansclubServer. A trampoline io
 * scheduler lets each server call finish before the main looper is idled. Each test logs in its
 * own uid, so its sign-ins and gift tasks sit under separate keys in the server's maps.
 */
package com.yy.mobile.unionyyfansclub.ui

import android.content.Intent
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.unionyyfansclub.core.UnionFansclubCoreImpl
import com.yymobile.core.ICoreManagerBase
import com.yymobile.server.FansclubServer
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FansclubTeamTaskActivityTest {

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    }

    private fun open(isAnchor: Boolean = false) = Robolectric.buildActivity(FansclubTeamTaskActivity::class.java,
            Intent().putExtra("isAnchor", isAnchor)).setup()

    @Test
    fun signInAndTeamTaskShowServerFigures() {
        LoginUtil.login(11)
        ICoreManagerBase.getChannelLinkCore().topMicId = 21
        FansclubServer.giftTasks[21] = mapOf("id" to "g1", "taskText" to "Roses", "current" to "3", "target" to "3")
        val page = open().get()
        val stale = open().get()
        assertEquals("1 1/2 tasks done Team sign-ins 0/3", page.progress.text.toString())
        assertEquals("Roses 3/3", page.dailyTask.text.toString())
        assertEquals("0/3", page.weekendTask.text.toString())
        page.signIn.performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(page.signIn.isEnabled)
        val reopened = open().get()
        assertTrue(ShadowLog.getLogsForTag(UnionFansclubCoreImpl.TAG).last().msg.contains("isSignIn=1"))
        assertEquals("1/3", reopened.weekendTask.text.toString())
        assertFalse(reopened.signIn.isEnabled)
        stale.signIn.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("\u5df2\u7b7e\u5230", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun dailyTaskOnlyWhenTheQueriedAnchorHasOne() {
        LoginUtil.login(12)
        ICoreManagerBase.getChannelLinkCore().topMicId = 22
        FansclubServer.giftTasks[12] = mapOf("id" to "g2", "taskText" to "Stars", "current" to "1", "target" to "9")
        val page = open().get()
        assertEquals("", page.dailyTask.text.toString())
        assertEquals("Stars 1/9", open(true).get().dailyTask.text.toString())
    }

    @Test
    fun answersAfterDestroyReachNothing() {
        val server = TestScheduler()
        RxJavaPlugins.setIoSchedulerHandler { server }
        LoginUtil.login(13)
        val controller = open()
        val page = controller.get()
        page.signIn.performClick()
        page.signIn.performClick()
        controller.destroy()
        server.triggerActions()
        ShadowLooper.idleMainLooper()
        assertEquals("", page.progress.text.toString())
        assertEquals(0, ShadowToast.shownToastCount())
    }
}
