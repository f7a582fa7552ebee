/*
 * Confirm dialog built from a layout. Values set before the dialog is shown are stored and applied
 * in onCreate. Title and button texts are also pushed to the views at once when the views already
 * exist. Both buttons dismiss the dialog first and then notify the listener, and outside taps
 * don't close it.
 */
package com.quavetix.wallpaper.dialog

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.syteza.server.ctseligib.a.R

/**
 * The plain pages' confirm dialog: an icon, a title, a cancel and a confirm button. The name says
 * what the dialog asks for (shown above the title); the listener hears which button was tapped,
 * and either button closes the dialog.
 */
class FakeConfirmDialog(activity: Activity, private val name: String) : AppCompatDialog(activity) {

    interface ConfirmListener {
        fun onConfirm()
        fun onCancel()
    }

    /**
     * Stored so a title set before setContentView, when findViewById still returns null, is
     * applied in onCreate.
     */
    private var title: CharSequence? = null
    private var confirmText: CharSequence? = null
    private var cancelText: CharSequence? = null
    private var iconRes = 0
    private var listener: ConfirmListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fake_dialog_confirm)
        // Back can still cancel the dialog, and that path calls neither listener method.
        setCanceledOnTouchOutside(false)
        findViewById<TextView>(R.id.tv_name)?.text = name
        findViewById<TextView>(R.id.tv_title)?.text = title
        // Only texts that were set replace the layout's own button labels.
        confirmText?.let { findViewById<TextView>(R.id.tv_confirm)?.text = it }
        cancelText?.let { findViewById<TextView>(R.id.tv_cancel)?.text = it }
        val iconView = findViewById<ImageView>(R.id.iv_icon)
        // 0 means no icon, so the icon view keeps the visibility the layout gives it.
        if (iconRes != 0) {
            iconView?.setImageResource(iconRes)
            iconView?.visibility = View.VISIBLE
        }
        findViewById<View>(R.id.tv_confirm)?.setOnClickListener {
            // The dialog is already dismissed when the listener runs.
            dismiss()
            listener?.onConfirm()
        }
        findViewById<View>(R.id.tv_cancel)?.setOnClickListener {
            dismiss()
            listener?.onCancel()
        }
    }

    override fun setTitle(title: CharSequence?) {
        this.title = title
        findViewById<TextView>(R.id.tv_title)?.text = title
    }

    fun setConfirmText(text: CharSequence) {
        confirmText = text
        findViewById<TextView>(R.id.tv_confirm)?.text = text
    }

    fun setCancelText(text: CharSequence) {
        cancelText = text
        findViewById<TextView>(R.id.tv_cancel)?.text = text
    }

    fun setIconRes(resId: Int) {
        // Only stored, never pushed to the view, so it takes effect only when set before onCreate
        // runs.
        iconRes = resId
    }

    fun setOnConfirmListener(listener: ConfirmListener) {
        this.listener = listener
    }
}
