/*
 * Shows wallpaper records as rows inflated from dialog_new_user_item, each with a Glide-loaded
 * thumbnail, a badge chosen by record type, a title, and pay and selection markers. Data comes in
 * only through setItems, which replaces the backing list and redraws every row. A tap on a row's
 * image goes to the registered OnItemClickListener with that row's position and is also reported
 * to EventTracker.
 */
package com.wp.host.module.main.adapter

import android.annotation.SuppressLint
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.wk.wallpaper.bean.WallPaperSourceBean
import com.wp.host.R
import com.wp.host.databinding.DialogNewUserItemBinding
import unnamed.EventTracker
import unnamed.NumberUtils
import unnamed.StringDecryptor

class NewUserListAdapter : RecyclerView.Adapter<NewUserListAdapter.viewHolder>() {

    /**
     * Public and mutable, but only setItems also notifies the adapter, so edits made straight to
     * this list stay off screen until the next notify.
     */
    val items: ArrayList<WallPaperSourceBean.RecordsBean> = arrayListOf()
    /**
     * Stays null until setOnItemClickListener is called; until then an image tap is only tracked.
     */
    private var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: viewHolder, position: Int) {
        val item = items[position]
        loadImage(holder.binding, holder.itemView, item)
        updateTypeVisibility(holder.binding, item)
        bindTitle(holder.binding, item)
        // Only the image view is clickable, not the whole row, and the position used here is the
        // one captured at bind time.
        holder.binding.ivItemImg.setOnClickListener {
            listener?.onItemClick(position)
            // The event label ends with the 1-based position, so a tap on the item at position 2
            // is tracked with a trailing "3".
            EventTracker.trackClick(
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("") + (position + 1),
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): viewHolder {
        val binding = DialogNewUserItemBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.dialog_new_user_item, parent, false))
        return viewHolder(binding)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<WallPaperSourceBean.RecordsBean>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    private fun loadImage(binding: DialogNewUserItemBinding, itemView: View, item: WallPaperSourceBean.RecordsBean) {
        // Requests the image at the row root's current width and height, center-cropped, with the
        // placeholder shown while loading and on error, and a cross-fade when it arrives.
        var glideMainRequest = Glide.with(itemView)
            .load(item.sourceUrlSmall)
            .centerCrop()
            .placeholder(R.drawable.icon_common_placeholder)
            .error(R.drawable.icon_common_placeholder)
            .override(binding.root.width, binding.root.height)
            .apply(RequestOptions().apply { encodeQuality(80) })
            .transition(DrawableTransitionOptions.withCrossFade())

        // Below Android O (API 26) the size is replaced by a fixed 164 x 260 dp and the memory
        // cache is skipped for these images.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            glideMainRequest = glideMainRequest.override(NumberUtils.dpToPx(164F), NumberUtils.dpToPx(260F)).skipMemoryCache(true)
        }
        glideMainRequest.into(binding.ivItemImg)
    }

    private fun updateTypeVisibility(binding: DialogNewUserItemBinding, item: WallPaperSourceBean.RecordsBean) {
        // Rows are recycled, so every branch sets the badge explicitly; only type 10 shows it, and
        // type 1 and any other value hide it.
        when (item.type) {
            1 -> {
                binding.ivSmallIcon4d.visibility = View.GONE
            }
            10 -> {
                binding.ivSmallIcon4d.visibility = View.VISIBLE
            }
            else -> {
                binding.ivSmallIcon4d.visibility = View.GONE
            }
        }
    }

    private fun bindTitle(binding: DialogNewUserItemBinding, item: WallPaperSourceBean.RecordsBean) {
        // A null title becomes blank text, so a recycled row never keeps the previous record's
        // title.
        binding.tvTitle.text = item.title ?: ""

        if (item.isPayEnable) {
            binding.tvTitleImg.visibility = View.VISIBLE
        } else {
            binding.tvTitleImg.visibility = View.GONE
        }

        if (item.isSelected) {
            binding.ivSel.visibility = View.VISIBLE
        } else {
            binding.ivSel.visibility = View.GONE
        }
    }

    inner class viewHolder(itemView: DialogNewUserItemBinding) : RecyclerView.ViewHolder(itemView.root) {
        var binding: DialogNewUserItemBinding

        init {
            binding = itemView
        }
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
}
