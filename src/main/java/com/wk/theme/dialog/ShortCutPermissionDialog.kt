/*
 * Shows a full-screen bottom dialog with close, confirm and cancel controls. Each control
 * dismisses the dialog and logs its own event, and only confirm also runs confirmListener. A page
 * view is logged when the dialog is created, and back presses are ignored.
 */
package com.wk.theme.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.wk.theme.R
import unnamed.EventTracker
import unnamed.StringDecryptor

class ShortCutPermissionDialog(context: Context,
                               private val confirmListener: () -> Unit) : AppCompatDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val win = window
        win?.decorView?.setPadding(0, 0, 0, 0)
        val lp = win?.attributes
        lp?.gravity = Gravity.BOTTOM
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.MATCH_PARENT
        win?.attributes = lp
        win?.setWindowAnimations(R.style.bottomShow)
        win?.setBackgroundDrawableResource(android.R.color.transparent)
        setContentView(R.layout.dialog_shortcut_permission)

        findViewById<ImageView>(R.id.iv_close2)!!.setOnClickListener {
            dismiss()
            EventTracker.trackEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
        }

        // confirmListener runs after dismiss and before the event log, so an exception thrown by
        // it skips that log call.
        findViewById<TextView>(R.id.tv_confirm)!!.setOnClickListener {
            dismiss()
            confirmListener.invoke()
            EventTracker.trackEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
        }

        findViewById<TextView>(R.id.tv_cancel)!!.setOnClickListener {
            dismiss()
            // Cancel logs its own event separately from the close icon, although both only
            // dismiss.
            EventTracker.trackEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
        }

        EventTracker.trackPage(StringDecryptor.decrypt(""))

    }

    /**
     * Back presses are consumed with no action, so the three controls are the user's way out.
     */
    override fun onBackPressed() {
    }
}
