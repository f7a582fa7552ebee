/*
 * Wraps a constructor reference such as ::LargeGalleryHolder as the factory type the registers
 * store; invoke only calls it.
 */
package com.calderio.balalaper.widget.widgets

import android.content.Context
import unnamed.WidgetViewHolderFactory

/** 注册表里一个样式的创建：按小组件的样式数据 (JSON) 新建该样式的视图持有者 */
class WidgetHolderFactory(private val create: (Context, String) -> WidgetViewHolder) :
    WidgetViewHolderFactory<Context, String, WidgetViewHolder> {

    override fun invoke(context: Context, s: String): WidgetViewHolder = create(context, s)
}
