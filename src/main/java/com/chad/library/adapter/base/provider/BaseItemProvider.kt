package com.chad.library.adapter.base.provider

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.lang.ref.WeakReference
import unnamed.ViewInflater

/**
 * 描述　: 支持 BaseProviderMultiAdapter 的布局视图提供者
 */
abstract class BaseItemProvider<T> {
    private var adapterRef: WeakReference<BaseProviderMultiAdapter<T>?>? = null

    //上下文引用
    lateinit var context: Context

    //点击的id集合
    private val clickIdList by lazy(LazyThreadSafetyMode.NONE) { ArrayList<Int>() }

    //长按的id集合
    private val longClickIdList by lazy(LazyThreadSafetyMode.NONE) { ArrayList<Int>() }

    /**
     * 布局id
     */
    @get:LayoutRes
    abstract val layoutId: Int

    /**
     * 当前Provider对应的itemType
     *
     * @return viewType
     */
    abstract val itemViewType: Int

    open val adapter: BaseProviderMultiAdapter<T>? get() = adapterRef?.get()

    fun setAdapter(adapter: BaseProviderMultiAdapter<T>) {
        adapterRef = WeakReference(adapter)
    }

    /**
     * 子View点击事件，需要传id参与注册
     *
     * @param viewIds viewIds
     */
    fun addClickViewIds(@IdRes vararg viewIds: Int) {
        for (viewId in viewIds) {
            clickIdList.add(viewId)
        }
    }

    /**
     * 子View 长按事件，需要传id参与注册
     *
     * @param viewIds viewIds
     */
    fun addLongClickViewIds(@IdRes vararg viewIds: Int) {
        for (viewId in viewIds) {
            longClickIdList.add(viewId)
        }
    }

    /**
     * @return 子View点击事件注册id集合
     */
    fun getClickViewIds(): ArrayList<Int> {
        return clickIdList
    }

    /**
     * @return 子View长按事件注册id集合
     */
    fun getLongClickViewIds(): ArrayList<Int> {
        return longClickIdList
    }

    /**
     * 创建ViewHolder
     * 默认将item根据 [layoutId] 进行视图填充
     *
     * @param parent   parent
     * @param viewType viewType
     * @return viewHolder
     */
    open fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(ViewInflater.inflate(parent, layoutId))
    }

    /**
     * 当ViewHolder创建之后会回调该方法
     *
     * @param viewHolder viewHolder
     * @param viewType   viewType
     */
    open fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {}

    /**
     * item的所有view出现在屏幕上之后调用
     *
     * @param holder
     */
    open fun onViewAttachedToWindow(holder: BaseViewHolder) {}

    /**
     * item的所有view离开屏幕后调用
     *
     * @param holder
     */
    open fun onViewDetachedFromWindow(holder: BaseViewHolder) {}

    /**
     * 数据绑定
     *
     * @param helper viewHolder
     * @param data   data
     */
    abstract fun convert(helper: BaseViewHolder, data: T)

    /**
     * 以payloads方式更新数据，可选择实现
     *
     * @param helper   viewHolder
     * @param data     data
     * @param payloads payloads
     */
    open fun convertPayloads(helper: BaseViewHolder, data: T, payloads: List<Any?>) {}

    //region 点击事件监听处理

    /**
     * item点击事件
     *
     * @param helper   viewHolder
     * @param view     view
     * @param data     data
     * @param position position
     */
    open fun onClick(helper: BaseViewHolder, view: View, data: T, position: Int) {}

    /**
     * item长按事件
     *
     * @param helper   viewHolder
     * @param view     view
     * @param data     data
     * @param position position
     * @return result
     */
    open fun onItemLongClick(helper: BaseViewHolder, view: View, data: T, position: Int) =
        false

    /**
     * 子view点击事件
     * 需要通过[addClickViewIds]主动注册，才会收到回调
     *
     * @param helper   viewHolder
     * @param view     view
     * @param data     data
     * @param position position
     */
    open fun onChildClick(helper: BaseViewHolder, view: View, data: T, position: Int) {}

    /**
     * 子view长按事件
     * 需要通过[addLongClickViewIds]主动注册，才会收到回调
     *
     * @param helper   viewHolder
     * @param view     view
     * @param data     data
     * @param position position
     * @return result
     */
    open fun onChildLongClick(helper: BaseViewHolder, view: View, data: T, position: Int) =
        false

    //endregion
}
