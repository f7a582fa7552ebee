/*
 * Shows a full-screen, bottom-anchored dialog over a FragmentActivity with three setup entries and
 * a close button; the entries report ids 1, 2 and 3 to the caller's listener. While the dialog is
 * shown, it observes an integer on LiveBusHub, bound to the activity. When id 1, 2 or 3 arrives,
 * it restyles the matching status text as finished and disables it. Outside taps and back presses
 * do not close it. A page view is logged on each onCreate.
 */
package com.wk.theme.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.FragmentActivity
import com.telravik.tool.base.ext.applyStyle
import com.noober.background.view.BLRelativeLayout
import com.noober.background.view.BLTextView
import com.wk.theme.R
import unnamed.EventTracker
import unnamed.LiveBusHub
import unnamed.StringDecryptor

class SetUpStepDialog(
    private val activity: FragmentActivity,
    private val itemClickListener: (id: Int) -> Unit) : AppCompatDialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val win = window
        // Both calls keep the dialog open on outside taps, so users can close it only with
        // iv_close, while code can still call dismiss().
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // Removes the decor padding so the MATCH_PARENT width and height set below reach the
        // window edges.
        win?.decorView?.setPadding(0, 0, 0, 0)
        val lp = win?.attributes
        lp?.gravity = Gravity.BOTTOM
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.MATCH_PARENT
        // Writing the attributes back is what applies the gravity and size changes to the window.
        win?.attributes = lp
        win?.setWindowAnimations(R.style.bottomShow) //添加动画
        // A transparent window background lets the layout's own shapes show in place of the
        // default dialog frame.
        win?.setBackgroundDrawableResource(android.R.color.transparent)
        setContentView(R.layout.dialog_setup_step)

        findViewById<ImageView>(R.id.iv_close)!!.setOnClickListener {
            dismiss()
        }

        findViewById<BLRelativeLayout>(R.id.rl_item_wp)!!.setOnClickListener {
            // The ids 1, 2 and 3 sent here match the values handled by the bus observer below.
            itemClickListener.invoke(1)
        }
        findViewById<BLRelativeLayout>(R.id.rl_item_shortcut)!!.setOnClickListener {
            itemClickListener.invoke(2)
        }

        findViewById<BLRelativeLayout>(R.id.rl_item_widget)!!.setOnClickListener {
            itemClickListener.invoke(3)
        }

        // Marks the button of a finished setup step as done
        LiveBusHub.observeInteger(StringDecryptor.decrypt(""), activity) { currentId ->
            when (currentId) {
                // Values other than 1, 2 and 3 match no branch and change nothing; a repeated
                // value restyles the same view again.
                1 -> {
                    val textView: BLTextView = findViewById<BLTextView>(R.id.tv_setting_wp)!!
                    setupItem(textView)
                }
                2 -> {
                    val textView: BLTextView = findViewById<BLTextView>(R.id.tv_setting_shortcut)!!
                    setupItem(textView)
                }
                3 -> {
                    val textView: BLTextView = findViewById<BLTextView>(R.id.tv_setting_widget)!!
                    setupItem(textView)
                }
            }
        }

        EventTracker.trackPage(StringDecryptor.decrypt(""))
    }

    /**
     * Applies decrypted style arguments, a text colour and a label, then makes the TextView
     * neither clickable nor enabled.
     */
    private fun setupItem(textView: TextView) {
        textView.applyStyle(
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt("")
        )
        // Color.parseColor throws IllegalArgumentException if the decrypted text is not a colour
        // string it accepts.
        textView.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
        textView.text = StringDecryptor.decrypt("")
        textView.isClickable = false
        textView.isEnabled = false
    }

    override fun onBackPressed() {
    }
}
