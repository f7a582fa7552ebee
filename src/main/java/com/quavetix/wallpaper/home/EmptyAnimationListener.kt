/*
 * An animation listener whose three callbacks all do nothing, for callers that must supply one.
 */
package com.quavetix.wallpaper.home

import android.view.animation.Animation

class EmptyAnimationListener : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }

}
