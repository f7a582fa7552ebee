/*
 * Shows a list of apps in a four-column grid and pins a home-screen shortcut for each selected app
 * that is not yet marked installed, one app at a time. The install button takes a snapshot into
 * selectedItems and requests the first shortcut. Each request goes through ShortcutRecorder with
 * the action callback. Its onInstallResult, or the recorder-wide shortcutCallback's onResult,
 * calls installNext, which marks the current item, advances currentIndex, and then either requests
 * the next shortcut or finishes the batch. newInstance fills items before the view exists, and the
 * select-all toggle flips isSelected on every item.
 */
package com.wk.theme.fragment

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.content.pm.ShortcutInfoCompat
import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.ToastUtils
import com.telravik.tool.base.fragment.AbstractFragment
import com.noober.background.view.BLTextView
import com.tools.base.ui.GridSpaceDecoration
import com.wk.theme.R
import com.wk.theme.adapter.LogoAdapter
import com.wk.theme.databinding.FragmentLogoBinding
import com.wk.theme.dialog.ShortCutPermissionDialog
import com.wk.theme.shortcut.ShortcutNavigationActivity
import com.wk.wallpaper.realpage.middlepage.adapter.manager.PaperStaggeredGridLayoutManager

import unnamed.AppInfo2
import unnamed.AutoStartSettingsHelper
import unnamed.DisplayUtils
import unnamed.EventTracker
import unnamed.LiveBusHub
import unnamed.Logger2
import unnamed.PermissionCallback
import unnamed.PermissionRequest
import unnamed.ShortcutHelper
import unnamed.ShortcutRecorder
import unnamed.StringDecryptor

/**
 * Logo应用列表的Fragment
 *
 * 提供：
 * - 应用列表展示
 * - 全选/取消全选
 * - 带权限处理的批量快捷方式创建
 * - 顺序安装流程和完成提示
 */
class LogoFrg : AbstractFragment<FragmentLogoBinding>() {
    /**
     * Set in setupViews; setUserVisibleHint reports a page show only once this is true, so hints
     * that arrive before the view is built are ignored.
     */
    private var initialized = false
    private lateinit var adapter: LogoAdapter
    /**
     * Filled only by newInstance; the same list is handed to the adapter, so flag changes on its
     * elements appear after notifyDataSetChanged.
     */
    private val items: MutableList<AppInfo2> = ArrayList()
    /**
     * Starts true to match newInstance marking every item selected; it drives the select-all icon.
     */
    private var selected = true
    /**
     * Position in selectedItems of the shortcut currently being requested; set to 0 at the start
     * and the end of a batch.
     */
    private var currentIndex = 0
    /**
     * Snapshot taken on the install click; changing the selection while a batch runs does not
     * change which apps get pinned.
     */
    private val selectedItems: MutableList<AppInfo2> = ArrayList()

    /**
     * 快捷方式权限回调
     *
     * 处理创建快捷方式时的权限和安装结果
     */
    private val action: PermissionCallback by lazy {
        // Handed to every pinShortcut call; being lazy, one instance serves all requests.
        object : PermissionCallback() {
            /**
             * 权限请求回调
             *
             * 当需要权限时调用，弹出权限提示框，可跳转到自启动设置
             *
             * @param context 管理权限请求的上下文
             * @param requestCode 权限请求代码
             * @param request 包含权限详细信息的请求对象
             */
            override fun onPermissionRequired(context: Context, requestCode: Int, request: PermissionRequest) {
                Logger2.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))

                // 弹出权限提示框，确认后打开自启动设置页面
                ShortCutPermissionDialog(requireActivity()) {
                    // Confirming only opens the autostart settings page; the batch is not advanced
                    // here.
                    AutoStartSettingsHelper(requireActivity()).openAutoStartSettings()
                }.show()
            }

            /**
             * 权限结果回调
             *
             * 当用户做出权限请求的决定时调用
             * 处理授予和拒绝的权限
             *
             * @param granted 如果权限已授予，则为True
             * @param requestCode 原始权限请求代码
             * @param request 权限请求详情
             */
            override fun onPermissionResult(granted: Boolean, requestCode: Int, request: PermissionRequest) {
                Logger2.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + requestCode)
                // Only a denial with request code 2 shows a toast. This path does not call
                // installNext, so the batch moves on only through onInstallResult or onResult.
                if (!granted && requestCode == 2) {
                    ToastUtils.showShort(StringDecryptor.decrypt(""))
                }
            }

            /**
             * 应用安装结果回调
             *
             * 当快捷方式安装步骤完成时调用
             * 继续批量安装流程
             *
             * @param success 如果安装成功，则为True；如果用户拒绝/失败，则为False
             */
            override fun onInstallResult(success: Boolean) {
                Logger2.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + success)
                // Passing success lets a refused or failed step move the batch on without marking
                // the item installed.
                installNext(success)
            }
        }
    }

    /**
     * 快捷方式创建回调
     *
     * 当快捷方式创建过程完成时接收结果，并继续批量安装流程
     */
    private val shortcutCallback: ShortcutRecorder.ShortcutCallback by lazy {
        object : ShortcutRecorder.ShortcutCallback {
            /**
             * 快捷方式创建结果回调
             *
             * @param id 快捷方式的唯一标识符
             * @param name 快捷方式标签
             */
            override fun onResult(id: String, name: String) {
                Logger2.logPairDebug(
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt("") + id + StringDecryptor.decrypt("") + name
                )
                // Uses the default installed = true, so the current item is marked installed.
                installNext()
            }
        }
    }

    override fun createBinding(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): FragmentLogoBinding {
        return FragmentLogoBinding.inflate(layoutInflater, viewGroup, false)
    }

    /**
     * 设置Fragment视图和UI组件
     *
     * 初始化RecyclerView、设置事件监听器并填充应用列表数据。
     * 包括用于控制操作的按钮监听器
     */
    override fun setupViews() {
        EventTracker.trackPageShow(StringDecryptor.decrypt(""))
        EventTracker.trackPageStart(StringDecryptor.decrypt(""))
        initialized = true
        adapter = LogoAdapter()

        with(binding) {
            recyclerView.adapter = adapter
            // Four columns, matching the span count of 4 given to GridSpaceDecoration below.
            recyclerView.layoutManager = PaperStaggeredGridLayoutManager(4, 1, recyclerView)
            // The 12dp spacing is converted to pixels for the decoration.
            recyclerView.addItemDecoration(GridSpaceDecoration(4, 0, 0, DisplayUtils.dpToPx(12f)))
            // 初始化数据
            adapter.updateItems(items)

            // The global flag is flipped first and then applied to every item, so each tap inverts
            // the whole list whatever state the individual items are in.
            requireView().findViewById<LinearLayout>(R.id.ll_sel).setOnClickListener {
                EventTracker.trackEvent(
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(if (!selected) "" else "")
                )

                // Starting from true, the first tap gives false: every item is cleared and the
                // unselected icon is shown.
                selected = !selected
                if (selected) {
                    // 改为已全部选中的icon
                    ivLogo.setImageResource(R.mipmap.icon_logo_sel)

                    items.forEach {
                        it.isSelected = true
                    }
                    // Full refresh, since every item's flag changed.
                    adapter.notifyDataSetChanged()
                } else {
                    // 改为未全部选中的icon
                    ivLogo.setImageResource(R.mipmap.icon_logo_unsel)

                    items.forEach {
                        it.isSelected = false
                    }
                    adapter.notifyDataSetChanged()
                }
            }

            requireView().findViewById<BLTextView>(R.id.tv_install).setOnClickListener {
                // 从已选列表里面移除已经安装的
                selectedItems.clear()
                // Example: with 5 items, 3 of them selected and 1 of those already installed, 2
                // shortcuts are requested in list order.
                selectedItems.addAll(items.filter { it.isSelected && !it.isInstalled })
                // With nothing to install, a toast is shown and no request is made; currentIndex
                // is left as it was.
                if (selectedItems.isEmpty()) {
                    ToastUtils.showShort(StringDecryptor.decrypt(""))
                    return@setOnClickListener
                }
                currentIndex = 0
                // Only the first shortcut is requested here; the rest are chained through
                // installNext.
                createShortcut(selectedItems[currentIndex])
            }

            // Emptiness is checked only once, at setup; items is filled before this runs.
            if (items.isEmpty()) {
                emptyView.visibility = View.VISIBLE
                content.visibility = View.INVISIBLE
            }

            // Paired with removeCallback in onDetach.
            ShortcutRecorder.getInstance().addCallback(shortcutCallback)
        }
    }

    /**
     * 加载Fragment数据
     */
    override fun onLoadData() {
    }

    /**
     * 处理Fragment分离
     *
     * 移除快捷方式创建回调的注册
     */
    override fun onDetach() {
        super.onDetach()
        // Unregistering stops the shared recorder from calling back into this fragment after it is
        // detached.
        ShortcutRecorder.getInstance().removeCallback(shortcutCallback)
    }

    /**
     * 处理视图销毁
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Fragment可见性处理
     *
     * Fragment对用户可见且已初始化时上报页面展示
     *
     * @param isVisibleToUser 如果Fragment对用户可见，则为True
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (isVisibleToUser && initialized) {
            EventTracker.trackPageShow(StringDecryptor.decrypt(""))
        }
    }

    /**
     * 创建单个快捷方式
     *
     * 使用ShortcutRecorder创建并固定单个应用快捷方式，
     * 提供权限处理和安装反馈。
     *
     * @param appInfo2 快捷方式对应的应用信息
     */
    private fun createShortcut(appInfo2: AppInfo2) {
        // appInfo2.id serves as the shortcut id and is also put into the launch intent.
        val builder = ShortcutInfoCompat.Builder(requireContext(), appInfo2.id)
        builder.setShortLabel(appInfo2.label)
        // decodeFile returns null when the file cannot be decoded; the result is passed on as is.
        val bitmap = BitmapFactory.decodeFile(appInfo2.iconPath)
        ShortcutHelper.setIcon(builder, bitmap, requireContext())
        // The shortcut opens ShortcutNavigationActivity, carrying the label, id, package and
        // activity name plus a true boolean extra; NEW_TASK lets it start as its own task.
        val intent = Intent(requireContext(), ShortcutNavigationActivity::class.java)
        intent.putExtra(StringDecryptor.decrypt(""), appInfo2.label)
        intent.putExtra(StringDecryptor.decrypt(""), appInfo2.id)
        intent.putExtra(StringDecryptor.decrypt(""), appInfo2.packageName)
        intent.putExtra(StringDecryptor.decrypt(""), appInfo2.activityName)
        intent.putExtra(StringDecryptor.decrypt(""), true)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ShortcutHelper.setIntent(builder, intent, StringDecryptor.decrypt(""))
        val dynamicShortcut = builder.build()
        val pinnacleRecorder = ShortcutRecorder.getInstance()
        // Returns without waiting; the outcome arrives later through action or shortcutCallback.
        pinnacleRecorder.pinShortcut(requireActivity(), dynamicShortcut, false, false, action)
    }

    /**
     * 处理顺序快捷方式创建
     *
     * 管理批量安装流程，依次处理每个选中的应用，
     * 提供进度跟踪和完成反馈。
     */
    private fun installNext(installed: Boolean = true) {
        // The bound check skips marking when the index is already past the snapshot. Trace with 2
        // items: the first result marks index 0 and moves to 1, which requests item 1; the second
        // result marks item 1 and moves to 2, which finishes the batch.
        if (installed && currentIndex < selectedItems.size) {
            selectedItems[currentIndex].isInstalled = true
        }
        // Advances even on failure, so a refused shortcut is skipped rather than retried.
        currentIndex++
        if (currentIndex < selectedItems.size) {
            // 安装下一个
            createShortcut(selectedItems[currentIndex])
        } else {
            // 安装完成
            ToastUtils.showShort(StringDecryptor.decrypt(""))
            // Puts a true boolean extra on the host activity's intent and posts the int 2 on
            // LiveBusHub, under keys from StringDecryptor.
            requireActivity().intent.putExtra(StringDecryptor.decrypt(""), true)
            LiveBusHub.postInt(StringDecryptor.decrypt(""), 2)
            // The reset lets the next install click start fresh, and the refresh shows the new
            // installed flags.
            currentIndex = 0
            selectedItems.clear()
            adapter.notifyDataSetChanged()
        }
    }

    companion object {

        /**
         * 创建LogoFrg新实例
         *
         * @param list 要展示的应用列表，所有项会被标记为已选中
         * @return 新的LogoFrg实例
         */
        fun newInstance(list: List<AppInfo2>): Fragment {
            // The list is copied into items on the new instance directly, not through fragment
            // arguments.
            val fragment = LogoFrg()
            fragment.items.clear()
            // Marks the caller's own objects, so the caller also sees isSelected set to true.
            list.forEach {  it.isSelected = true }
            fragment.items.addAll(list)
            return fragment
        }
    }
}
