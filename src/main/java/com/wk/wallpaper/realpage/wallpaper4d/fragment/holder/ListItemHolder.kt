/*
 * Binds one wallpaper record into a list cell: it loads a small cover image, shows at most one of
 * two badges based on the record's type, sets the title and wires a click on the cover. bind is
 * the entry point; it casts the adapter payload to a RecordsBean and passes that to loadImage,
 * updateVisibility and bindInfo in turn, then reports the item as shown to the click listener.
 * setImageHeight lets the owner resize the image container independently of binding.
 */
package com.wk.wallpaper.realpage.wallpaper4d.fragment.holder

import android.os.Build
import android.view.View
import androidx.core.view.isVisible
import com.telravik.tool.base.ext.setClickAction
import com.wk.wallpaper.bean.WallPaperSourceBean
import com.wk.wallpaper.databinding.AdapterHolder4dMiddleListItemBinding
import com.wk.wallpaper.realpage.middlepage.data.AdapterData
import unnamed.EnvironmentFlags
import unnamed.ImageLoader
import unnamed.NumberUtils
import unnamed.RandomColorDrawables
import unnamed.TransformHelper
import unnamed.Transitions

class ListItemHolder(binding: AdapterHolder4dMiddleListItemBinding) :
    BasePaperHolder(binding.root) {

    val binding = binding

    override fun bind(data: AdapterData<*>) {
        // The cast throws ClassCastException if the adapter hands this holder any other payload
        // type.
        val bean = data.getData() as WallPaperSourceBean.RecordsBean
        loadImage(bean)
        updateVisibility(bean)
        bindInfo(bean)
        // Runs on every bind, so a recycled holder rebound to the same position reports the show
        // again.
        getClickListener()?.onItemShow(adapterPosition, bean)
        when (getBindPosition()) {
            1 -> {}
            2 -> {}
        }
        if (EnvironmentFlags.isTestMode()) {
            binding.positionText.isVisible = true
            binding.positionText.text = "$adapterPosition"
        }
    }

    private fun loadImage(bean: WallPaperSourceBean.RecordsBean) {
        var request = ImageLoader.with(itemView)
            .load(bean.getSourceUrlSmall())
            .centerCrop()
            .placeholder(RandomColorDrawables.randomDrawable())
            .error(RandomColorDrawables.randomDrawable())
            .override(binding.root.width, binding.root.height)
            .applyOptions(TransformHelper().apply { setQuality(80) })
            .transition(Transitions.crossFade())
        // Before Android O the request's size is replaced by a fixed 164 by 260 dp instead of the
        // root's current width and height, and dontAnimate is applied on top of the crossfade.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            request = request.override(NumberUtils.dpToPx(164f), NumberUtils.dpToPx(260f))
                .dontAnimate()
        }
        request.into(binding.cover)
    }

    private fun bindInfo(bean: WallPaperSourceBean.RecordsBean) {
        binding.title.text = bean.getTitle() ?: ""
        // The handler captures the bean from this bind, so a later rebind replaces it with a
        // handler for the new record.
        setClickAction(binding.cover) {
            when (getBindPosition()) {
                1 -> {}
                2 -> {}
            }
            getClickListener()?.onItemClick(adapterPosition, bean)
        }
    }

    private fun updateVisibility(data: WallPaperSourceBean.RecordsBean) {
        // Both badges are set in every branch so a recycled view never keeps a badge from its
        // previous record; type 1 shows badgeOne, 10 shows badgeTen, anything else hides both.
        when (data.type) {
            1 -> {
                binding.badgeOne.visibility = View.VISIBLE
                binding.badgeTen.visibility = View.GONE
            }

            10 -> {
                binding.badgeOne.visibility = View.GONE
                binding.badgeTen.visibility = View.VISIBLE
            }

            else -> {
                binding.badgeOne.visibility = View.GONE
                binding.badgeTen.visibility = View.GONE
            }
        }
    }

    override fun bindItems(data: ArrayList<AdapterData<*>>) {
    }

    fun setImageHeight(height: Int) {
        val layoutParams = binding.imageContainer.layoutParams
        layoutParams.height = height
        // Reassigning the params, not just mutating them, makes the view request a new layout with
        // the new height.
        binding.imageContainer.layoutParams = layoutParams
    }
}
