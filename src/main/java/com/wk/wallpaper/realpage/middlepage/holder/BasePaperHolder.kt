/*
 * Adds to BaseHolder an AdapterListener and a page type number set by the owner; bindListener and
 * setListener both store the same field, and onPause does nothing unless a subclass overrides it,
 * as the banner ad holder does.
 */
package com.wk.wallpaper.realpage.middlepage.holder

import android.view.View
import unnamed.AdapterListener

abstract class BasePaperHolder(view: View): BaseHolder(view) {
    @JvmField
    protected var listener: AdapterListener? = null

    @JvmField
    protected var pageType: Int = 0

    fun setFromPage(fromPage: Int) {
        this.pageType = fromPage
    }

    fun getPageType(): Int = pageType

    open fun bindListener(listener: AdapterListener?) {
        this.listener = listener
    }

    fun setListener(listener: AdapterListener?) {
        this.listener = listener
    }

    fun getListener(): AdapterListener? {
        return this.listener
    }

    open fun onPause() {

    }
}
