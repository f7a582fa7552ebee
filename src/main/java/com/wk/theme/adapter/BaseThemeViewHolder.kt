/*
 * Open RecyclerView holder base whose bind hook does nothing unless overridden.
 */
package com.wk.theme.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class BaseThemeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    open fun bind() {}
}
