/*
 * Starts the launcher activity through Robolectric's full lifecycle and advances the main looper
 * so delayed startup work runs. It then checks the privacy dialog: it shows on a first start, and
 * declining it closes the dialog, finishes the activity and stores no agreement.
 */
package com.wp.host.module.launch

import android.content.Context
import android.os.Looper
import android.view.View
import com.wp.host.R
import com.wp.host.module.launch.protocolstyle.ProtocolDialog
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The app's start as Android runs it: the manifest's Application, then the launcher activity.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchJobsTest {
    private fun launch(): LaunchActivity {
        val activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        // Advances the paused main looper's clock by two seconds, so tasks posted with a delay
        // during startup run before any test looks up the latest dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        return activity
    }

    @Test
    fun firstStartShowsThePrivacyDialog() {
        launch()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is ProtocolDialog)
        assertTrue(dialog.isShowing)
    }

    @Test
    fun decliningClosesTheDialogAndTheApp() {
        val activity = launch()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.disagree).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(activity.isFinishing)
        // The flag is read with a default of false, so a key that was never written passes just as
        // a stored false does.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("sdk_core", Context.MODE_PRIVATE)
            .getBoolean("privacy_agreed", false))
    }
}
