/*
 * Base holder for home-screen widget content: subclasses build RemoteViews or plain views, and the
 * open helpers here set images, tints, text and click intents while skipping null views and null
 * values. Callers start with bindWidget, or with inflateWidget, which wraps it. bindWidget records
 * visibility, lock and theme state, then calls onLoadWidget or onLoadSimple depending on
 * isTypedLoad. Whatever the subclass reports back goes through dispatchToMainThread before it
 * reaches the caller's callback. inflateWidget turns the produced RemoteViews into a View under a
 * given parent and passes it to onWidgetInflated and then to the caller.
 */
package com.calderio.balalaper.widget.widgets

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.graphics.drawable.PaintDrawable
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RemoteViews
import android.widget.TextView

import androidx.core.widget.TextViewCompat

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.calderio.balalaper.widget.provider.WidgetUpdateParams
import com.calderio.balalaper.widget.provider.WidgetType
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

import unnamed.Callback3
import unnamed.Provider
import unnamed.RoundedBitmapCache
import unnamed.ThreadUtil
import unnamed.TriConsumer

/**
 * 小组件视图持有者基类
 * 管理小组件的状态和渲染逻辑
 */
abstract class WidgetViewHolder(
    val context: Context,
    val key: String,
) {
    /**
     * themeId, isVisible and isLocked are written only by bindWidget, before the load method runs,
     * so subclass load code can read the current request's values.
     */
    var themeId: Int = 0
        private set
    var isVisible: Boolean = true
        private set
    var isLocked: Boolean = false
        private set

    /**
     * Invoked by notifySelection with a view id; while it is unset, selections are ignored.
     */
    var selectionCallback: Callback3<Int>? = null

    val isRefreshable: Boolean
        get() = true

    /**
     * Returns null when appWidgetId is null; otherwise builds a new-task intent for the package's
     * launcher activity. The request code puts the widget id above the low 8 bits: widget 3 with
     * view 5 gives 3*256+5 = 773, so within one widget view ids 0 to 255 give distinct codes.
     * FLAG_UPDATE_CURRENT means a later call with the same code reuses the pending intent and
     * updates its extras.
     */
    open fun createLauncherIntent(
        context: Context,
        packageName: String,
        appWidgetId: Int?,
        viewId: Int,
    ): PendingIntent? {
        appWidgetId ?: return null
        val launchIntent = Intent().apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            setClassName(packageName, ActivityUtils.getLauncherActivity(packageName))
        }
        val flags = PendingIntent.FLAG_UPDATE_CURRENT
        val requestCode = (appWidgetId shl 8) + viewId
        // The analytics helper receives the same arguments just before creation, and the resulting
        // PendingIntent just after it.
        PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, launchIntent, flags)
        val pending = PendingIntent.getActivity(context, requestCode, launchIntent, flags)
        PushAutoTrackHelper.hookPendingIntentGetActivity(pending, context, requestCode, launchIntent, flags)
        return pending
    }

    // Opens the launcher activity of the given package when the view is clicked
    open fun setLaunchOnClick(
        context: Context,
        remoteView: RemoteViews,
        viewId: Int,
        requestId: Int,
        packageName: String,
        appWidgetId: Int?,
    ) {
        // requestId, not viewId, feeds the request code; a null widget id leaves the click unset.
        val pending = createLauncherIntent(context, packageName, appWidgetId, requestId) ?: return
        remoteView.setOnClickPendingIntent(viewId, pending)
    }

    /**
     * Writes into the existing layoutParams in place, so the view must already have layout params.
     */
    open fun setViewSize(view: View?, width: Int, height: Int) {
        view ?: return
        view.layoutParams.width = width
        view.layoutParams.height = height
    }

    open fun setRemoteImage(remoteView: RemoteViews?, viewId: Int, bitmap: Bitmap?) {
        remoteView?.setImageViewBitmap(viewId, bitmap)
    }

    /**
     * A null resId clears the image by setting a null bitmap instead of leaving the old image.
     */
    open fun setRemoteImageResource(remoteView: RemoteViews?, viewId: Int, resId: Int?) {
        remoteView ?: return
        if (resId != null) {
            remoteView.setImageViewResource(viewId, resId)
        } else {
            remoteView.setImageViewBitmap(viewId, null)
        }
    }

    /**
     * With no bitmap, shows a color-filled rounded placeholder of the given size and corner
     * radius, taken from RoundedBitmapCache.
     */
    open fun setRemoteImageOrPlaceholder(remoteView: RemoteViews?, viewId: Int, bitmap: Bitmap?, width: Int, height: Int, color: Int, round: Float) {
        remoteView?.setImageViewBitmap(viewId, bitmap ?: RoundedBitmapCache.INSTANCE.getRoundedBitmap(color, width, height, round))
    }

    /**
     * The tint here goes through setImageTint with SRC_IN, whereas setImageResource uses the
     * single-argument setColorFilter, which applies SRC_ATOP.
     */
    open fun setImageView(imageView: ImageView?, bitmap: Bitmap?, tintColor: Int? = null) {
        imageView ?: return
        imageView.setImageBitmap(bitmap)
        tintColor ?: return
        setImageTint(imageView, tintColor)
    }

    open fun setImageResource(imageView: ImageView?, resId: Int, tintColor: Int? = null) {
        imageView ?: return
        imageView.setImageResource(resId)
        tintColor ?: return
        imageView.setColorFilter(tintColor)
    }

    open fun setImageBitmapSafe(imageView: ImageView?, bitmap: Bitmap?) {
        imageView?.setImageBitmap(bitmap)
    }

    /**
     * Exactly one of image or background is shown: a bitmap sets the image and clears the
     * background; no bitmap clears the image and paints a rounded rectangle of the color behind
     * it.
     */
    open fun setImageWithRoundedBackground(imageView: ImageView?, bitmap: Bitmap?, color: Int, round: Float) {
        val target = imageView ?: return
        val background = if (bitmap != null) {
            target.setImageBitmap(bitmap)
            null
        } else {
            PaintDrawable(color).apply {
                setCornerRadius(round)
            }.also {
                target.setImageBitmap(null)
            }
        }
        target.background = background
    }

    open fun setImageTint(view: ImageView?, color: Int?) {
        if (view != null && color != null) {
            view.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
    }

    /**
     * Each null argument leaves that property as it was; the size is applied in sp.
     */
    open fun setRemoteTextView(remoteView: RemoteViews?, viewId: Int, text: String? = null, textColor: Int? = null, textSize: Float? = null, visibility: Int? = null) {
        remoteView ?: return
        text?.let { remoteView.setTextViewText(viewId, it) }
        textColor?.let { remoteView.setTextColor(viewId, it) }
        visibility?.let { remoteView.setViewVisibility(viewId, it) }
        textSize?.let { remoteView.setTextViewTextSize(viewId, TypedValue.COMPLEX_UNIT_SP, it) }
    }

    open fun isInteractive(): Boolean = false

    open fun setTextView(textView: TextView?, text: String? = null, color: Int? = null, typeface: Typeface? = null, visibility: Int? = null) {
        textView ?: return
        text?.let { textView.text = it }
        color?.let(textView::setTextColor)
        typeface?.let(textView::setTypeface)
        visibility?.let(textView::setVisibility)
    }

    /**
     * Like setTextView, with the text size (read as sp); only non-null arguments are applied.
     */
    open fun bindText(textView: TextView?, text: String?, textColor: Int?, textSize: Float?, typeface: Typeface? = null) {
        textView ?: return
        text?.let { textView.text = it }
        textColor?.let(textView::setTextColor)
        textSize?.let { textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, it) }
        typeface?.let(textView::setTypeface)
    }

    open fun applyAutoSize(textView: TextView?) {
        textView ?: return
        TextViewCompat.setAutoSizeTextTypeWithDefaults(textView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
    }

    open fun updateProgress(progressBar: ProgressBar?, progress: Int) {
        progressBar?.progress = progress
    }

    open fun onLoadWidget(
        packageName: String,
        visible: Boolean,
        widgetId: Int?,
        widgetType: WidgetType,
        result: TriConsumer<Int, Long, RemoteViews>,
    ) {
    }

    open fun onLoadSimple(packageName: String, result: TriConsumer<Int, Long, RemoteViews>) {
    }

    open fun isTypedLoad(): Boolean = false

    open fun getDefaultId(): Int = 0

    open fun getPlaceholderText(): String = ""

    open fun onWidgetInflated(view: View?) {
    }

    /**
     * Stores the state first, then hands loading to the subclass: onLoadWidget when isTypedLoad is
     * true, otherwise onLoadSimple. Both are empty here, so the callback fires only if a subclass
     * overrides the chosen one. A null locked becomes false and a null themeId becomes 0.
     */
    open fun bindWidget(params: WidgetUpdateParams, callback: TriConsumer<Int, Long, RemoteViews>) {
        isVisible = params.visible
        isLocked = params.locked ?: false
        themeId = params.themeId ?: 0
        if (isTypedLoad()) {
            val dispatch = { code: Int, time: Long, views: RemoteViews ->
                dispatchToMainThread(callback, code, time, views)
                Unit
            }
            onLoadWidget(
                params.key,
                params.visible,
                params.themeId,
                params.type,
                dispatch,
            )
        } else {
            onLoadSimple(
                params.key,
            ) { code, time, views ->
                dispatchToMainThread(callback, code, time, views)
                Unit
            }
        }
    }

    /**
     * Loads with visible=false, then inflates the RemoteViews with the application context, using
     * parent for layout. The resulting view, or null if none came back, goes to onWidgetInflated
     * before the caller's callback. Nothing here adds the view to parent.
     */
    fun inflateWidget(packageName: String, parent: ViewGroup, inflated: Callback3<View?>) {
        val callback = { retCode: Int, time: Long, remoteViews: RemoteViews? ->
            val inflatedView = remoteViews?.apply(context.applicationContext, parent)
            onWidgetInflated(inflatedView)
            inflated(inflatedView)
            Unit
        }
        bindWidget(WidgetUpdateParams(key = packageName, visible = false), callback)
    }

    /**
     * Compares the main looper's thread with the current one. On the main thread the callback runs
     * synchronously, so it can finish before bindWidget returns. Elsewhere the arguments are
     * captured in a DeferredCallback and passed to ThreadUtil.runOnMainThread.
     */
    fun dispatchToMainThread(callback: TriConsumer<Int, Long, RemoteViews>, retCode: Int, time: Long, remoteViews: RemoteViews) {
        if (Looper.getMainLooper().thread != Thread.currentThread()) {
            ThreadUtil.runOnMainThread(DeferredCallback(callback, retCode, time, remoteViews)::invoke)
        } else {
            callback(retCode, time, remoteViews)
        }
    }

    /**
     * Draws the source into a new bitmap of the same size and config with an SRC_IN filter, so
     * every visible pixel takes the color while the alpha is kept. The input bitmap is left
     * unchanged, and a null input returns null.
     */
    open fun tintBitmap(bitmap: Bitmap?, color: Int): Bitmap? {
        bitmap ?: return bitmap
        val result = Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config)
        val canvas = Canvas(result)
        val paint = Paint().apply {
            colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
        canvas.drawBitmap(bitmap, 0f, 0f, paint)
        return result
    }

    /**
     * Resolves strings through the application from Utils.getApp rather than through the holder's
     * context.
     */
    open fun getAppString(resId: Int): String = Utils.getApp().getString(resId)
    open fun getFormattedString(resId: Int, vararg args: Any?): String = Utils.getApp().getString(resId, *args)

    fun notifySelection(viewId: Int) {
        selectionCallback?.invoke(viewId)
    }

    open fun selectItemPos(viewId: Int, e: Boolean? = true) {
    }

    /**
     * Holds the callback and its three arguments so they can be invoked later as a no-argument
     * Provider.
     */
    private class DeferredCallback(
        val callback: TriConsumer<Int, Long, RemoteViews>,
        val id: Int,
        val time: Long,
        val views: RemoteViews,
    ) : Provider<Unit> {
        override fun invoke() {
            callback.invoke(id, time, views)
        }
    }
}
