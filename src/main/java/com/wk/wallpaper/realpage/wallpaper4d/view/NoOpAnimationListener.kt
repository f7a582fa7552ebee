/*
 * Animation listener whose three callbacks do nothing, so callers can override only the ones they
 * need.
 */
package com.wk.wallpaper.realpage.wallpaper4d.view

import android.view.animation.Animation

open class NoOpAnimationListener : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}
    override fun onAnimationEnd(animation: Animation?) {}
    override fun onAnimationRepeat(animation: Animation?) {}
}
