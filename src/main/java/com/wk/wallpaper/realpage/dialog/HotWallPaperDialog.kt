/*
 * Shows a full-screen, bottom-anchored dialog with a two-column grid of hot wallpapers, and
 * downloads and applies the one the user taps. Loading goes through two steps: a category fetch
 * picks one category, then the shared view model fetches its page and publishes the result to the
 * adapter through `records`. Each tap first counts stored records in states 1 and 2 on the
 * database thread. VIP users then download at once, and other users see an interstitial ad first,
 * with the download starting once the ad closes or fails. `adHandler` is replaced on every ad
 * request and destroyed when the dialog is dismissed.
 */
package com.wk.wallpaper.realpage.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.kylin.room.Db
import com.tools.base.ui.GridSpaceDecoration
import com.wk.wallpaper.R
import com.wk.wallpaper.bean.WallPaperSourceBean
import com.wk.wallpaper.realpage.home.vm.WallPaperCommonViewModel
import com.wk.wallpaper.realpage.household.adapter.AdapterHotWallPaper
import com.xiang.yun.common.base.common.ad.XYAdRequest
import com.xiang.yun.major.adcore.core.XYAdHandler
import java.io.File
import unnamed.AdContainer2
import unnamed.BeanConverter
import unnamed.DownloadCallback
import unnamed.EmptyAdListener
import unnamed.EventTracker
import unnamed.LoadingDialogHelper
import unnamed.MmkvHelper
import unnamed.StringDecryptor
import unnamed.StringResolver
import unnamed.ThreadUtil
import unnamed.VipManager
import unnamed.WallPaperApi
import unnamed.WallpaperDownloader

class HotWallPaperDialog(val activity: AppCompatActivity) : AppCompatDialog(activity) {
    private var maxAttempts = 30
    private var adapter: AdapterHotWallPaper? = null
    private var currentPage = 0
    /**
     * Becomes 1 when the stored flag is true or the stored count is above 1, for example a count
     * of 2; otherwise it becomes 2.
     */
    private var spanSize = if (MmkvHelper.getBooleanOrFalse(StringDecryptor.decrypt("")) || MmkvHelper.getIntOrZero(
            StringDecryptor.decrypt("")
        ) > 1
    ) 1 else 2
    private var downloadManager: WallpaperDownloader = WallpaperDownloader.getInstance()
    private var adHandler: XYAdHandler? = null

    /**
     * Obtained through the activity, so the instance and its `records` LiveData live as long as
     * that activity rather than this dialog.
     */
    private var viewModel: WallPaperCommonViewModel =
        ViewModelProvider(activity).get(WallPaperCommonViewModel::class.java)

    /**
     * Runs before `onCreate`, so the no-title feature is requested before `setContentView`, as the
     * framework requires.
     */
    init {
        val window = window
        window!!.decorView.setPadding(0, 0, 0, 0)
        val wl = window.attributes
        wl.gravity = Gravity.BOTTOM
        wl.width = WindowManager.LayoutParams.MATCH_PARENT
        wl.height = WindowManager.LayoutParams.MATCH_PARENT
        window.setWindowAnimations(R.style.bottomShow)
        window.setBackgroundDrawableResource(android.R.color.transparent)
        window.attributes = wl
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    private fun showInterstitialAd(bean: WallPaperSourceBean.RecordsBean) {
        // Destroys any earlier handler before building a new one, so repeated taps never leave two
        // interstitials loading.
        adHandler?.destroy()
        val adHandler = XYAdHandler(
            activity,
            XYAdRequest(StringDecryptor.decrypt("")),
            AdContainer2().apply {
                setContainer(
                    activity.findViewById<ViewGroup>(
                        android.R.id.content
                    )
                )
            }
        )
        adHandler.setAdListener(object : EmptyAdListener() {
            override fun onAdLoaded() {
                // The ad is shown only while the dialog is still open. If it loads after
                // dismissal, neither callback below fires, so no download starts.
                if (this@HotWallPaperDialog.isShowing) {
                    adHandler.show(activity)
                }
            }

            // Closing and failing both lead to the download, so a missing ad never blocks the
            // wallpaper.
            override fun onAdClosed() {
                downloadWallPaper(bean)
            }

            override fun onAdFailed(s: String?) {
                downloadWallPaper(bean)
            }
        })
        adHandler.load()
        this.adHandler = adHandler
    }


    private fun initData() {
        //获取最新分类数据
        LoadingDialogHelper.showEmpty(activity)
        // Picks the first category whose name matches the constant, or else the last one. With
        // three categories and no match, index 2 triggers the page fetch. An empty list starts no
        // page fetch.
        WallPaperApi().fetchCategories(1 , { categories ->
            for ((index, category) in categories.withIndex()) {
                if (StringDecryptor.decrypt("") == category.name || index == categories.size - 1) {
                    viewModel.fetchPage(category.id, currentPage, maxAttempts, 1, StringDecryptor.decrypt(""), 1)
                    break
                }
            }
        }, { error ->
            LoadingDialogHelper.dismiss()
            ToastUtils.showShort(StringDecryptor.decrypt(""))
        })

        //加载壁纸数据
        viewModel.records.observe(activity, androidx.lifecycle.Observer { list ->
            //关闭流加载状态
            LoadingDialogHelper.dismiss()
            if (list == null) {
                ToastUtils.showShort(StringDecryptor.decrypt(""))
                return@Observer
            }
            adapter?.setItems(list)
        })
    }


    private fun downloadWallPaper(bean: WallPaperSourceBean.RecordsBean) {
        // Resolved before the download and passed as the last argument.
        val originalUrl = StringResolver.resolve(bean.sourceUrl)
        downloadManager.downloadPlainFile(bean, object : DownloadCallback {
            override fun onDownloaded(bean: WallPaperSourceBean.RecordsBean, localFile: File) {
                val localBean = BeanConverter.convert(bean, WallPaperSourceBean.RecordsBean::class.java)
                // The converted bean points at the downloaded file before it is saved as the
                // applied setting.
                localBean.sourceUrl = localFile.absolutePath
                downloadManager.saveSettingInfo(localBean, 1, 1)
                ToastUtils.showShort(StringDecryptor.decrypt(""))
            }
            override fun fail() {
                ToastUtils.showShort(StringDecryptor.decrypt(""))
            }
        }, true, WallpaperDownloader.MODE_APPLY, originalUrl)
    }


    override fun dismiss() {
        super.dismiss()
        // Destroyed after the dialog closes, which also drops any pending ad listener.
        adHandler?.destroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_hot_wallpaper)
        // Back presses and outside touches do nothing, so the close icon is the only way out.
        setCancelable(false)

        adapter = AdapterHotWallPaper { bean ->
            Db.execute {
                // Counted on the database thread; the result is then handled on the main thread
                // because it shows toasts and may show an ad. A count of 30 blocks the download,
                // and 29 proceeds.
                val downloadSourceCount = it.countByWheelStates(listOf(1, 2))
                ThreadUtil.runOnMainThread {
                    if (downloadSourceCount >= 30) {
                        ToastUtils.showShort(StringDecryptor.decrypt(""))
                    } else if (VipManager.isVipEnabled()) {
                        downloadWallPaper(bean)
                    } else {
                        showInterstitialAd(bean)
                    }
                }
            }
            // Sent on every tap, before the count finishes and whatever branch follows.
            EventTracker.trackEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
        }

        // Uses two columns, matching the span count given to the spacing decoration.
        findViewById<RecyclerView>(R.id.rv_list)!!.layoutManager = GridLayoutManager(activity, 2)
        findViewById<RecyclerView>(R.id.rv_list)!!.addItemDecoration(
            GridSpaceDecoration(
                2,
                activity.resources.getDimension(R.dimen.base_dp_8).toInt(),
                activity.resources.getDimension(R.dimen.base_dp_8).toInt(),
                activity.resources.getDimension(R.dimen.base_dp_12).toInt()
            )
        )
        findViewById<RecyclerView>(R.id.rv_list)!!.adapter = adapter
        findViewById<ImageView>(R.id.iv_close)!!.setOnClickListener {
            dismiss()
            EventTracker.trackEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
        }

        initData()

        EventTracker.trackScreen(StringDecryptor.decrypt(""))
    }

    override fun show() {
        try {
            // The dialog is shown only while the activity is alive and is the top activity;
            // otherwise the call does nothing. A `BadTokenException` from a stale window token is
            // caught and printed instead of crashing.
            if (activity == null || activity.isFinishing || activity.isDestroyed) {
                dismiss()
                return
            } else if (activity == ActivityUtils.getTopActivity() && activity is AppCompatActivity) {
                super.show()
            }
        } catch (e: WindowManager.BadTokenException) {
            e.printStackTrace()
        }
    }
}
