/*
 * Shows a full-screen bottom dialog with a close button and two entries, ll_ad and ll_confirm_vip.
 * Each entry dismisses the dialog, calls its own callback and logs an event; the close button only
 * dismisses and logs. When VersionGate.isBlockedByChannel() returns true, the VIP entry is hidden
 * and the textView19 text is replaced. Back presses are ignored.
 */
package com.wk.theme.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.wk.theme.R
import unnamed.EventTracker
import unnamed.StringDecryptor
import unnamed.VersionGate

class SetUpThemeDialog(
    context: Context,
    private val adClickListener: () -> Unit,
    private val vipClickListener: () -> Unit)
    : AppCompatDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val win = window
        win?.decorView?.setPadding(0, 0, 0, 0)
        val lp = win?.attributes
        lp?.gravity = Gravity.BOTTOM
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.MATCH_PARENT
        win?.attributes = lp
        win?.setWindowAnimations(R.style.bottomShow) //添加动画
        win?.setBackgroundDrawableResource(android.R.color.transparent)
        setContentView(R.layout.dialog_setup_theme)

        findViewById<ImageView>(R.id.iv_close)!!.setOnClickListener {
            dismiss()
            // The event is logged after dismiss is requested, so it is recorded on each close tap.
            EventTracker.trackEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
        }

        // GONE takes the VIP entry out of the layout entirely, so its click listener set below
        // cannot be reached by the user.
        if (VersionGate.isBlockedByChannel()) {
            findViewById<LinearLayout>(R.id.ll_confirm_vip)!!.visibility = View.GONE
            findViewById<TextView>(R.id.textView19)!!.text = StringDecryptor.decrypt("")
        }

        findViewById<LinearLayout>(R.id.ll_ad)!!.setOnClickListener {
            dismiss()
            // dismiss is called before the callback, so the callback runs while the dialog is
            // already closing.
            adClickListener.invoke()
            EventTracker.trackEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
        }

        if (VersionGate.isBlockedByChannel()) {
            findViewById<LinearLayout>(R.id.ll_confirm_vip)!!.visibility = View.GONE
            findViewById<TextView>(R.id.textView19)!!.text = StringDecryptor.decrypt("")
        }

        findViewById<LinearLayout>(R.id.ll_confirm_vip)!!.setOnClickListener {
            dismiss()
            vipClickListener.invoke()
            EventTracker.trackEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
        }

        EventTracker.trackPage(StringDecryptor.decrypt(""))
    }

    /**
     * Empty override swallows back presses; unlike SetUpStepDialog, setCancelable(false) is not
     * called here.
     */
    override fun onBackPressed() {
    }
}
