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

    private fun updateTypeViews(bean: WallPaperSourceBean.RecordsBean) {
        binding.typeBadge.visibility = View.GONE
        binding.vipTag.visibility = View.GONE
        when (bean.type) {
            20 -> binding.typeBadge.visibility = View.VISIBLE
            10 -> {
                if (!VersionGate.allowsVersion110750()) {
                    binding.vipTag.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun loadInfo(data: WallPaperSourceBean.RecordsBean) {
        binding.titleText.text = data.title ?: ""
        binding.payTag.visibility = if (data.isPayEnable) View.VISIBLE else View.GONE

        binding.thumbnail.onClick {
            if (getPageType() != 2 && getPageType() != 1) {
                getPageType()
            }
            listener?.onItemClick(adapterPosition, data)
        }
    }

    private fun loadThumbnail(bean: WallPaperSourceBean.RecordsBean) {
        val options: RequestOptions<TransformHelper> = TransformHelper()
        options.setQuality(80)
        val builder = ImageLoader.with(itemView)
            .load(bean.sourceUrlSmall)
            .centerCrop()
            .placeholder(RandomColorDrawables.randomDrawable())
            .error(RandomColorDrawables.randomDrawable())
            .override(binding.root.width, binding.root.height)
            .apply(options)
            .transition(Transitions.crossFade())

        val finalBuilder = if (Build.VERSION.SDK_INT < 26) {
            builder
                .override(NumberUtils.dpToPx(164f), NumberUtils.dpToPx(260f))
                .dontAnimate(true)
        } else {
            builder
        }

        finalBuilder.into(binding.thumbnail)
    }

    override fun bind(data: AdapterData<*>) {
        val bean = data.data as WallPaperSourceBean.RecordsBean

        loadThumbnail(bean)
        updateTypeViews(bean)
        loadInfo(bean)

        // 扩展点回调
        listener?.onItemBound(adapterPosition, bean)

        if (getPageType() != 2 && getPageType() != 1) {
            getPageType()
        }
    }

    fun getBinding(): AdapterHolderMiddleListItemBinding = binding

    /**
     * 动态设置图片容器高度
     */
    fun setItemHeight(height: Int) {
        val layoutParams = binding.thumbnailContainer.layoutParams
        layoutParams.height = height
        binding.thumbnailContainer.layoutParams = layoutParams
    }
}
