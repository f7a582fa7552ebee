/*
 * Shows a bottom-anchored dialog with a four-column grid of particle previews loaded from a JSON
 * asset, and reports the tapped particle to the caller. onCreate styles the window and builds the
 * adapter and grid. It then reads and parses the asset on a worker thread and posts the list back
 * to the main thread for the adapter. The item whose preview_img matches selectedParticle shows a
 * selection marker, and a tap calls onParticleSelected and then closes the dialog.
 */
package com.wk.wallpaper.realpage.wallpaper4d.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.app.AppCompatDialog
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tools.base.ui.GridSpaceDecoration
import com.wk.wallpaper.R
import com.wk.wallpaper.databinding.DialogUnityParticleBinding
import com.xm.interaction.model.ParticleBean
import unnamed.DisplayUtils
import unnamed.ImageLoader
import unnamed.StringDecryptor
import unnamed.ThreadUtil

/**
 * When selectedParticle is null, each item's preview_img is compared with null, and
 * onParticleSelected receives the item that was tapped.
 */
class ParticleDialog(
    context: Context,
    val selectedParticle: ParticleBean? = null,
    val onParticleSelected: (ParticleBean) -> Unit
) : AppCompatDialog(context, R.style.common_dialog_with_dim) {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        // Zero decor padding together with MATCH_PARENT width lets the sheet span the full screen
        // width at the bottom.
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.attributes?.gravity = Gravity.BOTTOM
        window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Android requires window features to be requested before setContentView, so this call
        // must stay above it.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        val binding =
            DialogUnityParticleBinding.inflate(LayoutInflater.from(context), null, false)
        setContentView(binding.root)
        val particleAdapter = object : BaseQuickAdapter<ParticleBean, BaseViewHolder>(R.layout.adapter_unity_particle_list_item) {
            override fun convert(holder: BaseViewHolder, item: ParticleBean) {
                ImageLoader.with(holder.itemView.context).load(item.preview_img)
                    .placeholder(R.drawable.icon_lazy_home_loading)
                    .into(holder.getView<ImageView>(R.id.iv_preview))
                // Selection is matched by preview_img value, not by object identity, so two
                // particles sharing a preview image would both show the marker.
                if (item.preview_img.equals(selectedParticle?.preview_img)) {
                    holder.setVisible(R.id.iv_selected, true)
                } else {
                    holder.setVisible(R.id.iv_selected, false)
                }
            }
        }
        // The callback runs before dismiss, so the caller gets the choice while the dialog is
        // still showing; the marker is not refreshed because the dialog closes.
        particleAdapter.setOnItemClickListener { adapter, view, position ->
            val particleItem = particleAdapter.getItem(position)
            onParticleSelected.invoke(particleItem)
            dismiss()
        }
        binding.recyclerView.layoutManager = GridLayoutManager(context, 4)
        // The first argument repeats the grid's column count of 4.
        binding.recyclerView.addItemDecoration(
            GridSpaceDecoration(
                4,
                DisplayUtils.dpToPx(8f),
                DisplayUtils.dpToPx(8f),
                DisplayUtils.dpToPx(12f)
            )
        )
        // The adapter is attached with no data, so the grid stays empty until the worker thread's
        // result arrives.
        binding.recyclerView.adapter = particleAdapter
        // Parse the particle list from assets off the main thread, then hand it to the adapter
        ThreadUtil.runOnWorkerThread {
            val open = context.assets.open(StringDecryptor.decrypt(""))
            val data = open.readBytes()
            val str = String(data, Charsets.UTF_8)
            val particleList = JSON.parseArray(str, ParticleBean::class.java)
            ThreadUtil.runOnMainThread {
                // setList updates the RecyclerView, so it must run on the main thread.
                particleAdapter.setList(particleList)
            }
        }
        binding.closeButton.setOnClickListener {
            dismiss()
        }
    }
}
