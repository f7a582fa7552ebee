/*
 * Shows a list of wallpaper records as image cards and reports taps on each card's add area to the
 * caller. setItems replaces the whole list and redraws it, and onBindViewHolder loads each
 * record's small image into its card and wires the add click to the callback with that record.
 * getItems hands out the backing list itself, so changes made through it are not shown until the
 * adapter is notified.
 */
package com.wk.wallpaper.realpage.household.adapter

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.wk.wallpaper.R
import com.wk.wallpaper.bean.WallPaperSourceBean.RecordsBean

import unnamed.ImageLoader
import unnamed.NumberUtils
import unnamed.RandomColorDrawables
import unnamed.TransformHelper
import unnamed.TransitionFactory

class AdapterHotWallPaper(val addItemClickListener: (item: RecordsBean) -> Unit):RecyclerView.Adapter<AdapterHotWallPaper.viewHolder>() {
    private var item = ArrayList<RecordsBean>()
    fun getItems(): MutableList<RecordsBean> = item
    override fun getItemCount(): Int =item.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): viewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.adapter_hot_wallpaper, parent, false)
        return viewHolder(inflate)
    }
    fun setItems(list: List<RecordsBean>){
        item.clear()
        item.addAll(list)
        notifyDataSetChanged()
    }
    override fun onBindViewHolder(holder: viewHolder, position: Int) {
        val atom = item[position]
        loadImage(holder.itemView,atom)
        // The listener captures the record bound at this moment and is replaced on every rebind,
        // so a click reports whatever record the row last showed.
        holder.addLayout.setOnClickListener {
            addItemClickListener(atom)
        }
    }

    /**
     * Both branches build the same request from sourceUrlSmall; below API 26 a second override to
     * 160 by 240 dp and dontAnimate are also added.
     */
    private fun loadImage(view: View, item: RecordsBean) {
        if (Build.VERSION.SDK_INT >= 26) {
            var loadImage = ImageLoader
                .with(view)
                .asBitmap()
                .load(item.sourceUrlSmall)
                .placeholder(RandomColorDrawables.randomDrawable())
                .error(RandomColorDrawables.randomDrawable())
                .override(view.width, view.height)
                .apply(TransformHelper().setQuality(80))
                .transition(TransitionFactory.crossFade())
            loadImage.into(view.findViewById<ImageView>(R.id.iv_item_img))
        } else {
            var loadImage = ImageLoader
                .with(view)
                .asBitmap()
                .load(item.sourceUrlSmall)
                .placeholder(RandomColorDrawables.randomDrawable())
                .error(RandomColorDrawables.randomDrawable())
                .override(view.width, view.height)
                .apply(TransformHelper().setQuality(80))
                .transition(TransitionFactory.crossFade())
                .override(NumberUtils.dpToPx(160f), NumberUtils.dpToPx(240f))
                .dontAnimate()
            loadImage.into(view.findViewById<ImageView>(R.id.iv_item_img))
        }
    }

    inner class viewHolder(itemView:View) : RecyclerView.ViewHolder(itemView){
        /**
         * The add area whose click is routed to addItemClickListener.
         */
        var addLayout = itemView.findViewById<LinearLayout>(R.id.ll_add)
    }
}
