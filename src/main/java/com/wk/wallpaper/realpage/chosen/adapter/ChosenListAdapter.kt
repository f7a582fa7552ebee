/*
 * Shows a vertical list of collections in which each row has an icon, a title, a text and a
 * horizontal strip of up to ten wallpapers handled by ChosenItemAdapter. setItems swaps in a new
 * list, and each bind then fills one holder from its CollectionBean. Tapping a row may record an
 * event, depending on `from`, and then opens a route through ARouter with the collection's fields.
 */
package com.wk.wallpaper.realpage.chosen.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.telravik.tool.base.ext.onClick
import com.wk.wallpaper.R
import com.wk.wallpaper.bean.CollectionBean
import com.wk.wallpaper.bean.WallPaperSourceBean
import com.wk.wallpaper.databinding.LayoutChosenLinearHolderBinding
import unnamed.EventTracker
import unnamed.StringDecryptor

class ChosenListAdapter(val context: Context, val from: String) :
    RecyclerView.Adapter<ChosenListAdapter.ChosenViewHolder>() {


    /**
     * Starts empty, so the list shows no rows until setItems is called.
     */
    private var items = listOf<CollectionBean>()

    override fun getItemCount(): Int {
        return items.size
    }

    fun setItems(items: List<CollectionBean>) {
        this.items = items
        // Rebinds every row without diffing, so each row builds a fresh inner adapter.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChosenViewHolder {

        var viewHolder = ChosenViewHolder(
            LayoutInflater.from(context).inflate(R.layout.layout_chosen_linear_holder, parent, false)
        )
        return viewHolder

    }

    override fun onBindViewHolder(holder: ChosenViewHolder, position: Int) {

        holder.bindData(items[position], position, from)

    }


    class ChosenViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


        val binding: LayoutChosenLinearHolderBinding = LayoutChosenLinearHolderBinding.bind(itemView)
        /**
         * Belongs to one holder and is reused across binds; it is cleared only when the new data
         * has a wallpaper list.
         */
        private var recordsList: ArrayList<WallPaperSourceBean.RecordsBean> =  arrayListOf()

        fun bindData(data: CollectionBean?, position: Int, from: String) {


            // Both branches set the icon because holders are recycled, so a reused holder would
            // otherwise keep the icon from position 0.
            if(position==0) {
                binding.ivIcon.setImageResource(R.drawable.ic_chosen_hot)

            }else {
                binding.ivIcon.setImageResource(R.drawable.img_topic_mark)
            }


            binding.tvTitle.text = data?.title
            binding.tvText.text = data?.text


            // A new adapter and layout manager are made on every bind, so the inner strip holds no
            // state from earlier rows.
            val mAdapter = ChosenItemAdapter(itemView.context, data)
            binding.rvWallpapers.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            binding.rvWallpapers.adapter = mAdapter


            data?.wallpaperInfoDtos?.let {
                recordsList.clear()

                // only the first 10 wallpapers are shown
                it.forEachIndexed { index, temp ->

                    if (index < 10) {
                        // Each element is cast to RecordsBean, so an element of another type
                        // throws ClassCastException during binding.
                        recordsList.add(temp as WallPaperSourceBean.RecordsBean)
                    }

                }

            }

            data?.let {
                // Nothing is handed to the inner adapter when data is null, so the strip stays
                // empty.
                mAdapter.setData(recordsList, it.categoryId, it.title)
            }


            itemView.onClick {
                data?.let {
                    // Each of the two `from` values maps to its own tracking event; if neither
                    // matches, no event is sent, but navigation still happens.
                    if (from == StringDecryptor.decrypt("")) {
                        EventTracker.track(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                    } else if (from == StringDecryptor.decrypt("")) {
                        EventTracker.track(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                    }
                    // The title is passed under two keys, along with the category id, background
                    // and text of the tapped collection.
                    ARouter.getInstance()
                        .build(StringDecryptor.decrypt(""))
                        .withInt(StringDecryptor.decrypt(""), 4)
                        .withInt(StringDecryptor.decrypt(""), it.categoryId)
                        .withString(StringDecryptor.decrypt(""), it.title)
                        .withString(StringDecryptor.decrypt(""), it.backGround)
                        .withString(StringDecryptor.decrypt(""), it.title)
                        .withString(StringDecryptor.decrypt(""), it.text)
                        .navigation()
                }
            }
        }


    }
}
