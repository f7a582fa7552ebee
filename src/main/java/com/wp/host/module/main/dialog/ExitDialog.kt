/*
 * Builds a full-screen, bottom-anchored exit prompt that the back key or an outside touch cannot
 * close. Exit dismisses the dialog and finishes the host activity, while cancel and close only
 * dismiss it, and each tap is tracked. At construction the layout is picked from VersionGate and
 * AppPrefsCache, and onCreate restyles the buttons when allowsVersion110758 is true. Each show()
 * reports a show event and, unless VIP is on, loads an ad into fl_ad_container. The XYAdHandler
 * held in adHandler is destroyed on reload and when the dialog detaches.
 */
package com.wp.host.module.main.dialog

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.telravik.tool.base.ext.setShapeBackground
import com.wp.host.R
import com.xiang.yun.common.base.common.ad.XYAdRequest
import com.xiang.yun.major.adcore.core.XYAdHandler
import unnamed.AdContainer2
import unnamed.AppPrefsCache
import unnamed.EmptyAdListener
import unnamed.EventTracker
import unnamed.NativeAdRenderer
import unnamed.StringDecryptor
import unnamed.VersionGate
import unnamed.VipManager

class ExitDialog(val activity: Activity) : AppCompatDialog(activity) {
    /**
     * Window setup runs before setContentView because a window feature such as FEATURE_NO_TITLE
     * has to be requested before content is added.
     */
    init {
        window?.run {
            decorView.setPadding(0, 0, 0, 0)
            attributes.apply {
                gravity = Gravity.BOTTOM
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }.let {
                // The bottom slide-in animation is used only when the allowsVersion110758 gate is
                // false.
                if (!VersionGate.allowsVersion110758()) {
                    setWindowAnimations(R.style.bottomShow)
                }
                // A transparent window background with zero decor padding lets the layout's own
                // background fill the whole screen.
                setBackgroundDrawableResource(android.R.color.transparent)
                attributes = it
            }
        }
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        // The default exit layout is used when isVersion110712 is true or no flag is cached;
        // otherwise the dialog_exit_nature layout is used.
        if (VersionGate.isVersion110712() || !AppPrefsCache.isFlagCached()) {
            setContentView(R.layout.dialog_exit)
        } else {
            setContentView(R.layout.dialog_exit_nature)
        }
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<View>(R.id.btn_exit)?.setOnClickListener {
            EventTracker.trackClick(StringDecryptor.decrypt(""),StringDecryptor.decrypt(""))
            dismiss()
            activity.finish()
        }
        // This id comes from the com.wk.ai R class, not the host's R.
        findViewById<View>(com.wk.ai.R.id.btn_cancel)?.setOnClickListener {
            EventTracker.trackClick(StringDecryptor.decrypt(""),StringDecryptor.decrypt(""))
            dismiss()
        }
        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            EventTracker.trackClick(StringDecryptor.decrypt(""),StringDecryptor.decrypt(""))
            dismiss()
        }
        // When the gate is on, cancel is hidden and the exit button is restyled. If btn_exit or
        // the guideline is missing, the early return skips every later step, including the
        // re-pinning of cl_content.
        if (VersionGate.allowsVersion110758()) {
            findViewById<View>(com.wk.ai.R.id.btn_cancel)?.visibility = View.GONE
            findViewById<TextView>(R.id.btn_exit)?.let {
                it.setShapeBackground(
                    StringDecryptor.decrypt("") , StringDecryptor.decrypt("") ,
                    StringDecryptor.decrypt("") , StringDecryptor.decrypt("") ,
                    StringDecryptor.decrypt("")
                )
                it.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
            } ?: return
            // A percent of 1f moves the guideline to the far edge of its parent.
            findViewById<Guideline>(R.id.guideline)?.setGuidelinePercent(1f) ?: return
            findViewById<View>(R.id.cl_content)?.let { content ->
                val params = content.layoutParams as ConstraintLayout.LayoutParams
                // Pinning the content's top to the parent replaces whatever top constraint the
                // layout gave it.
                params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                content.layoutParams = params
            }
        }
    }

    /**
     * Null until the first show; each show replaces it with a new handler.
     */
    private var adHandler: XYAdHandler? = null

    /**
     * Releases the ad held by the current handler once the dialog leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        adHandler?.destroy()
    }

    override fun show() {
        super.show()
        // The ad is requested after super.show(), so the dialog is already showing when loading
        // starts.
        loadAd()
        EventTracker.trackShow(StringDecryptor.decrypt(""))
    }

    private fun loadAd() {
        // VIP users get no ad request, and the container stays as the layout defines it.
        if (VipManager.isVipEnabled()) {
            return
        }
        // Destroys the previous handler first, so showing the dialog again does not leave two ad
        // handlers alive.
        adHandler?.destroy()
        adHandler = XYAdHandler(
            context, XYAdRequest(StringDecryptor.decrypt("")),
            AdContainer2().apply {
                setContainer(findViewById(R.id.fl_ad_container))
                // only ad style 51 is drawn with the custom native renderer
                setRenderFactory { adType, context, container, cb ->
                    when (adType) {
                        51 -> {
                            NativeAdRenderer(context, container)
                        }

                        else -> null
                    }
                }
            }
        )
        // The listener is attached before load(), so no load or close callback is missed.
        adHandler?.setAdListener(object : EmptyAdListener() {
            override fun onAdClosed() {
                super.onAdClosed()
                // Collapses the ad area once the ad is closed, so no empty space is left.
                findViewById<View>(R.id.fl_ad_container)!!.visibility = View.GONE
            }

            override fun onAdLoaded() {
                findViewById<View>(R.id.fl_ad_container)!!.visibility = View.VISIBLE
                super.onAdLoaded()
                // Display is skipped only when the activity is both finishing and destroyed; in
                // every other case the ad is shown.
                if (activity.isFinishing && activity.isDestroyed) {
                    return
                }
                adHandler?.show(activity)
            }
        })
        adHandler?.load()
    }
}
