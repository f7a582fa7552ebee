/*
 * Binds each Wp3DItemData to a grid cell. The name goes into the title, preview_img is loaded
 * center-cropped with 16dp rounded corners, and the VIP badge is always hidden.
 */
package com.quavetix.wallpaper.home

import android.widget.ImageView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.unity3d.player.R
import com.xm.interaction.model.Wp3DItemData
import unnamed.CenterCrop
import unnamed.ImageLoader
import unnamed.RoundedCorners
import unnamed.TransformHelper

class UnityListAdapter(layoutResId: Int) : BaseQuickAdapter<Wp3DItemData, BaseViewHolder>(layoutResId) {
   override fun convert(holder: BaseViewHolder, item: Wp3DItemData) {
      // The title id comes from com.unity3d.player.R, while the image and badge ids come from the
      // app's own R class.
      holder.setText(R.id.tv_title, item.name)
      ImageLoader.with(holder.itemView.context)
         .load(item.preview_img)
         .applyOptions(TransformHelper().transform(CenterCrop(), RoundedCorners(SizeUtils.dp2px(16f))))
         .into(holder.getView<ImageView>(com.syteza.server.ctseligib.a.R.id.iv_item_img))
      holder.setVisible(com.syteza.server.ctseligib.a.R.id.iv_vip, false)
   }
}
