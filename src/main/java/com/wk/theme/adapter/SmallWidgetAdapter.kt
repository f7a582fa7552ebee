/*
 * Binds a mutable list of widget entries into a RecyclerView. Each row shows the entry's name, its
 * preview image and an action button whose style, text color and label depend on the entry's
 * isCheck flag. The list passed to the constructor is shared, and setWidgets replaces its contents
 * in place before redrawing every row. A click on a row's button first calls the registered
 * listener with the bound position and entry. It then posts that position through LiveBusHub while
 * tracking is enabled, and finally reports the click to SensorsDataAutoTrackHelper.
 */
package com.wk.theme.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.telravik.tool.base.ext.applyStyle
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.wk.theme.R
import com.wk.theme.model.bean.ThemeBean

import unnamed.ImageLoader
import unnamed.LiveBusHub
import unnamed.StringDecryptor

class SmallWidgetAdapter(private val widgets: MutableList<ThemeBean.WidgetsBean>) :
    RecyclerView.Adapter<SmallWidgetAdapter.ViewHolder>() {

    /**
     * Set by setOnItemClickListener; while it is null, a button click still runs the bus post and
     * the analytics call.
     */
    private var onItemClickListener: ((Int, ThemeBean.WidgetsBean) -> Unit)? = null

    /**
     * Defaults to true, so the position is posted on each click until setTrackable(false) is
     * called.
     */
    private var trackEnabled = true

    fun setOnItemClickListener(listener: (Int, ThemeBean.WidgetsBean) -> Unit) {
        this.onItemClickListener = listener
    }

    fun setTrackable(trackable: Boolean) {
        trackEnabled = trackable
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_small_widget_item, parent, false)
        return ViewHolder(itemView)
    }

    /**
     * Clears and refills the constructor's list in place, so the list object the caller passed in
     * changes too; notifyDataSetChanged then rebinds all rows.
     */
    fun setWidgets(list: List<ThemeBean.WidgetsBean>) {
        widgets.clear()
        widgets.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return widgets.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val widgetsBean = widgets[position]

        holder.titleView.text = widgetsBean.name
        ImageLoader.with(holder.itemView.context).load(widgetsBean.preview_img)
            .into(holder.imageView)

        // Both branches set the same three button properties, so a recycled row always overwrites
        // the previous row's button look.
        if (widgetsBean.isCheck) {
            holder.buttonView.applyStyle(
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("")
            )
            holder.buttonView.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
            holder.buttonView.text = StringDecryptor.decrypt("")
        } else {
            holder.buttonView.applyStyle(
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("")
            )
            holder.buttonView.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
            holder.buttonView.text = StringDecryptor.decrypt("")
        }

        holder.buttonView.setOnClickListener {
            // 点击事件
            onItemClickListener?.invoke(position, widgetsBean)
            // 只在允许时发送广播
            if (trackEnabled) {
                LiveBusHub.postInt(StringDecryptor.decrypt(""), position)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var titleView: TextView = view.findViewById(R.id.tv_title)
        var imageView: ImageView = view.findViewById(R.id.iv_image)
        var buttonView: TextView = view.findViewById(R.id.tv_btn)
    }
}
