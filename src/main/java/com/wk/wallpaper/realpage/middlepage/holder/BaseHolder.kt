/*
 * Base row holder for the middle page that keeps a caller-set item position, -1 until
 * setItemPosition runs, and the item view's context taken at construction; subclasses fill their
 * views in bind.
 */
package com.wk.wallpaper.realpage.middlepage.holder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.wk.wallpaper.realpage.middlepage.data.AdapterData

abstract class BaseHolder(view: View) : RecyclerView.ViewHolder(view) {

    private var position: Int = -1

    private val context: Context = view.context

    abstract fun bind(data: AdapterData<*>)

    fun getItemPosition(): Int = position

    fun setItemPosition(position: Int) {
        this.position = position
    }

    fun getContext(): Context = context

}
