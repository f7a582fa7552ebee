/*
 * Holds a list of AdapterData items and binds each one to a holder inflated from the search
 * keyword item layout. Callers either replace the list with setItems or extend it with
 * appendItems, and each change is followed by the matching RecyclerView notification.
 */
package com.wk.wallpaper.realpage.middlepage.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.wk.wallpaper.R
import com.wk.wallpaper.databinding.AdapterHolderSearchKeywordItemBinding
import com.wk.wallpaper.realpage.middlepage.data.AdapterData
import com.wk.wallpaper.realpage.middlepage.holder.BaseHolder
import com.wk.wallpaper.realpage.search.holder.KeywordHolder

class PaperBaseAdapter : RecyclerView.Adapter<BaseHolder>() {
    /**
     * Only this adapter can reassign the list, and setItems keeps the caller's list object itself
     * rather than copying it.
     */
    var items = ArrayList<AdapterData<*>>()
        private set

    override fun getItemCount(): Int {
        return items.size
    }

    fun appendItems(list: ArrayList<AdapterData<*>>) {
        // The size is read before addAll so the insertion starts at the old end; for example, 10
        // items plus 5 notifies positions 10 to 14.
        val oldIndex = items.size
        items.addAll(list)
        notifyItemRangeInserted(oldIndex, list.size)
    }

    fun setItems(items: ArrayList<AdapterData<*>>) {
        this.items = items
        notifyDataSetChanged()
    }


    /**
     * Every viewType gets the same layout and a KeywordHolder.
     */
    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): BaseHolder {
        val binding = AdapterHolderSearchKeywordItemBinding.bind(
            LayoutInflater.from(group.context)
                .inflate(R.layout.adapter_holder_search_keyword_item, group, false)
        )

        return KeywordHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        holder.bind(items[position])
    }
}
