/*
 * Row for one record: bind casts the data to WallPaperSourceBean.RecordsBean, loads its small
 * image into the cover, sets the title and the cover click, then reports the row as shown through
 * the listener with its adapter position.
 */
package com.wk.wallpaper.realpage.middlepage.holder

import android.os.Build
import com.telravik.tool.base.ext.onClick
import com.wk.wallpaper.bean.WallPaperSourceBean
import com.wk.wallpaper.databinding.AdapterHolderCallshowListItemBinding
import com.wk.wallpaper.realpage.middlepage.data.AdapterData
import unnamed.CacheStrategy
import unnamed.ImageLoader
import unnamed.ImageRequestBuilder
import unnamed.NumberUtils
import unnamed.RandomColorDrawables
import unnamed.TransformHelper

class CallshowListHolder (val binding: AdapterHolderCallshowListItemBinding) :
    BasePaperHolder(binding.root) {
    override fun bind(data: AdapterData<*>) {
        // Throws ClassCastException if the row holds any other data type.
        val callshowItemBean = data.data as WallPaperSourceBean.RecordsBean
        loadImage(callshowItemBean)
        bindTitle(callshowItemBean)
        getListener()?.onItemShow(adapterPosition, callshowItemBean);
    }

    private fun bindTitle(callshowItemBean: WallPaperSourceBean.RecordsBean) {
        // A null title shows as empty text.
        binding.tvTitle.text = callshowItemBean.title ?: ""
        binding.ivCover.onClick {
            // adapterPosition is read when the click happens, so a moved row reports its current
            // position.
            getListener()?.onItemClick(adapterPosition, callshowItemBean)
        }
    }

    private fun loadImage(callshowItemBean: WallPaperSourceBean.RecordsBean) {
        var builder = ImageLoader.with(itemView)
            .load(callshowItemBean.sourceUrlSmall)
            .centerCrop()
            .placeholder(RandomColorDrawables.randomDrawable())
            .error(RandomColorDrawables.randomDrawable())
            .resize(binding.root.width, binding.root.height)
            .applyOptions(TransformHelper().apply{
                setQuality(80)
            })
            .cacheStrategy(CacheStrategy.defaultStrategy())

        // API 26 以下按固定尺寸加载
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Below API 26 (Android O) a fixed 164 × 260 dp size is applied and the memory cache
            // is skipped for this load.
            builder = builder.resize(
                NumberUtils.dpToPx(164f),
                NumberUtils.dpToPx(260f)
            ).skipMemoryCache(true)
        }
        builder.into(binding.ivCover)
    }

}
