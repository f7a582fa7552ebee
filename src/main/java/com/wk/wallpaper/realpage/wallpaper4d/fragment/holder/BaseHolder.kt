/*
 * A base view holder that keeps the context of its view and a bind position, and declares bind for
 * one item and bindItems for a list. The bind position stays -1 until setBindPosition is called.
 */
package com.wk.wallpaper.realpage.wallpaper4d.fragment.holder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.wk.wallpaper.realpage.middlepage.data.AdapterData

abstract class BaseHolder(view: View) : RecyclerView.ViewHolder(view) {

    private var bindPosition: Int = -1
    private val context : Context = view.context

    abstract fun bind(adapterData: AdapterData<*>)

    abstract fun bindItems(list: ArrayList<AdapterData<*>>)

    fun getHolderContext(): Context {
        return context
    }

    fun setBindPosition(position: Int) {
        bindPosition = position
    }

    fun getBindPosition(): Int {
        return bindPosition
    }
}
