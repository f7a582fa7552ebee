/*
 * Shows one keyword string in a search list row, styles the row by its adapter position, and posts
 * the keyword on LiveBusHub when the row is tapped. bind reads the AdapterData payload as a
 * String, so a payload of any other type throws ClassCastException.
 */
package com.wk.wallpaper.realpage.search.holder

import android.graphics.Color
import android.view.View
import com.telravik.tool.base.ext.onClick
import com.telravik.tool.base.ext.setShapeColors
import com.wk.wallpaper.databinding.AdapterHolderSearchKeywordItemBinding
import com.wk.wallpaper.realpage.middlepage.data.AdapterData
import com.wk.wallpaper.realpage.middlepage.holder.BaseHolder
import unnamed.LiveBusHub
import unnamed.StringDecryptor

class KeywordHolder(val binding: AdapterHolderSearchKeywordItemBinding) : BaseHolder(binding.root) {
    override fun bind(data: AdapterData<*>) {
        val keyword = data.data as String
        binding.keyword.text = keyword
        // The first keyword is highlighted and flagged, the second and third get their own style
        when (adapterPosition) {
            // Only position 0 shows the hot badge. The other branches hide it again, so a recycled
            // view that once sat at position 0 does not keep the badge.
            0 -> {
                // setShapeColors gets five colour strings for the container background. The text
                // colour below goes through Color.parseColor, which throws
                // IllegalArgumentException on a string it cannot parse.
                binding.container.setShapeColors(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                binding.hot.visibility = View.VISIBLE
                binding.keyword.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
            }

            1, 2 -> {
                binding.container.setShapeColors(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                binding.keyword.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
                binding.hot.visibility = View.GONE
            }

            else -> {
                // Every position from 3 on lands here, and so does -1 (no position). The style is
                // chosen when bind runs, so a row that moves without being rebound keeps its old
                // style.
                binding.container.setShapeColors(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                binding.keyword.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
                binding.hot.visibility = View.GONE
            }
        }
        // The listener is set again on each bind, so it captures this bind's keyword and not one
        // from an earlier use of the recycled view.
        itemView.onClick {
            LiveBusHub.postString(StringDecryptor.decrypt(""),keyword)
        }
    }
}
