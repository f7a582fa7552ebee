package com.wp.host.module.launch

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.wp.host.R
import com.wp.host.module.launch.protocolstyle.ProtocolDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The privacy-consent dialog that LaunchActivity shows on a first start: the style the code picks, and its two
 * agree button reporting to the listener LaunchActivity sets (LaunchJobsTest declines through the launch itself).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PrivacyDialogTest {
    private fun showDialog(): Pair<ProtocolDialog, MutableList<String>> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = ProtocolDialog.create2(activity)
        val answers = mutableListOf<String>()
        dialog.setProtocolListener(object : ProtocolDialog.ProtocolListener {
            override fun onAgree() { answers.add("agree") }
            override fun onDisagree() { answers.add("disagree") }
        })
        dialog.show()
        shadowOf(Looper.getMainLooper()).idle()
        return dialog to answers
    }

    @Test
    fun agreeReportsAndCloses() {
        val (dialog, answers) = showDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<android.view.View>(R.id.agree).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertEquals(listOf("agree"), answers)
        assertFalse(dialog.isShowing)
    }
}
