/*
 * Renders a list of HomePosterBean items as inflated child views inside one container. Each bind
 * clears the container and rebuilds it. For every poster it loads the background with a random
 * placeholder colour and attaches a click handler that reports the item's index and bean to the
 * current click listener.
 */
package com.wk.wallpaper.realpage.wallpaper4d.fragment.holder

import android.view.LayoutInflater
import com.telravik.tool.base.ext.onClick
import com.wk.wallpaper.R
import com.wk.wallpaper.bean.HomePosterBean
import com.wk.wallpaper.databinding.AdapterHolder4dMiddleChosenBinding
import com.wk.wallpaper.databinding.AdapterHolderMiddleChosenItemBinding
import com.wk.wallpaper.realpage.middlepage.data.AdapterData
import unnamed.ImageLoader
import unnamed.RandomColorDrawables

class ChosenHolder(private val binding: AdapterHolder4dMiddleChosenBinding) :
    BasePaperHolder(binding.root) {

    override fun bind(adapterData: AdapterData<*>) {
        // Clearing first stops a reused holder from appending to the previous item views.
        binding.itemContainer.removeAllViews()
        // The data must be a list of HomePosterBean; otherwise the cast inside the loop throws
        // ClassCastException.
        val list = adapterData.data as ArrayList<*>
        val l = list.iterator()
        var index = 0
        while (l.hasNext()) {
            val item = l.next() as HomePosterBean
            if (getBindPosition() != 2) {
                getBindPosition()
            }
            // Inflated with the root for layout params but not attached; addView below attaches
            // it.
            val itemBinding = AdapterHolderMiddleChosenItemBinding.inflate(
                LayoutInflater.from(
                    binding.root.context
                ), binding.root, false
            )
            // Every item after the first gets base_dp_7 of top padding, which spaces the items
            // without a leading gap.
            if (index != 0) {
                itemBinding.root.setPadding(
                    0,
                    binding.root.resources.getDimension(R.dimen.base_dp_7).toInt(),
                    0,
                    0
                )
            }
            ImageLoader.withView(binding.root).load(item.backGround).placeholder(RandomColorDrawables.randomDrawable()).into(itemBinding.imageView)
            // Copied into a val so that each click handler keeps its own index rather than the
            // counter's final value.
            val position = index
            itemBinding.root.onClick {
                // The listener is read at click time, so one set after bind still receives clicks.
                // With no listener set, the click does nothing.
                val clickListener = getClickListener()
                if (clickListener != null) {
                    clickListener.onPosterClick(
                        position,
                        list[position] as HomePosterBean
                    )
                }
                if (getBindPosition() != 2) {
                    getBindPosition()
                }
            }
            binding.itemContainer.addView(itemBinding.root)
            index++
        }
    }

    fun getBinding() = binding

    override fun bindItems(list: ArrayList<AdapterData<*>>) {
    }

}
