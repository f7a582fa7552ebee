/*
 * Shows theme category labels as a single-select list: the checked label is drawn bold with its
 * own colors and background, the others in normal style. Selection is kept in two places that must
 * agree, the isCheck flag on each ThemeCategoryBean and selectedPosition in the adapter. A tap
 * moves the check from selectedPosition to the tapped item, reports the position to the click
 * listener and redraws all rows.
 */
package com.wk.theme.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telravik.tool.base.ext.setShapeBackground
import com.wk.theme.R
import com.wk.theme.model.bean.ThemeCategoryBean
import unnamed.StringDecryptor

class LabelAdapter :
    RecyclerView.Adapter<LabelAdapter.viewHolder>() {
    private var items: ArrayList<ThemeCategoryBean> = arrayListOf()
    private var onItemClickListener: ((Int) -> Unit)? = null
    /**
     * Index of the checked item; it starts at 0, so the first item counts as checked until
     * setSelectedPosition is called.
     */
    private var selectedPosition: Int = 0

    /**
     * Keeps the passed list object itself, not a copy, and triggers no redraw; updateItems later
     * clears and refills that same object.
     */
    fun setItemList(items: ArrayList<ThemeCategoryBean>) {
        this.items = items
    }

    fun getItemList(): List<ThemeCategoryBean> {
        return this.items
    }

    /**
     * Only moves the index; the isCheck flags are left as they are, so the caller must set them to
     * match.
     */
    fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    /**
     * Accepts null to remove the listener; setOnItemClickListener sets the same field.
     */
    fun setItemClickListener(listener: ((Int) -> Unit)?) {
        onItemClickListener = listener
    }


    fun getItems(): ArrayList<ThemeCategoryBean> {
        return items
    }


    fun updateItems(list: List<ThemeCategoryBean>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (Int) -> Unit) {
        onItemClickListener = listener
    }

    fun getOnItemClickListener(): ((Int) -> Unit)? {
        return onItemClickListener
    }


    inner class viewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var textView: TextView = itemView.findViewById(R.id.tv_text)
        var itemLayout: LinearLayout = itemView.findViewById(R.id.rl_item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): viewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_label_item, parent, false)
        return viewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: viewHolder, position: Int) {
        val item = items[position]
        holder.textView.text = item.getName()
        if (item.isCheck()) {
            holder.textView.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
            holder.textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            holder.itemLayout.setShapeBackground(
                StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""), StringDecryptor.decrypt("")
            )
        } else {
            holder.textView.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
            holder.textView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            holder.itemLayout.setShapeBackground(
                StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""), StringDecryptor.decrypt("")
            )
        }
        holder.itemLayout.setOnClickListener {

            // 取消被选择的样式，保存当前被选择的 item
            if (selectedPosition != position) {
                items[selectedPosition].setCheck(false)
                selectedPosition = position
                items[position].setCheck(true)
            }
            onItemClickListener?.invoke(position)
            notifyDataSetChanged()
        }
    }
}
