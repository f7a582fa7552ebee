/*
 * Lists stored SettingInfo entries as image cards, each with a position counter, a bottom button
 * whose label and colours depend on wheelState, and a delete icon. setItems replaces the contents
 * and redraws everything, and onBindViewHolder fills the counter, loads the small image and
 * attaches click handlers that pass the bound entry back through the two constructor callbacks.
 * The adapter never removes items itself, so the caller owns deletion and must then update the
 * list through setItems, or through getItems plus a notify call.
 */
package com.wk.wallpaper.realpage.household.adapter

import android.graphics.Color
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.telravik.tool.base.ext.applyColorStyle
import com.kylin.room.data.SettingInfo
import com.wk.wallpaper.R

import unnamed.ImageLoader
import unnamed.NumberUtils
import unnamed.RandomColorDrawables
import unnamed.StringDecryptor
import unnamed.TransformHelper
import unnamed.TransitionFactory

class AdapterHousehold(val onSettingListener: (item: SettingInfo) -> Unit,
                       val onDeleteListener:(item: SettingInfo, adapterPosition: Int) -> Unit):RecyclerView.Adapter<AdapterHousehold.viewHolde>() {
    private var item = ArrayList<SettingInfo>()
    /**
     * Returns the backing list, not a copy; edits made through it need a notify call to appear.
     */
    fun getItems(): MutableList<SettingInfo> = item
    override fun getItemCount(): Int =item.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): viewHolde {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.adapter_household, parent, false)
        return viewHolde(inflate)
    }
    override fun onBindViewHolder(holder: viewHolde, position: Int) {
        val atom = item[position]

        // The counter is built from position + 1 and the list size, so the third of five rows
        // carries 3 and 5; the result is parsed as HTML.
        holder.numText.text = Html.fromHtml(StringDecryptor.decrypt("") + (position + 1) + StringDecryptor.decrypt("") + item.size)
        loadImage(holder.itemView,atom)
        // wheelState 2 gets one label and style and any other value gets the other; the button
        // click below is ignored in state 2.
        when(atom.wheelState){
            2->{
                holder.bottomBtn.text = StringDecryptor.decrypt("")
                holder.bottomBtn.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
                holder.bottomBtn.applyColorStyle(
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt("")
                )
            }
            else->{
                holder.bottomBtn.text = StringDecryptor.decrypt("")
                holder.bottomBtn.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
                holder.bottomBtn.applyColorStyle(
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt("")
                )
            }
        }
        holder.bottomBtn.setOnClickListener {
            if (atom.wheelState != 2){
                onSettingListener(atom)
            }
        }
        // The position is the one captured when this row was bound, not read at click time, so it
        // only matches the list while no rows have shifted since binding.
        holder.delImage.setOnClickListener {
            onDeleteListener(atom,position)
        }
    }

    /**
     * Same loading as in AdapterHotWallPaper: below API 26 a fixed 160 by 240 dp override and
     * dontAnimate are added.
     */
    private fun loadImage(view: View, item: SettingInfo) {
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
    /**
     * Replaces the whole list and redraws every row, which also keeps each counter's total in step
     * after items are removed.
     */
    fun setItems(list: List<SettingInfo>){
        item.clear()
        item.addAll(list)
        notifyDataSetChanged()
    }
    inner class viewHolde(itemView:View) : RecyclerView.ViewHolder(itemView){
        var numText = itemView.findViewById<TextView>(R.id.tv_num)
        var bottomBtn = itemView.findViewById<TextView>(R.id.tv_bottom_btn)
        var delImage = itemView.findViewById<ImageView>(R.id.iv_del_img)
        var itemImage = itemView.findViewById<ImageView>(R.id.iv_item_img)
    }
}
