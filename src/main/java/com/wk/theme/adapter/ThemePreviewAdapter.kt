/*
 * Feeds a RecyclerView with image-location strings, one inflated item per string, and loads each
 * into its ImageView through ImageLoader with center-crop, rounded corners, a random-colour
 * placeholder and error drawable, reduced quality and a cross-fade. All items live in one mutable
 * list field. addItems appends and reports only the inserted range. replaceItems empties and
 * refills that same list and redraws every row. setItems swaps in the caller's list reference
 * without notifying the adapter.
 */
package com.wk.theme.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.wk.theme.R
import unnamed.CenterCrop
import unnamed.DisplayUtils
import unnamed.ImageLoader
import unnamed.RandomColorDrawables
import unnamed.RoundedCorners
import unnamed.TransformHelper
import unnamed.Transitions

class ThemePreviewAdapter : RecyclerView.Adapter<ThemePreviewAdapter.viewHolder>() {

    private var items : MutableList<String> = mutableListOf()

    override fun getItemCount(): Int {
        return items.size
    }

    fun setItems(items: MutableList<String>) {
        // Keeps the caller's list object itself, so later addItems and replaceItems calls change
        // that list.
        this.items = items
    }

    fun addItems(newItems: MutableList<String>) {
        // Read before addAll so the reported range starts at the old end: with 5 items and 3 new
        // ones, positions 5 to 7 are announced.
        val originSize = items.size
        this.items.addAll(newItems)
        notifyItemRangeInserted(originSize, newItems.size)
    }

    inner class viewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imageView = itemView.findViewById<ImageView>(R.id.iv_image)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): viewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_theme_preview_item, parent, false)
        return viewHolder(view)
    }

    override fun onBindViewHolder(holder: viewHolder, position: Int) {
        val item = items[position]
        ImageLoader.with(holder.itemView.context)
            .load(item)
            .apply(TransformHelper().transform(CenterCrop(), RoundedCorners(DisplayUtils.pxToDp(16f))))
            .placeholder(RandomColorDrawables.randomDrawable())
            .error(RandomColorDrawables.randomDrawable())
            .override(holder.imageView.width, holder.imageView.height)
            .apply(TransformHelper().setQuality(80))
            .transition(Transitions.crossFade())
            .into(holder.imageView)
    }

    fun replaceItems(newItems: MutableList<String>) {
        // Clears and refills the existing list in place, so a list returned earlier by getItems or
        // getItemList shows the new contents.
        items.clear()
        this.items.addAll(newItems)
        notifyDataSetChanged()
    }

    fun getItems(): List<String> {
        return items
    }

    fun getItemList(): List<String> {
        return items
    }
}
