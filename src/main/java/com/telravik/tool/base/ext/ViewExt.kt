/*
 * Kotlin extensions for views in three groups: visibility switches, click listeners with an
 * optional throttle, and rectangle backgrounds with separate corner radii built from colour and dp
 * strings. The aliases in each group end in the same few functions, so visible, show and showView
 * behave alike. Every corner-background variant calls setShapeBackground, which builds its
 * drawable in cornerDrawable. The vararg forms skip null views.
 */
package com.telravik.tool.base.ext

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import com.blankj.utilcode.util.SizeUtils

// region 显示 / 隐藏

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.show() = visible()

fun View.hide() = gone()

@JvmName("visibleViews")
fun visible(vararg views: View?) = views.forEach { it?.visible() }

@JvmName("invisibleViews")
fun invisible(vararg views: View?) = views.forEach { it?.invisible() }

@JvmName("goneViews")
fun gone(vararg views: View?) = views.forEach { it?.gone() }

@JvmName("showViews")
fun show(vararg views: View?) = visible(*views)

@JvmName("hideViews")
fun hide(vararg views: View?) = gone(*views)

fun showView(vararg views: View?) = visible(*views)

fun hideView(vararg views: View?) = gone(*views)

// endregion

// region 点击

/** 两次点击间隔（毫秒），间隔内的重复点击忽略 */
private const val CLICK_INTERVAL = 500L

/**
 * Shared by every view that uses singleClick, so a click on one such view also blocks clicks on
 * any other such view for the interval.
 */
private var lastClickTime = 0L

/**
 * Replaces any click listener the view already had.
 */
fun View.onClick(action: (View) -> Unit) = setOnClickListener { action(it) }

fun View.click(action: (View) -> Unit) = onClick(action)

/** 防重复点击 */
fun View.singleClick(action: (View) -> Unit) = setOnClickListener {
    // Worked case: a click at 1000 ms runs and stores 1000, one at 1300 is dropped since 300 <
    // 500, and one at 1500 runs. Dropped clicks leave lastClickTime unchanged, so the window is
    // measured from the last accepted click.
    val now = System.currentTimeMillis()
    if (now - lastClickTime >= CLICK_INTERVAL) {
        lastClickTime = now
        action(it)
    }
}

@JvmName("clickView")
fun click(view: View, action: (View) -> Unit) = view.onClick(action)

fun setClickAction(view: View, action: (View) -> Unit) = view.onClick(action)

// endregion

// region 圆角背景：颜色（#RRGGBB / #AARRGGBB）与左上、右上、右下、左下四个圆角（dp）

private fun parseColor(color: String?): Int =
    try {
        // Any string Color.parseColor rejects, null included, falls to the catch and gives a
        // transparent fill instead of an exception.
        Color.parseColor(color)
    } catch (e: Exception) {
        Color.TRANSPARENT
    }

private fun cornerDrawable(
    color: String?,
    leftTop: String?,
    rightTop: String?,
    rightBottom: String?,
    leftBottom: String?
): GradientDrawable {
    // A null or non-numeric radius string counts as 0 dp; dp2px converts to whole pixels, so "8"
    // on a density-3 screen gives 24 px.
    val lt = SizeUtils.dp2px(leftTop?.toFloatOrNull() ?: 0f).toFloat()
    val rt = SizeUtils.dp2px(rightTop?.toFloatOrNull() ?: 0f).toFloat()
    val rb = SizeUtils.dp2px(rightBottom?.toFloatOrNull() ?: 0f).toFloat()
    val lb = SizeUtils.dp2px(leftBottom?.toFloatOrNull() ?: 0f).toFloat()
    return GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        setColor(parseColor(color))
        // GradientDrawable wants eight values, an x and a y radius for each corner clockwise from
        // top-left, so each corner's radius is repeated to keep that corner circular.
        cornerRadii = floatArrayOf(lt, lt, rt, rt, rb, rb, lb, lb)
    }
}

fun View.setShapeBackground(color: String?, leftTop: String?, rightTop: String?, rightBottom: String?, leftBottom: String?) {
    // Builds a new drawable on every call and replaces the view's current background.
    background = cornerDrawable(color, leftTop, rightTop, rightBottom, leftBottom)
}

@JvmName("setViewShapeBackground")
fun setShapeBackground(view: View, color: String?, leftTop: String?, rightTop: String?, rightBottom: String?, leftBottom: String?) =
    view.setShapeBackground(color, leftTop, rightTop, rightBottom, leftBottom)

fun View.setShapeColors(color: String?, leftTop: String?, rightTop: String?, rightBottom: String?, leftBottom: String?) =
    setShapeBackground(color, leftTop, rightTop, rightBottom, leftBottom)

fun View.setRoundBackground(color: String?, leftTop: String?, rightTop: String?, rightBottom: String?, leftBottom: String?) =
    setShapeBackground(color, leftTop, rightTop, rightBottom, leftBottom)

fun View.setCornerShape(color: String?, leftTop: String?, rightTop: String?, rightBottom: String?, leftBottom: String?) =
    setShapeBackground(color, leftTop, rightTop, rightBottom, leftBottom)

fun View.setCornerColor(color: String?, leftTop: String?, rightTop: String?, rightBottom: String?, leftBottom: String?) =
    setShapeBackground(color, leftTop, rightTop, rightBottom, leftBottom)

fun View.setCornerBackground(color: String?, leftTop: String?, rightTop: String?, rightBottom: String?, leftBottom: String?) =
    setShapeBackground(color, leftTop, rightTop, rightBottom, leftBottom)

fun View.setBackgroundShape(color: String?, leftTop: String?, rightTop: String?, rightBottom: String?, leftBottom: String?) =
    setShapeBackground(color, leftTop, rightTop, rightBottom, leftBottom)

fun View.setGradientBackground(color: String?, leftTop: String?, rightTop: String?, rightBottom: String?, leftBottom: String?) =
    setShapeBackground(color, leftTop, rightTop, rightBottom, leftBottom)

fun View.setBackgroundGradientColor(color: String?, leftTop: String?, rightTop: String?, rightBottom: String?, leftBottom: String?) =
    setShapeBackground(color, leftTop, rightTop, rightBottom, leftBottom)

fun View.applyStyle(color: String?, leftTop: String?, rightTop: String?, rightBottom: String?, leftBottom: String?) =
    setShapeBackground(color, leftTop, rightTop, rightBottom, leftBottom)

fun View.applyShapeStyle(color: String?, leftTop: String?, rightTop: String?, rightBottom: String?, leftBottom: String?) =
    setShapeBackground(color, leftTop, rightTop, rightBottom, leftBottom)

fun View.applyColorStyle(color: String?, leftTop: String?, rightTop: String?, rightBottom: String?, leftBottom: String?) =
    setShapeBackground(color, leftTop, rightTop, rightBottom, leftBottom)

/** 带 1dp 描边的圆角背景 */
fun View.setStrokedShapeBackground(
    color: String?,
    strokeColor: String?,
    leftTop: String?,
    rightTop: String?,
    rightBottom: String?,
    leftBottom: String?
) {
    // Same rounded fill plus a 1 dp stroke whose colour string is parsed the same way, so a bad
    // stroke colour draws a transparent edge.
    background = cornerDrawable(color, leftTop, rightTop, rightBottom, leftBottom).apply {
        setStroke(SizeUtils.dp2px(1f), parseColor(strokeColor))
    }
}

// endregion
