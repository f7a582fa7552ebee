package com.wp.host.module.main.adapter

import android.annotation.SuppressLint
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.wk.wallpaper.bean.WallPaperSourceBean
import com.wp.host.R
import com.wp.host.databinding.DialogNewUserItemBinding
import unnamed.EventTracker
import unnamed.NumberUtils
import unnamed.StringDecryptor
import unnamed.bc
import unnamed.si
import unnamed.tk

class NewUserListAdapter : RecyclerView.Adapter<NewUserListAdapter.viewHolder>() {

    val items: ArrayList<WallPaperSourceBean.RecordsBean> = arrayListOf()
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
        holder.binding.itemImage.setOnClickListener {
            listener?.onItemClick(position)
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
        var glideMainRequest = bc.o0oo0oo0(itemView)
            .load(item.sourceUrlSmall)
            .oO0OO0oo()
            .oooO0O0o(R.drawable.icon_common_placeholder)
            .O00OOOO(R.drawable.icon_common_placeholder)
            .o00000o0(binding.root.width, binding.root.height)
            .o00o000(tk().apply { Oooooo0(80) })
            .oO0OO0O0(si.oO000O0o())

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            glideMainRequest = glideMainRequest.o00000o0(NumberUtils.dpToPx(164F), NumberUtils.dpToPx(260F)).oooo0000(true)
        }
        glideMainRequest.o0O00000(binding.itemImage)
    }

    private fun updateTypeVisibility(binding: DialogNewUserItemBinding, item: WallPaperSourceBean.RecordsBean) {
        when (item.type) {
            1 -> {
                binding.smallIcon4d.visibility = View.GONE
            }
            10 -> {
                binding.smallIcon4d.visibility = View.VISIBLE
            }
            else -> {
                binding.smallIcon4d.visibility = View.GONE
            }
        }
    }

    private fun bindTitle(binding: DialogNewUserItemBinding, item: WallPaperSourceBean.RecordsBean) {
        binding.titleText.text = item.title ?: ""

        if (item.isPayEnable) {
            binding.titleImage.visibility = View.VISIBLE
        } else {
            binding.titleImage.visibility = View.GONE
        }

        if (item.isSelected) {
            binding.selectIcon.visibility = View.VISIBLE
        } else {
            binding.selectIcon.visibility = View.GONE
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
