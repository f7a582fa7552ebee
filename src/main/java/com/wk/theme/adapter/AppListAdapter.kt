/*
 * Shows a list of AppInfo2 entries in a RecyclerView, one row per entry with its name and an icon
 * loaded through ImageLoader. The adapter owns one mutable list: updateItems refills it and
 * redraws, getItems exposes it, and binding reads it by position.
 */
package com.wk.theme.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.wk.theme.R
import unnamed.AppInfo2
import unnamed.ImageLoader

class AppListAdapter : RecyclerView.Adapter<AppListAdapter.ViewHolder>() {

    private var items: MutableList<AppInfo2> = mutableListOf()

    fun getItems(): List<AppInfo2> {
        return items
    }

    /**
     * Copies the entries into the adapter's own list, so later edits to the passed list do not
     * show until this is called again; every row is then rebound.
     */
    fun updateItems(list: List<AppInfo2>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_app_list, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.textView.text = item.getName()
        ImageLoader.with(holder.itemView.context).load(item.getIcon()).into(holder.imageView)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var textView: TextView = itemView.findViewById(R.id.tv_name)
        var imageView: ImageView = itemView.findViewById(R.id.iv_image)
    }
}
