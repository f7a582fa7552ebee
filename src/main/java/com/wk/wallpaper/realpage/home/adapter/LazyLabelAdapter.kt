/*
 * Renders a list of category labels, each showing a name (sanitized or raw), an optional icon and
 * a selected or unselected style, and tracks one selected index. onBindViewHolder applies exactly
 * one styling branch, chosen by a chain of VersionGate checks, then lets the theme's tab styler
 * adjust the row. A tap on a row moves the isSelect flag from the old index to the tapped one,
 * stores the new index in selectedPosition, reports it to the single listener and rebinds every
 * row. The isSelect flags in items and selectedPosition are shared state that the click handler
 * keeps in step, and selectedPosition starts at 0, so callers that supply or replace items should
 * keep the flags matching that index.
 */
package com.wk.wallpaper.realpage.home.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telravik.tool.base.ext.setShapeBackground
import com.telravik.tool.base.ext.setStrokedShapeBackground
import com.wk.wallpaper.R
import com.wk.wallpaper.bean.WallPaperCategoryBean
import unnamed.ImageLoader
import unnamed.StringDecryptor
import unnamed.ThemeManager
import unnamed.VersionGate

/**
 * LazyLabelAdapter - 用于展示壁纸分类标签的水平列表
 */
open class LazyLabelAdapter(
    val context: Context,
    var items: List<WallPaperCategoryBean>?,
    private val itemLayoutId: Int = R.layout.adapter_lazy_label_item  // 默认布局
) : RecyclerView.Adapter<LazyLabelAdapter.LabelHorizonListViewHolder>() {

    // 当前选中位置
    var selectedPosition = 0

    // 当前选中位置（与 selectedPosition 相同）
    val currentPosition: Int
        get() = selectedPosition
    
    // 监听器
    private var listener: OnLabelSelectedListener? = null

    // 标签选择监听器接口
    interface OnLabelSelectedListener {
        /**
         * Called on every tap, including a tap on the label that is already selected, after the
         * isSelect flags and selectedPosition have been updated.
         */
        fun onLabelSelected(position: Int, labelBean: WallPaperCategoryBean)
    }
    
    // 设置选中监听器
    fun setOnLabelSelectedListener(listener: OnLabelSelectedListener) {
        // This setter and setListener write the same field, so the last call of either one wins.
        this.listener = listener
    }

    // 创建ViewHolder
    override fun onCreateViewHolder(descId: ViewGroup, position: Int): LabelHorizonListViewHolder {
        // descId is the parent supplied by RecyclerView, and the second argument is the view type,
        // not a position. The row is inflated with attachToRoot false because RecyclerView
        // attaches the view itself.
        val view = LayoutInflater.from(context).inflate(itemLayoutId, descId,  false)
        return LabelHorizonListViewHolder(view)
    }

    /**
     * Unlike setOnLabelSelectedListener, this accepts null, which removes the listener so that
     * taps only update the selection and redraw.
     */
    fun setListener(listener: OnLabelSelectedListener?) {
        this.listener = listener
    }

    fun getListener(): OnLabelSelectedListener? = listener

    // 获取项目数量
    override fun getItemCount() = if (items == null){0} else {items!!.size}

    // 清理字符串中的非法字符
    fun stripInvalidChars(value: String): String {
        val length = value.length
        val builder = StringBuilder(length)
        for (position in 0 until length) {
            val charValue = value[position]
            if (isAllowedChar(charValue)) {
                builder.append(charValue)
            }
        }
        return builder.toString()
    }

    // 绑定数据到ViewHolder
    open override fun onBindViewHolder(holder: LabelHorizonListViewHolder, position: Int) {
        // A null list ends binding early, leaving the recycled view showing whatever it last
        // displayed.
        val item = items?.get(position) ?: return
        
        // 设置标题
        if (VersionGate.isVersion114714() || VersionGate.allowsVersion110723()){
            // Names are sanitized only when either of these two gates is on; otherwise the raw
            // name is shown.
            holder.titleView?.text = stripInvalidChars(item.name)
        } else {
            holder.titleView?.text = item.name
        }
        
        // 获取选中状态
        val isSelected = item.isSelect
        
        // The gates are tested in this order and only the first true one applies, so reordering
        // the checks changes which style wins when several gates are on. Each branch has both a
        // selected and an unselected case because holders are recycled and would otherwise keep
        // another row's look.
        if (VersionGate.allowsVersion110716()) {
            if (isSelected) {
                holder.titleView?.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
                holder.titleView?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                holder.container?.setShapeBackground(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
            } else {
                holder.titleView?.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
                holder.titleView?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                holder.container?.setShapeBackground(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
            }
        } else if (VersionGate.isVersion114714()) {
            if (isSelected) {
                holder.titleView?.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
                holder.titleView?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                // Selected rows in this branch get the stroked background, which takes six values,
                // while unselected rows use the plain shape, which takes five.
                holder.container?.setStrokedShapeBackground(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),StringDecryptor.decrypt(""),StringDecryptor.decrypt(""))
            } else {
                holder.titleView?.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
                holder.titleView?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                holder.container?.setShapeBackground(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),StringDecryptor.decrypt(""))
            }
        } else if (VersionGate.allowsVersion110725()) {
            if (isSelected) {
                holder.titleView?.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
                holder.titleView?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                holder.container?.setShapeBackground(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
            } else {
                holder.titleView?.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
                holder.titleView?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                // Resource id 0 removes the background, so unselected rows in this branch are
                // drawn without a shape.
                holder.container?.setBackgroundResource(0)
            }
        } else if (VersionGate.allowsVersion110723()) {
            if (isSelected) {
                holder.titleView?.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
                holder.titleView?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                // INVISIBLE rather than GONE in the unselected case keeps the mark's space in the
                // layout, so the label does not shift when the selection moves.
                holder.selectedMark?.visibility = View.VISIBLE
            } else {
                holder.titleView?.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
                holder.titleView?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                holder.selectedMark?.visibility = View.INVISIBLE
            }
        } else if (VersionGate.allowsVersion110758()) {
            if (isSelected) {
                holder.titleView?.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
                holder.titleView?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                holder.selectedMark?.visibility = View.VISIBLE
                holder.container?.setShapeBackground(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))

            } else {
                holder.titleView?.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
                holder.container?.setShapeBackground(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                holder.titleView?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                holder.selectedMark?.visibility = View.INVISIBLE
            }
        } else if (VersionGate.allowsVersion110734()) {
            // This branch changes only the typeface weight and the indicator's visibility. Text
            // color and background stay as set by the layout or by a previous bind.
            if (isSelected) {
                holder.titleView?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                holder.indicator?.visibility = View.VISIBLE
            } else {
                holder.titleView?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                holder.indicator?.visibility = View.INVISIBLE
            }
        } else if (VersionGate.allowsVersion110746()) {
            // Here only the text color differs between the two states; typeface and background are
            // not touched.
            if (isSelected) {
                holder.titleView?.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
            } else {
                holder.titleView?.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
            }
        } else {
            // Fallback used when no gate above is on.
            if (isSelected) {
                holder.titleView?.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
                holder.titleView?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                holder.container?.setShapeBackground(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),StringDecryptor.decrypt(""))
            } else {
                holder.titleView?.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
                holder.titleView?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                holder.container?.setShapeBackground(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),StringDecryptor.decrypt(""))
            }
        }
        
            // 加载图标（如果有）
            if (!TextUtils.isEmpty(item.beforeIcon) && !TextUtils.isEmpty(item.afterIcon)
                && !VersionGate.isVersion114714()
            ) {
                // The icon shows only when both icon URLs are non-empty and the isVersion114714
                // gate is off. The selected row loads afterIcon and the others load beforeIcon, so
                // a tap swaps the image on the rebind that follows.
                holder.iconView?.visibility = View.VISIBLE
                
                holder.iconView?.let { iconView ->
                    ImageLoader.with(holder.itemView.context)
                        .load(if (item.isSelect) item.afterIcon else item.beforeIcon)
                        .into(iconView)
                }
            } else {
                // GONE is set explicitly because a recycled holder may still have the icon visible
                // from an earlier row.
                holder.iconView?.visibility = View.GONE
            }
        
        // Runs after the branch styling, so whatever the tab styler sets is applied last. When
        // getTabStyler returns null, no further styling is applied.
        ThemeManager.getInstance().getTabStyler()?.applyStyle(holder.itemView, isSelected)
        
        // 设置点击事件
        holder.container?.setOnClickListener {
            // Example: with selectedPosition 0, tapping row 3 clears items[0].isSelect, sets
            // selectedPosition to 3 and sets items[3].isSelect. Tapping the row that is already
            // selected skips this block, yet the listener is still called and all rows are still
            // rebound. The position used is the one captured when this row was bound.
            if (selectedPosition != position) {
                items?.get(selectedPosition)?.isSelect = false
                selectedPosition = position
                items?.get(selectedPosition)?.isSelect = true
            }
            
            // 通知监听器
            listener?.onLabelSelected(position, items?.get(position)!!)

            
            // 刷新UI
            notifyDataSetChanged()
        }
    }

    // 判断字符是否允许显示
    private fun isAllowedChar(charValue: Char): Boolean {
        // Accepts 0x0, tab, line feed, carriage return, and the ranges 0x20–0xD7FF and
        // 0xE000–0xFFFD. A Char is one UTF-16 unit, so surrogate halves (0xD800–0xDFFF) match no
        // range, and stripInvalidChars therefore removes characters above 0xFFFF, such as most
        // emoji. Other control codes, such as 0x1 or 0x1F, are removed too.
        return (charValue.toInt() == 0x0 ||
                charValue.toInt() == 0x9 ||
                charValue.toInt() == 0xA ||
                charValue.toInt() == 0xD ||
                charValue.toInt() in 0x20..0xD7FF ||
                charValue.toInt() in 0xE000..0xFFFD ||
                charValue.toInt() in 0x10000..0x10FFFF)
    }

    // ViewHolder类
    class LabelHorizonListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // 标签文本
        var titleView: TextView? = itemView.findViewById(R.id.tv_text)
        // 标签容器
        var container: LinearLayout? = itemView.findViewById(R.id.rl_item)
        // 标签图标
        var iconView: ImageView? = itemView.findViewById(R.id.iv_icon)
        // 选中标记（不从布局查找，由外部设置）
        var selectedMark: ImageView? = null
        // 标签指示器（选中时显示）
        var indicator: View? = itemView.findViewById(R.id.indicator)
    }
}
