/*
 * Draws the category labels of a horizontal label list. The selected label gets black text on a
 * white rounded background, and the others get translucent black text with no background. A tap
 * moves the isSelect flags, reports the label through the inherited listener, and rebinds every
 * row so that the colours follow the flags.
 */
package com.quavetix.wallpaper.home

import android.content.Context
import android.graphics.Color
import com.noober.background.drawable.DrawableCreator
import com.wk.wallpaper.bean.WallPaperCategoryBean
import com.wk.wallpaper.realpage.home.adapter.LazyLabelAdapter
import unnamed.dp

class FakeLazyLabelAdapter(context: Context, list: List<WallPaperCategoryBean>?, layoutId: Int) :
   LazyLabelAdapter(context, list, layoutId) {

   override fun onBindViewHolder(holder: LazyLabelAdapter.LabelHorizonListViewHolder, i: Int) {
      // Binds nothing when the list is null.
      val bean = items?.get(i) ?: return
      holder.titleView?.text = bean.name
      val isSelect = bean.isSelect

      // Rebuilt on every bind: a white gradient at both ends with 4dp corners, used only for the
      // selected label.
      val bg = DrawableCreator.Builder()
         .setGradientColor(Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF"))
         .setGradientAngle(90)
         .setCornersRadius(4f.dp(), 4f.dp(), 4f.dp(), 4f.dp())
         .build()

      if (isSelect) {
         holder.titleView?.setTextColor(Color.parseColor("#000000"))
         holder.container?.background = bg
      } else {
         holder.titleView?.setTextColor(Color.parseColor("#66000000"))
         holder.container?.background = null
      }
      holder.container?.setOnClickListener {
         if (currentPosition != i) {
            items?.get(currentPosition)?.isSelect = false
            selectedPosition = i
            items?.get(currentPosition)?.isSelect = true
         }
         // The listener is told, and the whole list redrawn, on every tap, including a tap on a
         // label that is already selected.
         getListener()?.onLabelSelected(i, items?.get(i)!!)
         notifyDataSetChanged()
      }
   }

}
