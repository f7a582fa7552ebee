/*
 * Displays a list of HomePosterBean entries in a RecyclerView with one image per row.
 * onCreateViewHolder inflates the item layout into a binding, and onBindViewHolder hands the bean
 * at that position to ItemHolder, which loads its background into the image view.
 */
package com.wk.wallpaper.realpage.middlepage.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.wk.wallpaper.R
import com.wk.wallpaper.bean.HomePosterBean
import com.wk.wallpaper.databinding.AdapterHolderMiddleChosenItemBinding
import unnamed.ImageLoader

class MiddleChosenAdapter : RecyclerView.Adapter<MiddleChosenAdapter.ItemHolder>() {

    private var items = arrayListOf<HomePosterBean>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        holder.bind(items[position])
    }

    /**
     * Keeps the passed list itself rather than a copy, so later changes the caller makes to it
     * show up on the next bind; notifyDataSetChanged then redraws every row.
     */
    fun setItems(items: ArrayList<HomePosterBean>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val inflate =
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_holder_middle_chosen_item, parent, false)
        return ItemHolder(AdapterHolderMiddleChosenItemBinding.bind(inflate))
    }

    class ItemHolder(val binding:AdapterHolderMiddleChosenItemBinding) : RecyclerView.ViewHolder(binding.root){
        fun bind(bean: HomePosterBean){
            ImageLoader.with(binding.root).load(bean.getBackGround()).into(binding.imageView)
        }
    }
}
