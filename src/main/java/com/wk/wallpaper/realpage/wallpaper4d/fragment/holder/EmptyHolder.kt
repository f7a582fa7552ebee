/*
 * Supplies a view holder that inflates the layout_empty_null layout into the given parent without
 * attaching it, and binds nothing, so both single records and record lists are ignored.
 */
package com.wk.wallpaper.realpage.wallpaper4d.fragment.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.wk.wallpaper.R
import com.wk.wallpaper.realpage.middlepage.data.AdapterData
import java.util.ArrayList

class EmptyHolder(context: Context, parent: ViewGroup): BasePaperHolder(LayoutInflater.from(context).inflate(R.layout.layout_empty_null, parent, false)){

    override fun bind(data: AdapterData<*>) {
    }

    override fun bindItems(items: ArrayList<AdapterData<*>>) {
    }
}
