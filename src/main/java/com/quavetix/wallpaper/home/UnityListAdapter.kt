package com.quavetix.wallpaper.home

import android.widget.ImageView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.unity3d.player.R
import com.xm.interaction.model.Wp3DItemData
import unnamed.bc
import unnamed.ii
import unnamed.sh
import unnamed.tk

class UnityListAdapter(layoutResId: Int) : BaseQuickAdapter<Wp3DItemData, BaseViewHolder>(layoutResId) {
   override fun convert(holder: BaseViewHolder, item: Wp3DItemData) {
      // tv_title comes from the Unity player's R, while the image and vip ids come from the app's
      // R.
      holder.setText(R.id.tv_title, item.name)
      bc.ooooO00(holder.itemView.context)
         .load(item.preview_img)
         .o00o000(tk().oo000oOo(sh(), ii(SizeUtils.dp2px(16f))))
         .o0O00000(holder.getView<ImageView>(com.syteza.server.ctseligib.a.R.id.iv_item_img))
      // The vip badge is hidden for every item in this list.
      holder.setVisible(com.syteza.server.ctseligib.a.R.id.iv_vip, false)
   }
}
