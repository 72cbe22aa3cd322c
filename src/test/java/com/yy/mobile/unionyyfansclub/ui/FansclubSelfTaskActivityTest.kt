/*
 * Robolectric tests of the self-task page against the in-memory FansclubServer. They press its
 * buttons, then check the score, the button state, the toasts and the page replies the core logs.
 * Each test logs in its own uid, so its claims and sign-ins sit under separate keys in the
 * server's maps.
 */
package com.yy.mobile.unionyyfansclub.ui

import android.content.Intent
import android.widget.Button
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.unionyyfansclub.core.UnionFansclubCoreImpl
import com.yymobile.core.ICoreManagerBase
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
class FansclubSelfTaskActivityTest {
    private val claimFailed = "\u9886\u53d6\u4eb2\u5bc6\u5ea6\u5931\u8d25"

    @Before
    fun setUp() {
        // The trampoline io scheduler runs each server call on the test thread, so the reply
        // already exists when the main looper is idled.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        ICoreManagerBase.getChannelLinkCore().topMicId = 20
    }

    private fun start(taskId: String) = Robolectric.buildActivity(FansclubSelfTaskActivity::class.java,
            Intent().putExtra("taskId", taskId).putExtra("intimacy", 5)).setup()

    private fun click(button: Button) {
        button.performClick()
        ShadowLooper.idleMainLooper()
    }

    /**
     * The core logs each page reply's toString under its TAG, so the last entry is the latest page
     * state.
     */
    private fun lastPageLog() = ShadowLog.getLogsForTag(UnionFansclubCoreImpl.TAG).last().msg

    @Test
    fun signInThenClaimShowsTotalIntimacy() {
        LoginUtil.login(1)
        val page = start("task1").get()
        click(page.signIn)
        assertFalse(page.signIn.isEnabled)
        assertTrue(lastPageLog().contains("{intimacy=5, isSignIn=1}"))
        click(page.claim)
        assertEquals("10", page.score.text.toString())
        assertTrue(lastPageLog().contains("{intimacy=10, isSignIn=1}"))
    }

    @Test
    fun refusedClaimsAndSignInShowToasts() {
        LoginUtil.login(2)
        val page = start("task1").get()
        click(page.signIn)
        click(page.claim)
        click(page.claim)
        assertEquals(claimFailed, ShadowToast.getTextOfLatestToast())
        ShadowToast.reset()
        val again = start("").get()
        click(again.claim)
        assertEquals(claimFailed, ShadowToast.getTextOfLatestToast())
        click(again.signIn)
        assertEquals("\u7b7e\u5230\u5931\u8d25", ShadowToast.getTextOfLatestToast())
        assertEquals("10", page.score.text.toString())
    }

    @Test
    fun answersAfterDestroyReachNothing() {
        val server = TestScheduler()
        RxJavaPlugins.setIoSchedulerHandler { server }
        LoginUtil.login(3)
        val controller = start("")
        val page = controller.get()
        page.signIn.performClick()
        page.claim.performClick()
        controller.destroy()
        server.triggerActions()
        ShadowLooper.idleMainLooper()
        assertTrue(page.signIn.isEnabled)
        assertEquals(0, ShadowToast.shownToastCount())
    }
}
