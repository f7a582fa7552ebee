/*
 * Shows a bottom-anchored, full-screen dialog that offers a video tutorial. Tapping bl_tab closes
 * the dialog, opens TutorialActivity and reports a click event. The close button reports its own
 * click event and then closes the dialog.
 */
package com.wk.theme.dialog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import com.wk.theme.R
import com.wk.theme.activity.TutorialActivity
import unnamed.EventTracker
import unnamed.StringDecryptor

class WidgetVideoTutorialDialog(context: Context) : AppCompatDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        window?.decorView?.setPadding(0, 0, 0, 0)
        val windowLayoutParams = window?.attributes
        windowLayoutParams?.gravity = Gravity.BOTTOM
        windowLayoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
        windowLayoutParams?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = windowLayoutParams
        window?.setWindowAnimations(R.style.bottomShow)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        setContentView(R.layout.dialog_widget_video_tutorial)

        // The safe call means a layout without this view just gets no listener. The dialog is
        // dismissed first, then TutorialActivity is started from the dialog's context.
        findViewById<View>(R.id.bl_tab)?.setOnClickListener {
            dismiss()
            context.startActivity(Intent(context, TutorialActivity::class.java))
           EventTracker.trackClick(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
        }

        // 关闭按钮
        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            // Here the event is reported before dismiss, while the tutorial button reports after
            // starting the activity.
            EventTracker.trackClick(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
            dismiss()
        }
    }
}
