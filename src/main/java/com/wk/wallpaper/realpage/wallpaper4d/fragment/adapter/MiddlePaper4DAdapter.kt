/*
 * Feeds a RecyclerView on the 4D wallpaper middle page from a list of AdapterData entries,
 * choosing a holder for each position and binding each entry into it. Positions 0 and 1 map to
 * empty holders, position 2 to a big holder that shows the first three entries together, and later
 * positions to each entry's own view type. The replace, reset and append methods swap or grow the
 * list under a lock and then notify the RecyclerView. Holders are told to release resources when
 * detached or recycled, and ad holders refresh when attached.
 */
package com.wk.wallpaper.realpage.wallpaper4d.fragment.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.wk.wallpaper.R
import com.wk.wallpaper.bean.WallPaperSourceBean
import com.wk.wallpaper.databinding.AdapterHolder4dMiddleAdBinding
import com.wk.wallpaper.databinding.AdapterHolder4dMiddleChosenBinding
import com.wk.wallpaper.databinding.AdapterHolder4dMiddleListBigItemBinding
import com.wk.wallpaper.databinding.AdapterHolder4dMiddleListItemBinding
import com.wk.wallpaper.realpage.middlepage.data.AdapterData
import com.wk.wallpaper.realpage.wallpaper4d.fragment.holder.AdHolder
import com.wk.wallpaper.realpage.wallpaper4d.fragment.holder.BasePaperHolder
import com.wk.wallpaper.realpage.wallpaper4d.fragment.holder.ChosenHolder
import com.wk.wallpaper.realpage.wallpaper4d.fragment.holder.EmptyHolder
import com.wk.wallpaper.realpage.wallpaper4d.fragment.holder.ListBigItemHolder
import com.wk.wallpaper.realpage.wallpaper4d.fragment.holder.ListItemHolder

import unnamed.StringDecryptor
import unnamed.EventTracker
import unnamed.AdapterListener

class MiddlePaper4DAdapter(val context: Context, private val fromPage: Int) : RecyclerView.Adapter<BasePaperHolder>() {

    /**
     * Held by reference, not copied: setItems, replaceItems and resetItems store the caller's
     * list, and replaceItems and appendItems then clear or grow whatever list is currently stored.
     */
    private var items = ArrayList<AdapterData<*>>()
    private var listener: AdapterListener? = null
    /**
     * Dimension resources are converted to pixels and truncated to Int; setListItemHeight can
     * override the list height later, which affects only holders bound afterwards.
     */
    private var listItemHeight: Int = context.resources.getDimension(R.dimen.base_dp_198).toInt()
    private var bigItemHeight: Int = context.resources.getDimension(R.dimen.base_dp_405).toInt()
    /**
     * Scratch list reused for each big-item bind, so the big holder receives this same instance
     * every time.
     */
    private var pendingItems = ArrayList<AdapterData<*>>()
    /**
     * Read only when a big-item holder is created, so a later change reaches only big holders
     * created afterwards.
     */
    private var pageSourceId: Int = -1

    fun setItems(items: ArrayList<AdapterData<*>>) {
        this.items = items
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BasePaperHolder =
        when (viewType) {
            VIEW_TYPE_LIST_ITEM -> ListItemHolder(
                AdapterHolder4dMiddleListItemBinding.bind(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.adapter_holder_4d_middle_list_item, parent, false)
                )
            )
            VIEW_TYPE_CHOSEN -> ChosenHolder(
                AdapterHolder4dMiddleChosenBinding.bind(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.adapter_holder_4d_middle_chosen, parent, false)
                )
            )
            VIEW_TYPE_AD -> AdHolder(
                AdapterHolder4dMiddleAdBinding.bind(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.adapter_holder_4d_middle_ad, parent, false)
                )
            )
            // pageSourceId is fixed into the holder here; rebinding a recycled big holder keeps
            // the value it was created with.
            VIEW_TYPE_LIST_BIG_ITEM -> ListBigItemHolder(
                AdapterHolder4dMiddleListBigItemBinding.bind(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.adapter_holder_4d_middle_list_big_item, parent, false)
                ), pageSourceId
            )
            else -> EmptyHolder(context, parent)
        }

    /**
     * Detach and recycle both call onRecycled, so a holder can receive it twice when it scrolls
     * off and is then recycled.
     */
    override fun onViewDetachedFromWindow(holder: BasePaperHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.onRecycled()
    }

    override fun onViewAttachedToWindow(holder: BasePaperHolder) {
        super.onViewAttachedToWindow(holder)
        // Ads refresh every time an ad row comes back into view, not only on its first bind.
        if (holder is AdHolder) holder.refreshAd()
    }

    override fun getItemCount(): Int = items.size
    fun getDataList(): ArrayList<AdapterData<*>> = items

    /**
     * Height setters run before bind so the holder lays out its image at the adapter's configured
     * size.
     */
    override fun onBindViewHolder(holder: BasePaperHolder, position: Int) {
        if (holder is ListItemHolder)
            holder.setImageHeight(listItemHeight)
        else if (holder is ListBigItemHolder)
            holder.setPreviewHeight(bigItemHeight)
        holder.setBindPosition(fromPage)
        holder.updateClickListener(listener)
        if (position < items.size)
            if (holder is ListBigItemHolder) {
                // The big item shows the first three entries of the list
                pendingItems.clear()
                pendingItems.add(items[0])
                pendingItems.add(items[1])
                pendingItems.add(items[2])
                holder.bindItems(pendingItems)
            } else holder.bind(items[position])
        try {
            // Records an event for each bound entry whose data is a RecordsBean, using its
            // sourceId and id; any other data type makes the cast throw, and the exception is
            // caught so binding is unaffected.
            items[position].data
                ?.run {
                    this as WallPaperSourceBean.RecordsBean
                    EventTracker.trackEvent(
                        StringDecryptor.decrypt(""),
                        this.sourceId,
                        this.id
                    )
                }
        } catch (e: Exception) {

        }
    }

    override fun onViewRecycled(holder: BasePaperHolder) {
        super.onViewRecycled(holder)
        holder.onRecycled()
    }

    /**
     * Only affects holders laid out by a StaggeredGridLayoutManager; other layout params are left
     * unchanged.
     */
    fun makeFullSpan(holder: RecyclerView.ViewHolder) {
        val layoutParams = holder.itemView.layoutParams
        if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            layoutParams.isFullSpan = true
        }
    }

    /**
     * Example with ten entries: positions 0 and 1 return VIEW_TYPE_EMPTY, position 2 returns the
     * big item, which already shows entries 0 to 2, and positions 3 to 9 use each entry's own
     * viewType.
     */
    override fun getItemViewType(position: Int): Int =
        if (position == 2)
            VIEW_TYPE_LIST_BIG_ITEM
        else if (position > 2)
            items[position].viewType
        else VIEW_TYPE_EMPTY

    fun setListener(listener: AdapterListener) {
        this.listener = listener
    }

    fun setListItemHeight(listItemHeight: Int) {
        this.listItemHeight = listItemHeight
    }

    @Synchronized
    fun replaceItems(items: ArrayList<AdapterData<*>>, pageSourceId: Int) {
        this.pendingItems.clear()
        // Clearing empties the previously stored list object before the new one replaces it, so
        // any caller still holding the old list sees it emptied.
        this.items.clear()
        this.items = items
        this.pageSourceId = pageSourceId
        notifyDataSetChanged()
    }

    @Synchronized
    fun resetItems(items: ArrayList<AdapterData<*>>) {
        this.pendingItems.clear()
        // Unlike replaceItems, the old list is left intact and pageSourceId keeps its current
        // value.
        this.items = items
        notifyDataSetChanged()
    }

    @Synchronized
    fun appendItems(items: ArrayList<AdapterData<*>>, pageSourceId: Int) {
        val lastSize = this.items.size
        this.items.addAll(items)
        this.pageSourceId = pageSourceId
        // Only the new range is announced; for example, 12 existing entries plus 6 new ones give
        // notifyItemRangeInserted(12, 6).
        notifyItemRangeInserted(lastSize, items.size)
    }

    companion object {
        /**
         * Types 1, 5 and 6 have no branch in onCreateViewHolder, so they fall through to
         * EmptyHolder just as type 0 does.
         */
        const val VIEW_TYPE_RESERVED_1 = 1
        const val VIEW_TYPE_LIST_ITEM = 2
        const val VIEW_TYPE_AD = 3
        const val VIEW_TYPE_CHOSEN = 4
        const val VIEW_TYPE_RESERVED_5 = 5
        const val VIEW_TYPE_RESERVED_6 = 6
        const val VIEW_TYPE_LIST_BIG_ITEM = 7
        const val VIEW_TYPE_EMPTY = 0
    }

    fun getItems(): ArrayList<AdapterData<*>> = items

    fun getFromPage(): Int = fromPage


    fun getPendingItems(): ArrayList<AdapterData<*>> = pendingItems

    /**
     * Replaces the scratch list; the next big-item bind clears and refills this new instance.
     */
    fun setPendingItems(pendingItems: ArrayList<AdapterData<*>>) {
        this.pendingItems = pendingItems
    }
}
