/*
 * Shows a horizontal row of wallpapers from one collection, with an extra trailing cell that opens
 * the full collection. setData appends an empty record to mark that last cell. onBindViewHolder
 * then lets LinearViewHolder.bind show either the "more" layout or the cover and title. Tapping a
 * wallpaper first saves the collection's wallpaper list to RecordCache, then navigates with the
 * tapped index. Tapping "more" passes the collection's id, title, background and text to another
 * route. Both click handlers depend on the CollectionBean given at construction and do nothing
 * useful for it when it is null.
 */
package com.wk.wallpaper.realpage.chosen.adapter

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.telravik.tool.base.ext.onClick
import com.wk.wallpaper.R
import com.wk.wallpaper.bean.CollectionBean
import com.wk.wallpaper.bean.WallPaperSourceBean
import com.wk.wallpaper.databinding.LayoutChosenLinearHolderItemBinding
import com.wk.wallpaper.realpage.details.vm.WallpaperViewModel
import unnamed.CacheStrategy
import unnamed.EventTracker
import unnamed.ImageLoader
import unnamed.Logger2
import unnamed.NumberUtils
import unnamed.RandomColorDrawables
import unnamed.RecordCache
import unnamed.StringDecryptor

class ChosenItemAdapter(
    mContext : Context,
    collectionBean: CollectionBean?
) : RecyclerView.Adapter<ChosenItemAdapter.LinearViewHolder>() {
    val context = mContext
    val collection = collectionBean
    private var items = mutableListOf<WallPaperSourceBean.RecordsBean>()
    private val wallpaperViewModel = WallpaperViewModel(context,1)
    private var position = 0
    private var label = ""

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The empty record is added to the caller's list object itself, and that list becomes the
     * adapter's data. Three records therefore give itemCount 4, with index 3 as the "more" cell.
     */
    fun setData(data: MutableList<WallPaperSourceBean.RecordsBean>,position:Int,label:String) {
        // Trailing empty item is shown as the "more" entry
        data.add(WallPaperSourceBean.RecordsBean() )
        items = data
        this.position = position
        this.label = label
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: LinearViewHolder, position: Int) {
        // Only the final index is treated as the "more" cell. With itemCount 4, position 3 shows
        // the layout and positions 0 to 2 show wallpapers.
        holder.bind(items[position],position==itemCount-1)
        EventTracker.trackShow(StringDecryptor.decrypt(""),items[position].sourceId, items[position].id)

        // collection?.run skips navigation entirely when no CollectionBean was supplied.
        holder.binding.layoutMore.setOnClickListener {
            collection?.run {
                ARouter.getInstance().build(
                    StringDecryptor.decrypt("")
                ).withInt(StringDecryptor.decrypt(""),4)
                    .withInt(StringDecryptor.decrypt(""),categoryId)
                    .withString(StringDecryptor.decrypt(""),title)
                    .withString(StringDecryptor.decrypt(""),backGround)
                    .withString(StringDecryptor.decrypt(""),title)
                    .withString(StringDecryptor.decrypt(""),text)
                    .navigation()
            }

        }


        // The listener captures the position passed to this bind, so it sends the index the row
        // had when it was last bound.
        holder.itemView.onClick {
            try{
                // The list is stored before navigating, so the next screen can read it back by the
                // index sent below. Any exception from saving or navigating is logged, and the tap
                // then has no effect.
                RecordCache.save(collection?.wallpaperInfoDtos)
                ARouter.getInstance().build(
                    StringDecryptor.decrypt("")
                ).withString(StringDecryptor.decrypt(""), collection?.categoryId?.toString() ?: "")
                    .withInt(StringDecryptor.decrypt(""), 0)
                    .withInt(StringDecryptor.decrypt(""), position)
                    .withInt(StringDecryptor.decrypt(""),1)
                    .withInt(StringDecryptor.decrypt(""),items[position].type)
                    .withInt(StringDecryptor.decrypt(""),1)
                    .withInt(StringDecryptor.decrypt(""),2)
                    .withString(StringDecryptor.decrypt(""),StringDecryptor.decrypt(""))
                    .navigation()
            }catch (e: Exception){
                Logger2.printDebug(StringDecryptor.decrypt("") + e.message)
            }
        }
    }

    override fun onCreateViewHolder(
        group: ViewGroup, viewType: Int
    ): LinearViewHolder {
        val inflate =
            LayoutInflater.from(context)
                .inflate(R.layout.layout_chosen_linear_holder_item, group, false)
        return LinearViewHolder(
            inflate
        )
    }

    class LinearViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = LayoutChosenLinearHolderItemBinding.bind(itemView)

        fun bind(item: WallPaperSourceBean.RecordsBean?,isLast:Boolean) {
            // The "more" cell returns early, so its title, VIP badge and cover are left as they
            // were.
            if (isLast){
                binding.layoutMore.isVisible = true
                return
            } else {
                binding.layoutMore.isVisible = false
            }
            val isVip = item?.isPayEnable ?: false
            binding.ivVip.isVisible = isVip

            binding.tvTitle.text = item?.title
            var request =
                ImageLoader.with(itemView.context).load(item?.sourceUrlSmall)
                    .centerCrop()
                    .placeholder(RandomColorDrawables.randomDrawable())
                    .diskCacheStrategy(CacheStrategy.defaultStrategy())
            // Below Android O, the load is sized to 164×260 dp and kept out of the memory cache.
            // Newer versions load at the view's own size and use the memory cache.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                request = request.override(
                    NumberUtils.dpToPx(164.0f),
                    NumberUtils.dpToPx(260.0f)
                ).skipMemoryCache(true)
            }
            request.into(binding.ivCover)
        }
    }

}
