/*
 * Binds one wallpaper record to a middle-page list cell. bind casts the adapter payload to a
 * RecordsBean, then loads the thumbnail, sets the type badges, fills the title and pay icon with a
 * click handler, and finally reports the item as shown to the listener inherited from
 * BasePaperHolder. The holder keeps no state beyond its binding. setItemHeight sizes the image
 * container independently of binding.
 */
package com.wk.wallpaper.realpage.middlepage.holder

import android.os.Build
import android.view.View
import com.telravik.tool.base.ext.onClick
import com.wk.wallpaper.bean.WallPaperSourceBean
import com.wk.wallpaper.databinding.AdapterHolderMiddleListItemBinding
import com.wk.wallpaper.realpage.middlepage.data.AdapterData
import unnamed.ImageLoader
import unnamed.NumberUtils
import unnamed.RandomColorDrawables
import unnamed.RequestOptions
import unnamed.Transitions
import unnamed.TransformHelper
import unnamed.VersionGate

class ListItemHolder(
    private val binding: AdapterHolderMiddleListItemBinding,
) : BasePaperHolder(binding.root) {

    /**
     * Both badges are reset first so that a recycled holder never keeps a badge from an earlier
     * record; types other than 20 and 10 leave both hidden.
     */
    private fun updateTypeViews(bean: WallPaperSourceBean.RecordsBean) {
        binding.touchTag.visibility = View.GONE
        binding.smallIcon4d.visibility = View.GONE
        when (bean.type) {
            20 -> binding.touchTag.visibility = View.VISIBLE
            10 -> {
                if (!VersionGate.allowsVersion110750()) {
                    binding.smallIcon4d.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun loadInfo(data: WallPaperSourceBean.RecordsBean) {
        binding.title.text = data.title ?: ""
        binding.smallIcon.visibility = if (data.isPayEnable) View.VISIBLE else View.GONE

        // The handler is replaced on every bind, so it captures the current record, while
        // adapterPosition is read when the click happens.
        binding.itemImage.onClick {
            if (getPageType() != 2 && getPageType() != 1) {
                getPageType()
            }
            listener?.onItemClick(adapterPosition, data)
        }
    }

    private fun loadThumbnail(bean: WallPaperSourceBean.RecordsBean) {
        val options: TransformHelper = TransformHelper()
        options.setQuality(80)
        // Before the cell is laid out, the root width and height are 0. Placeholder and error each
        // get a newly chosen random drawable.
        val builder = ImageLoader.with(itemView)
            .load(bean.sourceUrlSmall)
            .centerCrop()
            .placeholder(RandomColorDrawables.randomDrawable())
            .error(RandomColorDrawables.randomDrawable())
            .override(binding.root.width, binding.root.height)
            .apply(options)
            .transition(Transitions.crossFade())

        // Below API 26, a fixed 164x260 dp override is added after the root-size one and animation
        // is turned off; from 26 on, the builder is used unchanged.
        val finalBuilder = if (Build.VERSION.SDK_INT < 26) {
            builder
                .override(NumberUtils.dpToPx(164f), NumberUtils.dpToPx(260f))
                .dontAnimate()
        } else {
            builder
        }

        finalBuilder.into(binding.itemImage)
    }

    override fun bind(data: AdapterData<*>) {
        // The cast throws ClassCastException for any other payload type, so only record items may
        // reach this holder.
        val bean = data.data as WallPaperSourceBean.RecordsBean

        loadThumbnail(bean)
        updateTypeViews(bean)
        loadInfo(bean)

        // 扩展点回调
        listener?.onItemShow(adapterPosition, bean)

        if (getPageType() != 2 && getPageType() != 1) {
            getPageType()
        }
    }

    fun getBinding(): AdapterHolderMiddleListItemBinding = binding

    /**
     * 动态设置图片容器高度
     */
    fun setItemHeight(height: Int) {
        // Reassigning layoutParams is what makes the view request a new layout; only changing the
        // height field would not.
        val layoutParams = binding.layout.layoutParams
        layoutParams.height = height
        binding.layout.layoutParams = layoutParams
    }
}
