/*
 * Shows categories as a row of selectable labels and tracks which one is selected. Each row's look
 * comes from its item's isSelect flag: a selected row gets bold text and a visible background,
 * others get normal text with the background hidden, and the theme's tab styler then adjusts the
 * row. A tap moves the flag from selectedPosition to the tapped item, reports the tap to the
 * listener, and redraws every row so the old label is restyled too.
 */
package com.wk.wallpaper.realpage.wallpaper4d.fragment.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.Utils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.wk.wallpaper.R
import com.wk.wallpaper.bean.WallPaperCategoryBean

import unnamed.StringDecryptor
import unnamed.ThemeManager

class Lazy4dLabelAdapter(val context: Context, var items: List<WallPaperCategoryBean>?) :
    RecyclerView.Adapter<Lazy4dLabelAdapter.LabelHorizonListViewHolder>() {

    /**
     * Optional; when null, taps still change the selection but nothing is told about them.
     */
    var listener: OnLabelClickListener? = null

    var selectedPosition = 0

    val selectedIndex: Int get() = selectedPosition

    fun assignListener(listener: OnLabelClickListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        // A null list shows no rows.
        return items?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabelHorizonListViewHolder {
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.adapter_lazy_4d_label_item, parent, false)
        return LabelHorizonListViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: LabelHorizonListViewHolder,
        position: Int
    ) {
        holder.titleView?.text = items?.get(position)?.name
        // Every bound item needs a non-null isSelect; a null flag or a null items list throws
        // here.
        val isSelected = items?.get(position)?.isSelect!!
        if (isSelected) {
            holder.titleView?.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
            holder.titleView?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            holder.titleView?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                Utils.getApp()?.resources?.getDimension(R.dimen.base_dp_16)!!
            )
            holder.backgroundView?.visibility = View.VISIBLE
        } else {
            holder.backgroundView?.visibility = View.GONE
            holder.titleView?.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
            holder.titleView?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            holder.titleView?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                Utils.getApp()?.resources?.getDimension(R.dimen.base_dp_16)!!
            )
        }
        // Runs after the default styling in both branches, so whatever the styler sets overrides
        // it.
        ThemeManager.getInstance().getTabStyler()?.applyStyle(holder.itemView, isSelected)
        holder.itemLayout?.setOnClickListener {
            // Example: with row 0 selected, tapping row 3 clears items[0].isSelect, sets
            // selectedPosition to 3 and sets items[3].isSelect; tapping row 3 again skips this
            // swap but still calls the listener.
            if (selectedPosition != position) {
                items?.get(selectedPosition)?.isSelect = false
                selectedPosition = position
                items?.get(selectedPosition)?.isSelect = true
            }
            listener?.onLabelClick(position, items?.get(position)!!)
            // A full refresh rather than two item updates, so both the old and the new row rebind
            // with their changed flags.
            notifyDataSetChanged()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    class LabelHorizonListViewHolder(itemView: View) : RecyclerView.ViewHolder(
        itemView
    ) {
        var titleView: TextView? = null
        var backgroundView: View? = null
        var itemLayout: RelativeLayout? = null

        /**
         * Views are looked up once per holder and reused on every bind.
         */
        init {
            titleView = itemView.findViewById(R.id.tv_text)
            backgroundView = itemView.findViewById(R.id.iv_bg)
            itemLayout = itemView.findViewById(R.id.rl_item)
        }
    }

    interface OnLabelClickListener {
        fun onLabelClick(position: Int, categoryBean: WallPaperCategoryBean)
    }
}
