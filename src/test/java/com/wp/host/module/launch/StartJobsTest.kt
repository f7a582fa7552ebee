/*
 * Walks the start path with AppSteps.idle letting timed work run. It launches, taps agree, reads
 * the intent the launch activity started, and builds the next activity from that intent, since
 * Robolectric does not start it by itself. The launch helper shows the dialog that agree then
 * finds as the latest one.
 */
package com.wp.host.module.launch

import android.app.Activity
import android.content.Intent
import android.view.View
import com.wp.host.AppSteps
import com.wp.host.R
import com.wp.host.module.launch.protocolstyle.ProtocolDialog
import com.wp.host.module.main.MainActivity
import com.wp.host.module.main.dialog.ExitDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * From the launcher activity through the privacy dialog's agree button, the splash (no ad loads) and on to
 * MainActivity; a second start; back on MainActivity.
 */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {
    private fun launch(): LaunchActivity {
        val activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        AppSteps.idle(3.0)
        return activity
    }

    /** taps agree; returns the intent the launch screen goes on with once the splash is over */
    private fun agree(launch: LaunchActivity): Intent {
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.agree).performClick()
        // Fifteen seconds of idle covers the splash, so the launch screen has started its next
        // activity; nextStartedActivity is null until then.
        AppSteps.idle(15.0)
        return shadowOf(launch).nextStartedActivity
    }

    @Test
    fun agreeingLeadsThroughTheSplashToMainActivity() {
        val launch = launch()
        val next = agree(launch)
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(launch.isFinishing)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        AppSteps.idle(3.0)
        assertFalse(main.isFinishing)
    }

    @Test
    fun aSecondStartSkipsThePrivacyDialog() {
        agree(launch())
        // Counts the dialogs shown so far, so only those from the second start are checked; the
        // agreement from the first start must persist for this to pass.
        val shown = ShadowDialog.getShownDialogs().size
        val second = launch()
        AppSteps.idle(12.0)
        assertFalse(ShadowDialog.getShownDialogs().drop(shown).any { it is ProtocolDialog })
        assertEquals(MainActivity::class.java.name, shadowOf(second).nextStartedActivity.component!!.className)
    }

    private fun exitDialog(main: Activity): ExitDialog {
        // Each back press shows a new exit dialog, which this helper returns after checking that
        // it is the latest dialog and is showing.
        @Suppress("DEPRECATION") main.onBackPressed()
        AppSteps.idle(1.0)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is ExitDialog && dialog.isShowing)
        return dialog as ExitDialog
    }

    @Test
    fun backShowsTheExitDialogWhoseButtonsLeaveOrStay() {
        val main = AppSteps.startToMain()
        // Cancel and close each dismiss the dialog and leave MainActivity open; only exit finishes
        // it, so that button is tapped last.
        exitDialog(main).findViewById<View>(com.wk.ai.R.id.btn_cancel)!!.performClick()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(main.isFinishing)
        exitDialog(main).findViewById<View>(R.id.iv_close)!!.performClick()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(main.isFinishing)
        exitDialog(main).findViewById<View>(R.id.btn_exit)!!.performClick()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(main.isFinishing)
    }
}
