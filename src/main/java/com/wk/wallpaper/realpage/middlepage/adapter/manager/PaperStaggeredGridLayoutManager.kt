/*
 * Extends the staggered grid layout manager so that, before any layout pass that will run simple
 * animations and whenever simple animations are requested for the next layout, a declared
 * RecyclerView method is invoked reflectively on the bound recyclerView. The Method is resolved
 * once and cached in reflectedMethod. A NoSuchMethodException sets reflectionFailed, so the lookup
 * is never retried. Exceptions thrown by the superclass layout are printed and swallowed instead
 * of propagating.
 */
package com.wk.wallpaper.realpage.middlepage.adapter.manager

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import unnamed.StringDecryptor

class PaperStaggeredGridLayoutManager(spanCount: Int, orientation: Int, val recyclerView: RecyclerView) : StaggeredGridLayoutManager(spanCount, orientation) {

    /**
     * This is set only by the first successful lookup in onLayoutChildren. Until then,
     * requestSimpleAnimationsInNextLayout does nothing beyond the superclass call.
     */
    private var reflectedMethod: Method? = null
    private var reflectionFailed = false

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        // A RecyclerView method is looked up once by name and invoked before layouts that run simple animations
        if (reflectedMethod == null && !reflectionFailed) {
            try {
                reflectedMethod = RecyclerView::class.java.getDeclaredMethod(StringDecryptor.decrypt(""))
                reflectedMethod!!.isAccessible = true
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
                reflectionFailed = true
            }
        }
        if (reflectedMethod != null) {
            if (state!!.willRunSimpleAnimations()) {
                try {
                    reflectedMethod!!.invoke(recyclerView)
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                } catch (e: InvocationTargetException) {
                    e.printStackTrace()
                }
            }
        }
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun requestSimpleAnimationsInNextLayout() {
        super.requestSimpleAnimationsInNextLayout()
        if (reflectedMethod != null) {
            try {
                reflectedMethod!!.invoke(recyclerView)
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            }
        }
    }
}
