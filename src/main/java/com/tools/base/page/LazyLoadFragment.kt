package com.tools.base.page

import android.os.Bundle
import android.view.View
import androidx.annotation.Keep
import androidx.viewbinding.ViewBinding
import com.telravik.tool.base.fragment.AbstractFragment
import unnamed.LazyFragment

/**
 * desc: 增加懒加载机制 的 fragment 基类
 */
abstract class LazyLoadFragment<T : ViewBinding> : AbstractFragment<T>() {

    private val visibilityHelper = object : LazyFragment(this) {
        override fun loadData() {
            // 委托给子类加载数据
            this@LazyLoadFragment.lazyFetchData()
        }

        override fun onVisibleToUser() {
            this@LazyLoadFragment.onVisible()
        }

        override fun onInvisibleToUser() {
            this@LazyLoadFragment.onInvisible()
        }
    }
    // View 缓存池
    var viewCache: MutableMap<Int, View> = mutableMapOf()


    /**
     * 标记Activity是否已创建
     */
    private var isActivityCreated = false

    /**
     * 标记Fragment的View是否已经创建
     */
    private var isViewCreated = false

    /**
     * 懒加载请求
     */
    @Keep
    abstract fun lazyFetchData()

    // region 桥接接口方法

    /**
     * 当Fragment对用户可见时回调
     * 子类可重写此方法来处理可见时的逻辑
     */
    @Keep
    open fun onVisible() {

    }

    /**
     * 当Fragment对用户不可见时回调
     * 子类可重写此方法来处理不可见时的逻辑
     */
    @Keep
    open fun onInvisible() {

    }

    // endregion

    override fun initView() {
    }

    override fun initData() {
    }

    // region 生命周期回调

    override fun onDestroyView() {
        super.onDestroyView()
        // 清除 View 缓存
        clearViewCache()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        isActivityCreated = true
        if (isViewCreated) {
            visibilityHelper.markViewCreated()
        }
    }

    /**
     * View初始化完成，增加标志位
     *
     * @param view               The View returned by [.onCreateView].
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     * from a previous saved state as given here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isViewCreated = true
        if (isActivityCreated) {
            visibilityHelper.markViewCreated()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        visibilityHelper.onVisibilityChanged()
    }

    override fun onResume() {
        super.onResume()
        // 通知 LazyFragment 恢复用户可见提示
        visibilityHelper.restoreUserVisibleHint()
    }

    fun getCachedView(viewId: Int): View? {
        var view = viewCache[viewId]
        if (view == null) {
            // 如果缓存中没有，则从 findViewById 查找并缓存
            view = getView()?.findViewById(viewId)
            view?.let {
                viewCache[viewId] = it
            }
        }
        return view
    }

    // endregion
    fun clearViewCache() {
        viewCache.clear()
    }

}
