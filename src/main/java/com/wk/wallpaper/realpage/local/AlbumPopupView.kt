/*
 * Shows a full-width popup that lists albums, each row with a thumbnail and a label built from its
 * key and record count, and reports the tapped row's position to the caller. The init block
 * inflates the content view, builds the adapter over a copy of mData and wires the close,
 * background and row taps, and each of these taps dismisses the popup. showAsDropDown sets the
 * popup's height so it reaches from the anchor down to the bottom of the visible window area.
 */
package com.wk.wallpaper.realpage.local

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.wk.wallpaper.R
import com.wk.wallpaper.bean.WallPaperSourceBean
import unnamed.CenterCrop as CropTransform
import unnamed.DensityUtils2 as DensityUtils
import unnamed.ImageLoader as GlideBuilder
import unnamed.TransformHelper as RequestManager
import unnamed.RoundedCorners as RoundedTransform

class AlbumPopupView(
    private val context: Context,
    val mData: List<Map.Entry<String, ArrayList<WallPaperSourceBean.RecordsBean>>>,
    onItemClick: (position: Int) -> Unit
) :
    PopupWindow(context) {

    init {
        isOutsideTouchable = true
        width = ViewGroup.LayoutParams.MATCH_PARENT
        animationStyle = 0//0表示取消系统默认动画
        setBackgroundDrawable(null)
        contentView=LayoutInflater.from(context).inflate(R.layout.layout_all_album, null, false)
        val mAdapter =
            object : BaseQuickAdapter<Map.Entry<String, ArrayList<WallPaperSourceBean.RecordsBean>>, BaseViewHolder>(
                R.layout.layout_all_album_item, mData.toMutableList()
            ) {
                override fun convert(holder: BaseViewHolder, item: Map.Entry<String, ArrayList<WallPaperSourceBean.RecordsBean>>) {
                    // The label joins the album key, the string from StringDecryptor.decrypt, the
                    // number of records and a closing parenthesis, so with 12 records it ends in
                    // "12)".
                    holder.setText(R.id.tv_album, item.key + unnamed.StringDecryptor.decrypt("") + item.value.size + ")")
                    // The thumbnail comes from the first record, so every album list must hold at
                    // least one record or indexing throws.
                    GlideBuilder.with(holder.itemView.context)
                        .load(item.value[0].sourceUrlSmall)
                        .applyOptions(RequestManager().transform(CropTransform(),RoundedTransform(
                            DensityUtils.dpToPx(8f))))
                        .into(holder.getView<ImageView>(R.id.iv_album))
                }


            }
        // The position indexes the adapter's copy, which keeps mData's order, so the caller can
        // look the album up directly in mData.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClick.invoke(position)
            dismiss()
        }
        contentView.findViewById<RecyclerView>(R.id.rv_list).run {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(this.context)
        }
        contentView.findViewById<View>(R.id.tv_close).setOnClickListener {
            // 事件埋点 - 点击关闭按钮
            unnamed.EventTracker.trackEvent(
                unnamed.StringDecryptor.decrypt(""),
                unnamed.StringDecryptor.decrypt("")
            )
            dismiss()
        }
        contentView.findViewById<View>(R.id.ll_bg).setOnClickListener {
            dismiss()
        }
    }


    override fun showAsDropDown(anchor: View) {
        // 获取可用屏幕高度
        val visibleFrame = Rect()
        anchor.getWindowVisibleDisplayFrame(visibleFrame)
        // 设置弹出框高度
        val location = Rect()
        anchor.getGlobalVisibleRect(location)
        // The height fills the space from the anchor's bottom edge to the visible frame's bottom
        // and is set before super shows the popup. For example, a frame bottom of 2200 and an
        // anchor bottom of 300 give a height of 1900.
        val availableHeight = visibleFrame.bottom - location.bottom
        height = availableHeight
        super.showAsDropDown(anchor)
    }
}
