/*
 * Fills the holder's container with one inflated item view per poster in the bound list, loads
 * each poster's background image, and sends clicks to the holder's listener. The container is
 * cleared at the start of each bind, so a recycled holder rebuilds its rows instead of adding to
 * old ones.
 */
package com.wk.wallpaper.realpage.middlepage.holder

import android.view.LayoutInflater
import com.telravik.tool.base.ext.singleClick
import com.wk.wallpaper.R
import com.wk.wallpaper.bean.HomePosterBean
import com.wk.wallpaper.databinding.AdapterHolderMiddleChosenBinding
import com.wk.wallpaper.databinding.AdapterHolderMiddleChosenItemBinding
import com.wk.wallpaper.realpage.middlepage.data.AdapterData
import unnamed.ImageLoader
import unnamed.RandomColorDrawables

class ChosenHolder(val binding: AdapterHolderMiddleChosenBinding) :
    BasePaperHolder(binding.root) {


    override fun bind(data: AdapterData<*>) {
        binding.container.removeAllViews()
        // This cast is unchecked, so bind expects data.data to hold HomePosterBean items.
        val list = data.data as ArrayList<HomePosterBean>
        list.forEachIndexed { index, homePosterBean ->
            when (pageType) {
                2 -> {
                }

                else -> {
                }
            }

            // Passing binding.root as parent with attachToRoot false gives the item layout params
            // without attaching it. addView below attaches it to container.
            val childItemView = AdapterHolderMiddleChosenItemBinding.inflate(
                LayoutInflater.from(binding.root.context),
                binding.root,
                false
            )

            // Only items after the first get a top gap. Three posters give two base_dp_7 gaps and
            // none above the first row.
            if (index != 0) {
                childItemView.root.setPadding(
                    0,
                    binding.root.resources.getDimension(R.dimen.base_dp_7).toInt(),
                    0,
                    0
                )
            }

            // A random colour placeholder shows until the background image loads.
            ImageLoader.with(binding.root)
                .load(homePosterBean.backGround)
                .placeholder(RandomColorDrawables.randomDrawable())
                .into(childItemView.imageView)

            childItemView.root.singleClick {
                // index is captured per item, so list[index] is the same bean as homePosterBean.
                // If listener is null, the tap does nothing.
                listener?.onPosterClick(index, list[index])
                when (pageType) {
                    2 -> {
                    }

                    else -> {
                    }
                }
            }

            binding.container.addView(childItemView.root)
        }
    }
}
