/*
 * Scales and fades ViewPager2 pages by their offset from the centre: the current page (position 0)
 * stays full size and opaque, neighbours shrink and dim, and pages more than one page away are
 * only made invisible.
 */
package com.wk.wallpaper.realpage.household

import android.view.View

import androidx.viewpager2.widget.ViewPager2

import unnamed.MathHelper

class ZoomPageTransformer(private val minScale: Float = 0.80f,private val minAlpha: Float = 0.6f) : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        when {
            position < -1 -> {
                page.alpha = 0f
            }
            // In both middle branches alpha rises linearly from minAlpha at scale minScale to 1 at
            // full scale; with the defaults, scale 0.9 gives 0.6 + 0.5 * 0.4 = 0.8.
            position <= 0 -> {
                val scaleFactor = MathHelper.interpolate(minScale, position + 1)
                val verticalMargin = page.height * (1 - scaleFactor) / 2
                val horizontalMargin = page.width * (1 - scaleFactor) / 2

                // Pulls the shrunken left page toward the centre; for example width 1000, height
                // 2000 and scale 0.8 give 100 - 200 / 2 = 0.
                page.translationX = horizontalMargin - verticalMargin / 2
                page.scaleX = scaleFactor
                page.scaleY = scaleFactor
                // 透明度
                page.alpha = minAlpha + (scaleFactor - minScale) / (1 - minScale) * (1 - minAlpha)
            }
            position <= 1 -> {
                val scaleFactor = MathHelper.interpolate(minScale, 1 - position)
                val verticalMargin = page.height * (1 - scaleFactor) / 2
                val horizontalMargin = page.width * (1 - scaleFactor) / 2

                page.translationX = -horizontalMargin + verticalMargin / 2
                page.scaleX = scaleFactor
                page.scaleY = scaleFactor
                // 透明度
                page.alpha = minAlpha + (scaleFactor - minScale) / (1 - minScale) * (1 - minAlpha)
            }
            else -> {
                page.alpha = 0f
            }
        }
    }
}
