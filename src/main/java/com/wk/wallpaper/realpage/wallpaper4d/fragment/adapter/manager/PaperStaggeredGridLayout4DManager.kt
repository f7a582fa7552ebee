/*
 * A staggered grid layout manager that calls a declared no-argument RecyclerView method through
 * reflection on the RecyclerView passed to its constructor. It does this before each layout pass
 * in which simple animations will run, and whenever simple animations are requested for the next
 * layout. The method is looked up lazily on the first onLayoutChildren and then cached. A failed
 * lookup is remembered, so it is never retried and the reflective calls are skipped from then on.
 */
package com.wk.wallpaper.realpage.wallpaper4d.fragment.adapter.manager

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import unnamed.StringDecryptor

class PaperStaggeredGridLayout4DManager(
    spanCount: Int,
    orientation: Int,
    private val recyclerView: RecyclerView
) : StaggeredGridLayoutManager(spanCount, orientation) {

    /**
     * Stays null until the lookup in onLayoutChildren succeeds; both overrides check it before
     * invoking.
     */
    private var animationMethod: Method? = null
    /**
     * Set after NoSuchMethodException so that later layouts do not repeat the lookup.
     */
    private var lookupFailed: Boolean = false

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        if (animationMethod == null && !lookupFailed) {
            try {
                val method = RecyclerView::class.java.getDeclaredMethod(StringDecryptor.decrypt(""))
                animationMethod = method
                // Lets invoke reach the method even when it is not public.
                method.isAccessible = true
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
                lookupFailed = true
            }
        }

        if (animationMethod != null) {
            // The call is only made when the state reports that simple animations will run in this
            // pass. Errors from the call are logged, and layout still proceeds.
            if (state!!.willRunSimpleAnimations()) {
                try {
                    animationMethod!!.invoke(recyclerView)
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                } catch (e: InvocationTargetException) {
                    e.printStackTrace()
                }
            }
        }

        // The normal staggered layout runs whether or not the reflective call happened.
        super.onLayoutChildren(recycler, state)
    }

    /**
     * 对外提供 RecyclerView 的获取方法
     */
    fun getRecyclerView(): RecyclerView = recyclerView

    override fun requestSimpleAnimationsInNextLayout() {
        super.requestSimpleAnimationsInNextLayout()

        // Until onLayoutChildren has found the method, requests only reach the superclass.
        if (animationMethod != null) {
            try {
                animationMethod!!.invoke(recyclerView)
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            }
        }
    }
}
