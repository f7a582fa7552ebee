/*
 * Shows app entries with icon and name and lets the user toggle a selection on those not yet
 * added. State is kept on each AppInfo2 itself: isAdded decides whether a row is dimmed and
 * locked, and isSelected drives the check icon. A tap flips isSelected and rebinds only that row,
 * and the flags stay on the objects that getItems returns.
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

class LogoAdapter : RecyclerView.Adapter<LogoAdapter.ViewHolder>() {

    private var items: ArrayList<AppInfo2> = arrayListOf()

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Keeps the passed list object itself and triggers no redraw.
     */
    fun setItems(items: ArrayList<AppInfo2>) {
        this.items = items
    }

    fun getItems(): ArrayList<AppInfo2> {
        return items
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_logo_item, parent, false)
        return ViewHolder(view)
    }

    fun updateItems(list: List<AppInfo2>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.nameView.text = item.getName()
        ImageLoader.with(holder.itemView.context)
            .load(item.getIcon())
            .into(holder.imageView)


        // Not-added rows are fully opaque and show a selection icon; added rows are drawn at half
        // opacity with the added label and no icon.
        if (item.isAdded() == false) {
            holder.imageView.alpha = 1f
            holder.nameView.alpha = 1f
            holder.selectIcon.visibility = View.VISIBLE
            holder.addedView.visibility = View.GONE
            if (item.isSelected() == true) {
                holder.selectIcon.setImageResource(R.mipmap.icon_logo_sel)
            } else {
                holder.selectIcon.setImageResource(R.mipmap.icon_logo_unsel)
            }
        } else {
            holder.imageView.alpha = 0.5f
            holder.addedView.alpha = 0.5f
            holder.nameView.alpha = 0.5f
            holder.selectIcon.visibility = View.GONE
            holder.addedView.visibility = View.VISIBLE
        }

        // The click toggles isSelected on the bound item, e.g. unselected becomes selected, then
        // notifyItemChanged rebinds this position so the icon switches; added items are left
        // alone.
        val newItem = item
        holder.itemView.setOnClickListener {
            // Items that are already added cannot be toggled
            if (newItem.isAdded() == true) {
            } else {
                if (newItem.isSelected() == true) {
                    newItem.setSelected(false)
                } else {
                    newItem.setSelected(true)
                }
                notifyItemChanged(position)
            }
        }

    }

    /**
     * Views from adapter_logo_item: selection icon, app icon, name and added label.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var selectIcon: ImageView = itemView.findViewById(R.id.iv_sel)
        var imageView: ImageView = itemView.findViewById(R.id.iv_image)
        var nameView: TextView = itemView.findViewById(R.id.tv_name)
        var addedView: TextView = itemView.findViewById(R.id.tv_added)
    }
}
