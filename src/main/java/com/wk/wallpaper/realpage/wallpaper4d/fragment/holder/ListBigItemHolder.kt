/*
 * Fills one row of three wallpaper cards from a view binding, taking the first three RecordsBean
 * entries of the list in order. For each card, bindItems loads the cover, sets the type tags, sets
 * the title and click handlers, and shows the slot number in test mode. Clicks go to the base
 * holder's click listener with slot index 0, 1 or 2. The owner can call setPreviewHeight to resize
 * the preview area.
 */
package com.wk.wallpaper.realpage.wallpaper4d.fragment.holder

import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.telravik.tool.base.ext.onClick
import com.wk.wallpaper.bean.WallPaperSourceBean
import com.wk.wallpaper.databinding.AdapterHolder4dMiddleListBigItemBinding
import com.wk.wallpaper.realpage.middlepage.data.AdapterData
import java.util.ArrayList
import unnamed.EnvironmentFlags
import unnamed.NumberUtils
import unnamed.RandomColorDrawables
import unnamed.ImageLoader
import unnamed.TransformHelper
import unnamed.Transitions

class ListBigItemHolder(
    val binding: AdapterHolder4dMiddleListBigItemBinding,
    val paperId: Int
) : BasePaperHolder(binding.root) {

    override fun bind(data: AdapterData<*>) {
    }

    override fun bindItems(items: ArrayList<AdapterData<*>>) {
        // An empty list leaves every view as it was. Otherwise indices 0 to 2 are read as
        // RecordsBean, so the list is expected to hold at least three such records.
        if (items.size == 0) {
            return
        }
        val bean1 = items[0].data as WallPaperSourceBean.RecordsBean
        val bean2 = items[1].data as WallPaperSourceBean.RecordsBean
        val bean3 = items[2].data as WallPaperSourceBean.RecordsBean
        //第一个items
        run {
            //图片加载
            imageLoader(bean1, binding.ivFirstCover)
            //类型标志
            setPicTypeShow(
                bean1,
                binding.ivFirstTag1,
                binding.ivFirstTag2,
                binding.ivFirstTag3
            )
            bindItem(bean1, binding.tvFirstTitle, binding.ivFirstIcon, 0, binding.rlFirstItem)
            //设置序号
            setNumberVisibility(0, binding.tvFirstNumber)
            // Only the first card reports onItemBound, with slot 0. The other two cards report
            // nothing on bind.
            getClickListener()?.onItemBound(0, bean1)
        }
        //第二个item
        run {
            //图片加载
            imageLoader(bean2, binding.ivSecondCover)
            //类型标志
            setPicTypeShow(
                bean2,
                binding.ivSecondTag1,
                binding.ivSecondTag2,
                binding.ivSecondTag3
            )
            //文字标签
            bindItem(bean2, binding.tvSecondTitle, binding.ivSecondIcon ,1,  binding.rlSecondItem)
            //设置序号
            setNumberVisibility(1, binding.tvSecondNumber)
        }
        //第三个item
        run {
            //图片加载
            imageLoader(bean3, binding.ivThirdCover)
            //类型标志
            setPicTypeShow(
                bean3,
                binding.ivThirdTag1,
                binding.ivThirdTag2,
                binding.ivThirdTag3
            )
            bindItem(bean3, binding.tvThirdTitle, binding.ivThirdIcon,2,  binding.rlThirdItem)
            //设置序号
            setNumberVisibility(2, binding.tvThirdNumber)
        }
        // 各位置暂无额外处理
        when (getBindPosition()) {
            2 -> {
            }
            1 -> {
            }
            0 -> {
            }
        }
    }

    private fun bindItem(
        item: WallPaperSourceBean.RecordsBean,
        textView: TextView,
        iconView: ImageView,
        position: Int,
        itemView: RelativeLayout
    ) {
        // A null title is shown as an empty string.
        textView.text = item.title ?: ""

        iconView.onClick {
            // 各位置暂无额外处理
            when (getBindPosition()) {
                2 -> {
                }
                1 -> {
                }
                0-> {
                }
            }
            // The position is the card's slot within this row, not the adapter position. Icon and
            // card clicks report the same slot and record.
            getClickListener()?.onItemClick(position, item)
        }

        itemView.onClick {
            getClickListener()?.onItemClick(position, item)
        }
    }

    private fun imageLoader(item: WallPaperSourceBean.RecordsBean, iv: ImageView) {
        // Loads the small source URL, center-cropped to the root view's current size. A random
        // colour drawable shows while loading and on error, quality 80 goes to the transform
        // options, and the image cross-fades in.
        val builder = ImageLoader.with(itemView)
            .load(item.sourceUrlSmall)
            .centerCrop()
            .placeholder(RandomColorDrawables.randomDrawable())
            .error(RandomColorDrawables.randomDrawable())
            .override(binding.root.width, binding.root.height)
            .applyOptions(TransformHelper().apply { setQuality(80) })
            .transition(Transitions.crossFade())
        //低于 Android O 时使用固定加载尺寸
        val finalBuilder = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // This second override replaces the root-sized target with 164 by 260 dp converted to
            // pixels, and dontAnimate drops the cross-fade.
            builder.override(NumberUtils.dpToPx(164F), NumberUtils.dpToPx(260F)).dontAnimate()
        } else {
            builder
        }

        finalBuilder.into(iv)
    }

    /**
     * 按类型显示对应的标志
     */
    private fun setPicTypeShow(
        item: WallPaperSourceBean.RecordsBean,
        new1: ImageView,
        new2: ImageView,
        new3: ImageView
    ) {

        // Type 1 shows only the first tag, type 10 only the third, and any other type hides both.
        // The second tag's visibility is not set here.
        when (item.type) {
            1 -> {
                new1.visibility = View.VISIBLE
                new3.visibility = View.GONE
            }
            10 -> {
                new1.visibility = View.GONE
                new3.visibility = View.VISIBLE
            }
            else -> {
                new1.visibility = View.GONE
                new3.visibility = View.GONE
            }
        }
    }

    private fun setNumberVisibility(position: Int, number: TextView) {
        // Outside test mode the number view is left as the layout set it. In test mode it shows
        // the slot index, for example "2" for the third card.
        if (EnvironmentFlags.isTestMode()) {
            number.visibility = View.VISIBLE
            number.text = position.toString()
        }
    }

    /**
     * 设置高度
     */
    fun setPreviewHeight(preViewHeight: Int) {
        // The params are changed and assigned back so that the view requests a new layout with the
        // new height in pixels.
        val cParams = binding.layoutPreview.layoutParams
        cParams.height = preViewHeight
        binding.layoutPreview.layoutParams = cParams
    }
}
