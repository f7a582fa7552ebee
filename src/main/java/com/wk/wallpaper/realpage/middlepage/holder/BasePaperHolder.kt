package com.wk.wallpaper.realpage.middlepage.holder

import android.view.View
import unnamed.AdapterListener

abstract class BasePaperHolder(view: View): BaseHolder(view) {
    private var listener: AdapterListener? = null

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
