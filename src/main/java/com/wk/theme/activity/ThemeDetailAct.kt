/*
 * Shows the details screen for one theme. It reads a ThemeBean from the launch intent, asks
 * ThemeViewModel to load the full theme and the app list, and binds them into a horizontal preview
 * list and a four-column app grid. The set-up button leads either to SetUpThemeDialog, which runs
 * a one-time content ad, or straight to SetUpStepDialog, whose steps download widget assets for
 * TableDecorationDialog or download the wallpaper. Widget pinning is triggered by integers posted
 * on LiveBusHub. A non-exported broadcast receiver, registered in initView and unregistered in
 * onDestroy, forwards widget updates to the widget handler after a delay.
 */
package com.wk.theme.activity

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.telravik.tool.base.activity.AbstractActivity
import com.calderio.balalaper.widget.PaperAppWidgetEventHandler
import com.calderio.balalaper.widget.PaperWidgetRenderManager
import com.google.gson.Gson
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.tools.base.ui.GridSpaceDecoration
import com.wk.theme.adapter.AppListAdapter
import com.wk.theme.adapter.ThemePreviewAdapter
import com.wk.theme.databinding.FragmentThemeDetailBinding
import com.wk.theme.dialog.SetUpStepDialog
import com.wk.theme.dialog.SetUpThemeDialog
import com.wk.theme.dialog.TableDecorationDialog
import com.wk.theme.dialog.WidgetVideoTutorialDialog
import com.wk.theme.model.ThemeViewModel
import com.wk.theme.model.bean.ThemeBean
import com.wk.wallpaper.realpage.middlepage.adapter.manager.PaperStaggeredGridLayoutManager
import com.xiang.yun.common.base.common.ad.XYAdRequest
import com.xiang.yun.major.adcore.core.XYAdHandler
import unnamed.ActivityHelper
import unnamed.ActivityHost
import unnamed.AdContainer2
import unnamed.AppInfo2
import unnamed.DialogLauncher
import unnamed.DisplayUtils
import unnamed.EmptyAdListener
import unnamed.EventTracker
import unnamed.LiveBusHub
import unnamed.LoadingDialogHelper
import unnamed.Logger2 as Logger
import unnamed.MmkvHelper
import unnamed.PinWidgetHelper
import unnamed.StringDecryptor
import unnamed.ThreadUtil
import unnamed.VipManager
import unnamed.WallPaperLinkHelper
import unnamed.WallpaperDownloader
import unnamed.WidgetLogger

class ThemeDetailAct : AbstractActivity<FragmentThemeDetailBinding>(), ActivityHost {

    /**
     * Activity-scoped view model that supplies the theme and app list observed in observeData and
     * downloads the widget assets for the step dialog.
     */
    val viewModel by viewModels<ThemeViewModel>()

    /**
     * Created once in showBottomDialog and shown again on later clicks.
     */
    var themeDialog: SetUpThemeDialog? = null
    /**
     * Replaced by a new SetUpStepDialog on every showStepDialog call, after the previous one is
     * dismissed if it is still showing.
     */
    var stepDialog: SetUpStepDialog? = null
    /**
     * Starts as the partial theme from the intent and is replaced whenever the view model emits a
     * non-null theme; while it is null, most tracking and step actions return early.
     */
    private var theme: ThemeBean? = null
    /**
     * Each ad handler is destroyed before it is replaced and again in onDestroy, so at most one
     * bottom ad and one content ad are alive.
     */
    private var bottomAdHandler: XYAdHandler? = null
    private var contentAdHandler: XYAdHandler? = null
    private var pendingLoad = false

    lateinit var previewAdapter: ThemePreviewAdapter
    lateinit var appListAdapter: AppListAdapter
    var gridLayoutManager: PaperStaggeredGridLayoutManager? = null

    private fun bindClicks() {
        binding.btnSetUp.setOnClickListener { onSetUpClick(it) }
        binding.btnTutorial.setOnClickListener { onTutorialClick(it) }
    }

    @SensorsDataInstrumented
    private fun onSetUpClick(view: View) {
        EventTracker.trackClick(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
        // Without VIP the ad has to be closed once before the steps are offered
        if (!VipManager.isVipEnabled() && !adClosed) {
            showBottomDialog()
        } else {
            showStepDialog()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onTutorialClick(view: View) {
        EventTracker.trackClick(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
        WidgetVideoTutorialDialog(this).show()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onBackClick(view: View) {
        onBackPressed()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Builds a new step dialog on each call so its callback works on the current theme, and shows
     * nothing once the activity is finishing or destroyed, because a dialog cannot be shown on a
     * dead window.
     */
    private fun showStepDialog() {
        if (stepDialog?.isShowing == true) {
            // A failed dismiss is only logged and does not stop the new dialog from being built.
            try {
                stepDialog?.dismiss()
            } catch (e: Exception) {
                Logger.e(StringDecryptor.decrypt("") + e.message)
            }
        }
        if (isFinishing || isDestroyed) return
        stepDialog = SetUpStepDialog(this) { index ->
            when (index) {
                2 -> {
                    EventTracker.trackEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                    LoadingDialogHelper.show(this, StringDecryptor.decrypt(""))
                    viewModel.downloadWidgetAssets(theme ?: return@SetUpStepDialog) {
                        // The download callback is moved to the main thread because it dismisses
                        // the loading dialog and shows a new dialog.
                        ThreadUtil.runOnMainThread {
                            LoadingDialogHelper.dismiss()
                            TableDecorationDialog(
                                this,
                                0,
                                appListAdapter.getItems(),
                                (theme as ThemeBean?)?.widgets ?: arrayListOf()
                            ).show()
                        }
                    }
                }
                3 -> {
                    LoadingDialogHelper.show(this, StringDecryptor.decrypt(""))
                    EventTracker.trackEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                    viewModel.downloadWidgetAssets(theme ?: return@SetUpStepDialog) {
                        ThreadUtil.runOnMainThread {
                            LoadingDialogHelper.dismiss()
                            TableDecorationDialog(
                                this,
                                1,
                                appListAdapter.getItems(),
                                (theme as ThemeBean?)?.widgets ?: arrayListOf()
                            ).show()
                        }
                    }
                }
                else -> {
                    // With no theme id, the tracking line below returns before any wallpaper
                    // download starts.
                    EventTracker.trackEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                    EventTracker.trackThemeEvent(StringDecryptor.decrypt(""), theme?.id ?: return@SetUpStepDialog)
                    // Falls back to the first preview image when there is no wallpaper
                    WallpaperDownloader.getInstance().downloadFromUrl(
                        this,
                        theme?.background_wallpaper?.jpg_url
                            ?: if (theme?.preview_imgs?.isNotEmpty() == true) theme?.preview_imgs?.get(0) else return@SetUpStepDialog
                    )
                }
            }
        }
        stepDialog?.show()
    }

    /**
     * Builds SetUpThemeDialog lazily, with loadContentAd as its ad action and a share action. An
     * existing dialog is shown again without the finishing check.
     */
    fun showBottomDialog() {
        if (themeDialog == null) {
            if (isFinishing || isDestroyed) return
            themeDialog = SetUpThemeDialog(this, ::loadContentAd) {
                DialogLauncher.showDialogWith(
                    this,
                    WallPaperLinkHelper.buildShareTextForChannel(StringDecryptor.decrypt(""), null),
                    true
                )
            }
        }
        themeDialog?.show()
    }

    /**
     * Dismisses the loading dialog on the main thread, posts 1 on the bus only when visible is
     * true, then records a theme event that is skipped when the theme has no id.
     */
    private fun showWidgetLoading(visible: Boolean) {
        pendingLoad = true
        ThreadUtil.runOnMainThread {
            LoadingDialogHelper.dismiss()
            if (visible) LiveBusHub.postInt(StringDecryptor.decrypt(""), 1)
            EventTracker.trackThemeEvent(
                StringDecryptor.decrypt(if (visible) "" else ""),
                theme?.id ?: return@runOnMainThread
            )
        }
    }

    /**
     * A null emission keeps the previous theme and only shows a toast. When the launch intent
     * carries the boolean flag, the step dialog is reopened and 1 is posted, plus 2 and 3 for each
     * extra that is present; the extras are then overwritten with false so a later emission does
     * not repeat this.
     */
    private fun bindTheme(theme: ThemeBean?) {
        LoadingDialogHelper.dismiss()
        if (theme != null) {
            previewAdapter.replaceItems(theme.preview_imgs)
            this.theme = theme
        } else {
            ToastUtils.showShort(StringDecryptor.decrypt(""))
        }
        if (intent.getBooleanExtra(StringDecryptor.decrypt(""), false)) {
            showStepDialog()
            LiveBusHub.postInt(StringDecryptor.decrypt(""), 1)
            if (intent.hasExtra(StringDecryptor.decrypt(""))) LiveBusHub.postInt(StringDecryptor.decrypt(""), 2)
            if (intent.hasExtra(StringDecryptor.decrypt(""))) LiveBusHub.postInt(StringDecryptor.decrypt(""), 3)
            intent.putExtra(StringDecryptor.decrypt(""), false)
            intent.putExtra(StringDecryptor.decrypt(""), false)
            intent.putExtra(StringDecryptor.decrypt(""), false)
        }
    }

    /**
     * The count text changes only for a non-empty list, so an empty list clears the adapter but
     * keeps the old count. For 12 apps the text is the prefix, then 12, then the suffix.
     */
    private fun bindAppList(list: List<AppInfo2>) {
        if (list.size > 0) {
            binding.tvAppCount.text = StringDecryptor.decrypt("") + list.size + StringDecryptor.decrypt("")
        }
        appListAdapter.updateItems(list)
    }

    /**
     * Skipped entirely for VIP users. The ad shows itself in flAdContainer as soon as it loads;
     * any other ad event falls to the EmptyAdListener defaults.
     */
    private fun loadBottomAd() {
        if (VipManager.isVipEnabled()) return
        bottomAdHandler?.destroy()
        val adRequest = XYAdRequest(StringDecryptor.decrypt(""))
        val container = AdContainer2().apply { setContainer(binding.flAdContainer) }
        bottomAdHandler = XYAdHandler(this, adRequest, container)
        bottomAdHandler?.setAdListener(object : EmptyAdListener() {
            override fun onAdLoaded() {
                bottomAdHandler?.show(this@ThemeDetailAct)
            }
        })
        bottomAdHandler?.load()
    }

    /**
     * Called from SetUpThemeDialog and uses the activity's root content view as the ad container.
     * Closing and failing both set adClosed and open the step dialog, so a missing ad never blocks
     * set-up.
     */
    private fun loadContentAd() {
        contentAdHandler?.destroy()
        val adRequest = XYAdRequest(StringDecryptor.decrypt(""))
        val container = AdContainer2().apply {
            setContainer(findViewById(android.R.id.content) as ViewGroup?)
        }
        contentAdHandler = XYAdHandler(this, adRequest, container)
        contentAdHandler?.setAdListener(object : EmptyAdListener() {
            override fun onAdLoaded() {
                contentAdHandler?.show(this@ThemeDetailAct)
            }
            override fun onAdClosed() {
                adClosed = true
                showStepDialog()
            }
            override fun onAdFailed(error: String) {
                adClosed = true
                showStepDialog()
            }
        })
        contentAdHandler?.load()
    }

    /**
     * Listens for two actions, one of them prefixed with the app's package name.
     * RECEIVER_NOT_EXPORTED keeps other apps from delivering them, and the registration is paired
     * with the unregister in onDestroy.
     */
    private fun registerActionReceiver() {
        val filter = IntentFilter()
        filter.addAction(context.packageName + StringDecryptor.decrypt(""))
        filter.addAction(StringDecryptor.decrypt(""))
        ContextCompat.registerReceiver(this, broadcastReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    /**
     * Moves to the main thread before touching the loading dialog and the toast.
     */
    private fun scheduleRefresh() {
        ThreadUtil.runOnMainThread { onRefreshDone() }
    }

    private fun onRefreshDone() {
        LoadingDialogHelper.dismiss()
        ToastUtils.showShort(StringDecryptor.decrypt(""))
        // When the theme has no id, this returns after the toast has already been shown.
        EventTracker.trackThemeEvent(StringDecryptor.decrypt(""), theme?.id ?: return)
    }

    /**
     * Reads the theme passed by start and finishes at once when it is missing, before any view or
     * ad setup runs.
     */
    override fun initView() {
        ActivityHelper.setLightStatusBar(this, false)
        theme = intent.getSerializableExtra(StringDecryptor.decrypt("")) as ThemeBean?
        if (theme == null) {
            finish()
            return
        }

        binding.ivBack.setOnClickListener { onBackClick(it) }
        theme?.name?.let {
            // If the separator first appears at index 5, the title is the first five characters;
            // at index 0, or when it is absent (-1), the whole name is shown.
            val separatorIndex = it.indexOf(StringDecryptor.decrypt(""))
            if (separatorIndex > 0) {
                binding.tvThemeName.text = it.substring(0, separatorIndex)
            } else {
                binding.tvThemeName.text = it
            }
        }
        // This loading dialog stays up until bindTheme dismisses it.
        LoadingDialogHelper.showEmpty(this)

        previewAdapter = ThemePreviewAdapter()
        appListAdapter = AppListAdapter()

        binding.rvPreview.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.rvPreview.adapter = previewAdapter

        // The four spans here must match the span count passed to GridSpaceDecoration below.
        gridLayoutManager = PaperStaggeredGridLayoutManager(4, RecyclerView.VERTICAL, binding.rvApps)
        binding.rvApps.layoutManager = gridLayoutManager
        binding.rvApps.adapter = appListAdapter
        binding.rvApps.addItemDecoration(
            GridSpaceDecoration(4, DisplayUtils.pxToDp(8f), DisplayUtils.pxToDp(8f), DisplayUtils.pxToDp(12f))
        )

        bindClicks()
        loadBottomAd()
        // Without a theme id this returns before the page-show event and the receiver
        // registration; the try/catch in onDestroy covers the receiver that was never registered.
        EventTracker.trackThemeEvent(StringDecryptor.decrypt(""), theme?.id ?: return)
        EventTracker.trackPageShow(StringDecryptor.decrypt(""))
        registerActionReceiver()
    }

    override fun observeData() {
        viewModel.getSelectedTheme().observe(this) { bindTheme(it) }
        viewModel.getApps().observe(this) { bindAppList(it) }
        // If theme is null, this early return skips both the load and the widget-pin observer
        // below.
        viewModel.loadTheme(theme?.id ?: return)
        // Each posted integer is used as an index into theme.widgets. Only a null list is guarded,
        // so the index must be in range.
        LiveBusHub.observeInteger(StringDecryptor.decrypt(""), this) { position ->
            val widget = theme?.widgets?.get(position) ?: return@observeInteger
            val map = mutableMapOf<String, String>().apply {
                // size_type 1 and size_type 2 each map to their own label; every other value maps
                // to a third label.
                put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(when (widget.size_type) {
                    1 -> ""
                    2 -> ""
                    else -> ""
                }))
                put(StringDecryptor.decrypt(""), widget.client_style_id)
                put(StringDecryptor.decrypt(""), widget.name)
                put(StringDecryptor.decrypt(""), widget.composite_data)
            }
            val json = Gson().toJson(map)
            Logger.d(StringDecryptor.decrypt(""), json)
            // Where the ROM supports pinning, the pin request carries one entry of the map, the
            // full JSON and the widget id as text; otherwise the video tutorial dialog is shown
            // instead.
            if (PinWidgetHelper.isPinSupportedOnRom(this)) {
                PinWidgetHelper.INSTANCE.requestPinWidget(
                    this,
                    map[StringDecryptor.decrypt("")],
                    json,
                    widget.id.toString(),
                    true
                )
            } else {
                WidgetVideoTutorialDialog(this).show()
            }
        }
    }

    /**
     * ActivityHost callback that forwards straight to showWidgetLoading.
     */
    override fun setProgressVisible(success: Boolean) {
        showWidgetLoading(success)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.i(
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt("") + requestCode + StringDecryptor.decrypt("") + resultCode
        )
        // -1 is Activity.RESULT_OK and leads to the loading path. 0 (RESULT_CANCELED) and 1
        // (RESULT_FIRST_USER) show the refresh toast, and other codes are only logged.
        when (resultCode) {
            -1 -> showWidgetLoading(true)
            0, 1 -> scheduleRefresh()
        }
    }

    /**
     * Tracks the back press before super, because super may finish the activity.
     */
    override fun onBackPressed() {
        Logger.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
        EventTracker.trackClick(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
        super.onBackPressed()
    }

    /**
     * Unregistering is wrapped because the receiver is not registered when initView returned
     * early, and unregisterReceiver then throws IllegalArgumentException.
     */
    override fun onDestroy() {
        super.onDestroy()
        bottomAdHandler?.destroy()
        contentAdHandler?.destroy()
        try {
            unregisterReceiver(broadcastReceiver)
        } catch (e: Exception) {
            Logger.e(StringDecryptor.decrypt("") + e.message)
        }
        intent.putExtra(StringDecryptor.decrypt(""), true)
    }

    override fun inflateBinding(inflater: LayoutInflater): FragmentThemeDetailBinding {
        return FragmentThemeDetailBinding.inflate(inflater)
    }

    /**
     * Returns the activity itself for ActivityHost; registerActionReceiver also uses it to get the
     * package name.
     */
    override fun getContext(): Activity = this

    /**
     * Handles only the package-prefixed action, so the other registered action is only logged. A
     * missing code defaults to 0 and a missing consumed flag to true, and the code is stored
     * through MmkvHelper before the delayed widget update.
     */
    var broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
            val invariantCode = intent.getIntExtra(StringDecryptor.decrypt(""), 0)
            Logger.d(
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("") + invariantCode + StringDecryptor.decrypt("") + intent.action
            )
            if (context.packageName + StringDecryptor.decrypt("") == intent.action) {
                val userId = intent.getStringExtra(StringDecryptor.decrypt("")) ?: StringDecryptor.decrypt("")
                val consumed = intent.getBooleanExtra(StringDecryptor.decrypt(""), true)
                val invariant = intent.getStringExtra(StringDecryptor.decrypt(""))
                WidgetLogger.log(
                    StringDecryptor.decrypt("") + userId + StringDecryptor.decrypt("") + invariantCode +
                        StringDecryptor.decrypt("") + consumed + StringDecryptor.decrypt("") + invariant
                )
                LiveBusHub.postInt(StringDecryptor.decrypt(""), 3)
                // Here intent is the broadcast parameter, which shadows the activity's intent, so
                // the extra is written onto the received broadcast.
                intent.putExtra(StringDecryptor.decrypt(""), true)
                MmkvHelper.putInt(StringDecryptor.decrypt(""), invariantCode)
                // The widget is refreshed with a delay of five seconds
                ThreadUtil.postMainDelayed({
                    WidgetLogger.log(StringDecryptor.decrypt(""))
                    // The lambda captures userId, the code, invariant and consumed, so it uses
                    // this broadcast's values even if another broadcast arrives within the delay.
                    PaperAppWidgetEventHandler.getInstance().handleWidgetUpdate(
                        userId,
                        invariantCode.toString(),
                        invariant,
                        consumed
                    )
                    PaperWidgetRenderManager.refreshWidgets()
                }, 5000L)
            }
        }
    }

    /**
     * Stays false until a content ad closes or fails, and nothing in this class resets it.
     */
    private var adClosed = false

    companion object {
        /**
         * Launches this screen with the theme as a serializable extra, which initView casts back
         * to ThemeBean.
         */
        fun start(activity: Context, theme: ThemeBean) {
            val intent = Intent(activity, ThemeDetailAct::class.java)
            intent.putExtra(StringDecryptor.decrypt(""), theme)
            activity.startActivity(intent)
        }
    }
}
