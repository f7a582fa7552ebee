/*
 * Adds a nullable click listener to BaseHolder, set through setClickListener or the overridable
 * updateClickListener, plus an onRecycled hook that does nothing by default.
 */
package com.wk.wallpaper.realpage.wallpaper4d.fragment.holder

import android.view.View
import unnamed.AdapterListener

abstract class BasePaperHolder(view: View) : BaseHolder(view) {

    private var clickListener: AdapterListener? = null

    fun setClickListener(listener: AdapterListener?) {
        clickListener = listener
    }

    open fun updateClickListener(listener: AdapterListener?) {
        clickListener = listener
    }

    fun getClickListener(): AdapterListener? {
        return clickListener
    }

    open fun onRecycled() {}

}
