/*
 * Shows a vertically paged list of wallpapers and routes user actions on the current one through
 * VIP, ad and permission gates before handing them to WallpaperController. WallpaperViewModel
 * posts record lists, and the observer filters them and pushes them into LazyWallpaperAdapter.
 * WallpaperLayoutManager reports page changes back through onPageDeselected and onPageSelected,
 * which track the current item, move the single shared VideoPlayView and request further pages.
 * EventBus events for setting, downloading, favouriting and call-show arrive on the main thread
 * and are either acted on, dropped, or held in pendingSettingType and pendingShowSetting until a
 * VIP status refresh replays them. The records observer uses layoutManager and adapter, so
 * initView must have run before the first records are delivered.
 */
package com.wk.wallpaper.realpage.details.view.real;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.IntentUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.RomUtils;
import com.telravik.tool.base.activity.AbstractActivity;
import com.tools.base.utils.ARouterUtils;
import com.tools.base.viewmodel.HuaHuaVipMsg;
import com.wk.wallpaper.R;
import com.wk.wallpaper.adapter.WallpaperLayoutManager;
import com.wk.wallpaper.bean.WallPaperSourceBean;
import com.wk.wallpaper.databinding.ActivityWallpaperDetailsBinding;
import com.wk.wallpaper.model.WallpaperOperateModel;
import com.wk.wallpaper.realpage.details.adapter.LazyWallpaperAdapter;
import com.wk.wallpaper.realpage.details.control.WallpaperController;
import com.wk.wallpaper.realpage.details.control.impl.LazyControlImpl;
import com.wk.wallpaper.realpage.details.view.AdContainer;
import com.wk.wallpaper.realpage.details.view.VideoPlayView;
import com.wk.wallpaper.realpage.details.vm.WallpaperViewModel;
import com.wk.wallpaper.realpage.dialog.AdAskDialog;
import com.wk.wallpaper.realpage.dialog.GuideLivePermissionOpenDialog;
import com.wk.wallpaper.realpage.dialog.GuidePermissionOpenDialog;
import com.wk.wallpaper.realpage.dialog.VipOrAdBottomDialog;
import com.wk.wallpaper.realpage.mine.MineViewModel;
import com.wk.wallpaper.utils.MMVK;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import unnamed.AccountHelper;
import unnamed.ActivityHelper;
import unnamed.ActivityHost;
import unnamed.AdHelper;
import unnamed.AppPrefsCache;
import unnamed.BooleanHolder;
import unnamed.CallShowSettingEvent;
import unnamed.CloseActivityEvent;
import unnamed.CodeHolder;
import unnamed.DialogLauncher;
import unnamed.DownloadEvent;
import unnamed.EventTracker;
import unnamed.IntBox;
import unnamed.IntStateListener;
import unnamed.LoadingDialogHelper;
import unnamed.Logger2;
import unnamed.MmkvHelper;
import unnamed.PageLoader;
import unnamed.PermissionChecker;
import unnamed.PermissionHelper2;
import unnamed.StatLogger;
import unnamed.StringDecryptor;
import unnamed.TaskCallbacks;
import unnamed.ToastUtil;
import unnamed.VersionGate;
import unnamed.VipManager;
import unnamed.WallPaperLinkHelper;
import unnamed.WallpaperDownloader;
import unnamed.WallpaperListView;

@Route(path = "/wallpaper/detailActivity")
public class LazyWallpaperActivity extends AbstractActivity<ActivityWallpaperDetailsBinding> implements WallpaperLayoutManager.OnWallpaperPageListener, ActivityHost{

    /**
     * Page mode handed to both PageLoader and WallpaperController.init.
     */
    public static final int DEFAULT_PAGE_MODE = 3;
    public static final int REQUEST_CODE_DETAIL = 1000;
    public static final int SETTING_TYPE_NONE = 0;
    public static final int SETTING_TYPE_SET = 1;
    /**
     * Result code set on every exit that goes through onBackPressed.
     */
    public static final int RESULT_CLOSE_ALL = 8888;
    public static final int REQUEST_CODE_VIP_PAY = 666;
    /**
     * Checked in onActivityResult only on Xiaomi ROMs, alongside request code 101.
     */
    public static final int REQUEST_CODE_XIAOMI_PERMISSION = 100;
    public static final int REQUEST_CODE_OVERLAY_RESULT = 1002;
    public static final int SETTING_TYPE_VIP = 4;
    public static final int SETTING_TYPE_DOWNLOAD = 2;
    /**
     * On non-Xiaomi ROMs, results with this request code pass through onActivityResult without any
     * action.
     */
    private static final int REQUEST_CODE_WALLPAPER_PICK = 1024;
    private AdContainer adContainer;
    private PageLoader pageLoader;
    private WallpaperViewModel wallpaperViewModel;
    private WallpaperController wallpaperController;    //壁纸操作控制器,设置,下载,收藏
    private WallpaperLayoutManager layoutManager;
    /**
     * The page currently shown. It stays null until the first onPageDeselected call, so that first
     * call tracks no swipe direction.
     */
    private WallpaperListView currentItem;
    private int currentPosition = -1;
    private MineViewModel mineViewModel = new MineViewModel();

    /**
     * Built without an ad container, and used only to load the rewarded video in
     * showVipOrAdDialog.
     */
    private AdHelper vipHelper = new AdHelper(LazyWallpaperActivity.this, null);
    private ImageView wallpaperInfoIcon;
    private TextView wallpaperInfoText;
    private VideoPlayView videoPlayView;
    /**
     * Set when a load returns no type 1 or type 2 records while contentType is 2. Once it is true,
     * onPageDeselected stops requesting more pages and returns before its tracking and auto-set
     * steps.
     */
    private boolean adShown;
    private AdHelper adHelper;
    private LazyControlImpl lazyControl;
    private LazyWallpaperAdapter adapter;
    @Autowired
    public String pageTag;
    @Autowired()
    public int loadMode = -1;
    @Autowired()
    public int sourceId = -1;
    /**
     * 默认的壁纸位置
     */
    @Autowired()
    public volatile int focusPosition = -1;
    @Autowired()
    public int categoryId = -1;
    @Autowired()
    public int pageNo = -1;
    @Autowired()
    public String sourceKey = "";
    @Autowired()
    public int viewType = 1;
    @Autowired()
    public int contentType = 2;
    @Autowired()
    public String extraTag = "";
    @Autowired()
    public String extraName = "";
    @Autowired()
    public Long targetId = -1L;
    @Autowired()
    public boolean isCharge = false;
    @Autowired()
    public boolean returnToHome = false;
    @Autowired()
    public boolean openMainOnExit = false;
    @Autowired()
    public String pageSource = "";
    @Autowired()
    public boolean openedFromLink = false;
    @Autowired()
    public boolean callShowEntrance = false;
    private List<WallPaperSourceBean.RecordsBean> wallpaperList = new ArrayList<>();
    /**
     * True until onStart and again after onStop. onSetting and onDownload drop their events while
     * it is set.
     */
    private boolean isStopped = true;
    private long lastTime = 0;
    private String wpEntry;
    /**
     * Set when a dialog sends the user elsewhere to unlock. onResume then refetches the VIP
     * message, and onVipStatusChanged clears the flag.
     */
    private boolean needRefreshVip = false;
    private boolean isProcessing = false;
    private boolean hasPendingLoad = false;
    private boolean wasCharging = false;
    private int pendingSettingFlag = -1;
    // 待执行的设置类型 -1-无操作
    private int pendingSettingType = -1;
    /**
     * Set once a wallpaper setting is dispatched, and copied into the Intent in onDestroy.
     */
    private boolean waitingSettingResult  = false;
    /**
     * Marks a call-show request that is waiting for a VIP or ad unlock. It adds tracking in the
     * dialog callbacks and is replayed by onVipStatusChanged.
     */
    private boolean pendingShowSetting  = false;

    /**
     * 权限引导弹窗
     */
    private GuidePermissionOpenDialog permissionDialog = null;

    @Override
    public ActivityWallpaperDetailsBinding inflateBinding(@NonNull LayoutInflater inflater) {
        return ActivityWallpaperDetailsBinding.inflate(inflater);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeActivity(CloseActivityEvent event) {
        // Goes through onBackPressed so the close result and the exit navigation apply here too.
        onBackPressed();
    }

    /**
     * Reads nine extras straight from the Intent into the same fields the syringe fills. Absent
     * int extras fall back to the defaults shown here (2 for contentType, -1 for the rest), and an
     * absent string extra leaves sourceKey null instead of its empty-string initializer.
     */
    @Override
    public void initData() {
        sourceKey = getIntent().getStringExtra(StringDecryptor.decrypt(""));
        pageNo = getIntent().getIntExtra(StringDecryptor.decrypt(""), -1);
        sourceId = getIntent().getIntExtra(StringDecryptor.decrypt(""), -1);
        focusPosition = getIntent().getIntExtra(StringDecryptor.decrypt(""), -1);
        categoryId = getIntent().getIntExtra(StringDecryptor.decrypt(""), -1);
        contentType = getIntent().getIntExtra(StringDecryptor.decrypt(""), 2);
        loadMode = getIntent().getIntExtra(StringDecryptor.decrypt(""), -1);
        pageTag = getIntent().getStringExtra(StringDecryptor.decrypt(""));
        isCharge = getIntent().getBooleanExtra(StringDecryptor.decrypt(""), false);
        // Hands callShowEntrance to LazyControlView through a static setter.
        LazyControlView.setCallShowEntrance(callShowEntrance);
        Logger2.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + sourceId + StringDecryptor.decrypt("") + pageTag + StringDecryptor.decrypt("") + loadMode + StringDecryptor.decrypt("") + categoryId);

        wallpaperViewModel = new WallpaperViewModel(this, sourceId);
        wallpaperViewModel.recordsLiveData.observe(this, new Observer<List<WallPaperSourceBean.RecordsBean>>() {
            @Override
            public void onChanged(List<WallPaperSourceBean.RecordsBean> recordsBeans) {
                // A null list is ignored and leaves the current pages untouched.
                if (recordsBeans == null) return;
                // 只保留类型 1 和 2 的壁纸
                List<WallPaperSourceBean.RecordsBean> filtered = new ArrayList<>();
                for (WallPaperSourceBean.RecordsBean record : recordsBeans) {
                    if (record.getType() == 2 || record.getType() == 1) {
                        filtered.add(record);
                    }
                }
                Logger2.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + wallpaperViewModel.pageIndex + StringDecryptor.decrypt("") + pageTag + StringDecryptor.decrypt("") + loadMode + StringDecryptor.decrypt("") + categoryId);
                // Each kept record is stamped with isCharge. set(i, item) writes back the same
                // object, so the list order does not change.
                if (filtered.size() > 0) {
                    for (int i = 0; i < filtered.size(); i++) {
                        WallPaperSourceBean.RecordsBean item = filtered.get(i);
                        item.setCharge(isCharge);
                        filtered.set(i, item);
                    }
                    // Shared-wallpaper mode replaces the whole list on every delivery and asks the
                    // layout manager to select the initial page again.
                    if (loadMode == 1) {
                        wallpaperList.clear();
                        wallpaperList.addAll(filtered);
                        layoutManager.setInitialSelectPending(true);
                        adapter.setWallpapers(wallpaperList);
                    } else {
                        // A page index of 0 or 1 means a fresh load (onNewIntent resets it to 0),
                        // so the list is replaced. Later pages are appended, and the adapter
                        // receives the whole accumulated list.
                        if (wallpaperViewModel.pageIndex <= 1) {
                            wallpaperList.clear();
                            wallpaperList.addAll(filtered);
                            layoutManager.setInitialSelectPending(true);
                            adapter.setWallpapers(wallpaperList);
                        } else {
                            wallpaperList.addAll(filtered);
                            adapter.appendWallpapers(wallpaperList);
                        }
                        // The observer tries to jump to focusPosition only when the view model
                        // reports zero total pages. Even then, the position must be valid, must
                        // not already be the first visible item, and the view model must not have
                        // finished loading. Example: focusPosition 5, first visible item 0, 20
                        // items and loaded false give scrollToPosition(5).
                        if (wallpaperViewModel.totalPages == 0) {
                            if (focusPosition >= 0 && focusPosition != layoutManager.findFirstVisibleItemPosition() && focusPosition < layoutManager.getItemCount()) {
                                if (!wallpaperViewModel.loaded) {
                                    binding.recyclerView.scrollToPosition(focusPosition);
                                }
                            }
                        }
                    }
                } else {
                    // An empty filtered result with contentType 2 sets adShown, which ends paging
                    // in onPageDeselected.
                    if (contentType == 2) {
                        adShown = true;
                    }
                }
            }
        });
        // Shared mode shows a loading dialog unless the activity is finishing, then loads by
        // pageTag. Otherwise focusPosition is kept in sync with the view model before the records
        // are filtered around it.
        if (loadMode == 1) {
            if (!isFinishing()) LoadingDialogHelper.show(this);
            wallpaperViewModel.loadSharedWallpaper(pageTag);
        } else {
            wallpaperViewModel.positionLiveData.observe(this, this::setFocusPosition);
            wallpaperViewModel.filterAndPostRecords(focusPosition);
            wallpaperViewModel.clearNewUserFlag();
        }
        adHelper = new AdHelper(this, adContainer);
        mineViewModel.getVipMsg().observe(this, this::onVipStatusChanged);

        wallpaperController = new WallpaperController(this);
        wallpaperController.init(targetId, viewType, categoryId, DEFAULT_PAGE_MODE);

        // With the version gate closed and the cached flag off, the free-setting count is fetched
        // in the background. onSetting and applyWallpaperSetting later read it from countLiveData.
        if (!VersionGate.isOpen()) {
            if (wallpaperViewModel != null && !AppPrefsCache.isEnabledFlag()) {
                wallpaperViewModel.fetchCountSilently();
            }
        }
    }

    /**
     * Always dismisses the loading dialog. A value of true continues into applyWallpaperSetting,
     * while false only records an event and shows a toast.
     */
    @Override
    public void setProgressVisible(boolean visible) {
        LoadingDialogHelper.dismiss();
        if (visible) {
            Logger2.logPairInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + visible);
            applyWallpaperSetting();
            return;
        }
        // Reads currentItem without a null check, so a page must have been selected first.
        EventTracker.trackWallpaper(StringDecryptor.decrypt(""), currentItem.getData().getSourceId(), currentItem.getData().getId());
        ToastUtil.show(StringDecryptor.decrypt(""));
    }

    /**
     * Handles the page the layout manager has just landed on. That page becomes currentItem, video
     * playback moves to it when it is dynamic, and the next page of records is requested.
     */
    @Override
    public void onPageDeselected(WallpaperListView currentView, int position) {
        if (currentView == null || currentView.getData() == null) return;
        boolean swipeForward = false;
        if (currentItem != null) {
            // Direction is judged against the previous position, and an equal position counts as
            // forward. Moving from 3 to 4 tracks forward, and moving from 4 to 3 tracks backward.
            // The first page ever shown has no previous item, so it tracks neither direction and
            // caches no ad.
            if (position >= currentPosition) {
                swipeForward = true;
                EventTracker.trackWithSource(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), pageSource);
            } else {
                EventTracker.trackWithSource(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), pageSource);
            }
        }
        currentPosition = position;
        // Writes the position back into the Intent, so later reads of that extra see the page the
        // user is on.
        getIntent().putExtra(StringDecryptor.decrypt(""), currentPosition);
        currentItem = currentView;
        // wpEntry is chosen from loadMode in initView and stamped on each record as it is shown.
        currentView.getData().setWpEntry(wpEntry);
        updateWallpaperInfo();
        if (swipeForward) {
            // An ad is cached only on forward swipes, and the ad key depends on whether the record
            // is type 2.
            wallpaperViewModel.cacheAndShowAd(currentView.getData().getId(), StringDecryptor.decrypt(currentView.getData().getType() == 2 ? "" : ""));
        }
        if (currentView.getData().getType() == 1) {//动态壁纸
            // If the shared player is already playing this record, the method returns here and
            // skips paging, refresh and tracking for this page.
            if (videoPlayView.isPlayingBean(currentView.getData())) {
                return;
            }
            // The single VideoPlayView must be detached from its previous item before it is
            // attached to this one, because a view can have only one parent.
            removeVideoView();
            ((LazyDynamicWallpaperView) currentView).attachVideoView(videoPlayView, position);
            lazyControl.playAt(((LazyDynamicWallpaperView) currentView), position);
        } else {
            removeVideoView();
            if (currentView instanceof LazyStaticWallpaperView) {
                ((LazyStaticWallpaperView) currentView).startLoading();
            }
        }
        // In paged modes the view model receives the position, the current list size and a page
        // size of 20 to decide whether to load more. Once adShown is set, the rest of the method
        // is skipped.
        if (loadMode != 1) {
            if (adShown) {
                return;
            }
            wallpaperViewModel.loadRecords(sourceKey, position, wallpaperList.size(), pageNo, categoryId, contentType, 20);
        }
        // Refreshing is switched on here and switched off again in onPageSelected.
        currentView.setRefreshing(true);
        EventTracker.trackWallpaper(StringDecryptor.decrypt(""), currentItem.getData().getSourceId(), currentItem.getData().getId());
        Logger2.logPairInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + currentView.getData().getSourceUrl());
        // An auto-set flag from the Intent triggers applyWallpaperSetting once and is then
        // cleared, so later pages do not repeat it.
        boolean autoSet = getIntent().getBooleanExtra(StringDecryptor.decrypt(""), false);
        if (autoSet) {
            applyWallpaperSetting();
            getIntent().putExtra(StringDecryptor.decrypt(""), false);
        }
    }

    @Override
    public void onPageSelected(WallpaperListView currentView, int position) {
        // Ends the refreshing state that onPageDeselected turned on, and ignores a null view.
        if (currentView != null) {
            currentView.setRefreshing(false);
        }
    }

    @Override
    public Activity getContext() {
        return this;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallShowSetting(CallShowSettingEvent event) {
        if (currentItem == null) return;
        EventTracker.trackAction(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        EventTracker.trackWallpaper(StringDecryptor.decrypt(""), currentItem.getData().getSourceId(), currentItem.getData().getId());
        // Non-VIP users get the VIP-or-ad dialog, and pendingShowSetting is set so that a later
        // VIP refresh replays this event. VIP users go straight on to onAllowSetWallpaper.
        if (!VipManager.isVip()) {

            pendingShowSetting = true;
            EventTracker.trackAction(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            showVipOrAdDialog(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), this::retryAfterDialog);
        } else {
            onAllowSetWallpaper();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void onSetting(IntBox event) {
        // Events that arrive while the activity is stopped are dropped without recording
        // pendingSettingType.
        if (isStopped) return;
        pendingSettingType = event.value;
        // For the VIP setting type, a VIP user goes straight to checkAndApplyWallpaper. Otherwise
        // a pay-enabled record opens a share-text dialog, and any other record opens the VIP-or-ad
        // dialog, whose ad success calls onVipPaySuccess.
        if (pendingSettingType == SETTING_TYPE_VIP) {
            if (!VipManager.isVip()) {
                if (currentItem.getData().isPayEnable()) {
                    String url = WallPaperLinkHelper.INSTANCE.buildShareText(StringDecryptor.decrypt(""), null);
                    DialogLauncher.showContextDialog(this, url, true);
                } else {
                    showVipOrAdDialog(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), "",
                            StringDecryptor.decrypt(currentItem.getData().getType() == 2 ? "" : ""), this::onVipPaySuccess);
                }
            } else {
                checkAndApplyWallpaper();
            }
        } else {
            EventTracker.trackWallpaper(StringDecryptor.decrypt(""), currentItem.getData().getSourceId(), currentItem.getData().getId());
            // posConfig is true only when a count value is present and reports free setting.
            boolean posConfig = false;
            if (wallpaperViewModel.countLiveData.getValue() != null && wallpaperViewModel.countLiveData.getValue().isFreeSetting()) {
                posConfig = wallpaperViewModel.countLiveData.getValue().isFreeSetting();
            }
            // With the cached flag off and the gate open, a VIP user or a free setting applies at
            // once. Otherwise pay-enabled records get the share-text dialog and other records get
            // an activity dialog, after which needRefreshVip makes onResume refetch VIP status.
            if (!AppPrefsCache.isEnabledFlag() && VersionGate.isOpen()) {
                if (VipManager.isVip() || posConfig) {//会员或免费设置时直接设置
                    requestSetWallpaper();
                } else {
                    if (currentItem.getData().isPayEnable()) {
                        String url = WallPaperLinkHelper.INSTANCE.buildShareText(StringDecryptor.decrypt(""), null);
                        DialogLauncher.showContextDialog(this, url, true);
                    } else {
                        String url = WallPaperLinkHelper.INSTANCE.buildPathUrl(StringDecryptor.decrypt(""));
                        DialogLauncher.showActivityDialog(this, url);
                        needRefreshVip = true;
                    }
                }
            } else {
                // In the other configuration a VIP user also sets at once. A non-VIP user is gated
                // only when the stored unlock flag or pay-enabled is true and free setting is off.
                // For example, an unlock flag of false on a record that is not pay-enabled falls
                // through to requestSetWallpaper.
                if (VipManager.isVip()) {
                    requestSetWallpaper();
                    return;
                }
                boolean unlockRequired = MmkvHelper.getBoolean(StringDecryptor.decrypt(""), false);
                if (unlockRequired || currentItem.getData().isPayEnable()) {
                    if (!posConfig) {
                        if (currentItem.getData().isPayEnable()) {
                            String url = WallPaperLinkHelper.INSTANCE.buildShareText(StringDecryptor.decrypt(""), null);
                            DialogLauncher.showContextDialog(this, url, true);
                        } else {
                            showVipOrAdDialog(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), "",
                                    StringDecryptor.decrypt(currentItem.getData().getType() == 2 ? "" : ""), this::retryWallpaperSet);
                        }
                        return;
                    }

                }
                requestSetWallpaper();
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before inject, so the syringe reads the new extras instead of the
        // old ones.
        setIntent(intent);
        ARouter.getInstance().inject(this);
        Logger2.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        if (wallpaperViewModel != null) {
            // Resetting pageIndex to 0 makes the records observer replace the list rather than
            // append to it.
            wallpaperViewModel.pageIndex = 0;
        }
        Logger2.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + focusPosition + StringDecryptor.decrypt("") + pageTag + StringDecryptor.decrypt("") + loadMode);
        if (loadMode == 1) {
            wallpaperViewModel.loadSharedWallpaper(pageTag);
        } else {
            // In paged mode returnToHome is cleared, so leaving after a new intent does not
            // navigate home.
            returnToHome = false;
            wallpaperViewModel.filterAndPostRecords(focusPosition);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void onDownload(DownloadEvent event) {
        if (isStopped) return;
        if(currentItem == null || currentItem.getData() == null) return;
        // Non-VIP users must pass the VIP-or-ad dialog, whose reward text depends on
        // VersionGate.isAlternate, before startDownloadCurrent runs.
        if (!VipManager.isVip()) {
            String reward = VersionGate.isAlternate() ? StringDecryptor.decrypt("") : StringDecryptor.decrypt("");
            showVipOrAdDialog(StringDecryptor.decrypt(""), reward, StringDecryptor.decrypt(""), StringDecryptor.decrypt(currentItem.getData().getType() == 2 ? "" : ""),
                    this::startDownloadCurrent);
        } else {
            wallpaperController.requestDownloadFor(currentItem.getData());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VipManager.isDeadlineSet = openedFromLink;
        Logger2.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + toString());
        // Injection fills pageSource and callShowEntrance, which the tracking lines just below
        // read.
        ARouter.getInstance().inject(this);
        ActivityHelper.setupWindow(this, true);
        EventTracker.trackPageView(StringDecryptor.decrypt(""), pageSource);
        if (callShowEntrance) {
            EventTracker.trackAction(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        }
        // Paired with the unregister call in onDestroy. Every @Subscribe handler in this class
        // depends on this registration.
        EventBus.getDefault().register(this);
        // The native player libraries are loaded once, and a failure is only logged so the
        // activity still opens. The profile started here is ended in onStop.
        try {
            IjkMediaPlayer.loadLibrariesOnce(null);
            IjkMediaPlayer.native_profileBegin(StringDecryptor.decrypt(""));
        } catch (Exception e) {
            Logger2.printVerbose(StringDecryptor.decrypt(""));
        }
        // The dialog's confirm action requests overlay permission, and every outcome is rechecked
        // in applyAfterPermissionCheck.
        permissionDialog = new GuidePermissionOpenDialog(this).setOnConfirmListener(this::requestOverlayPermission);
    }

    @Override
    public void initView() {
        pageLoader = new PageLoader(LazyWallpaperActivity.this, DEFAULT_PAGE_MODE);
        lazyControl = new LazyControlImpl(LazyWallpaperActivity.this);
        videoPlayView = new VideoPlayView(LazyWallpaperActivity.this);
        wallpaperInfoText = findViewById(R.id.tv_wallpaper_info);
        wallpaperInfoIcon = findViewById(R.id.iv_wallpaper_info);
        adContainer = ((ActivityWallpaperDetailsBinding) binding).adContainer;
        layoutManager = new WallpaperLayoutManager(this, 1);
        layoutManager.setPageListener(this);
        // viewType must be read before the adapter is built, because the adapter takes it in its
        // constructor. An absent extra gives 1.
        viewType = getIntent().getIntExtra(StringDecryptor.decrypt(""), 1);

        adapter = new LazyWallpaperAdapter(this, viewType, pageSource);
        ((ActivityWallpaperDetailsBinding) binding).recyclerView.setLayoutManager(layoutManager);
        ((ActivityWallpaperDetailsBinding) binding).recyclerView.setAdapter(adapter);
        // Load modes 21 to 25 and 5 each map to their own entry label, and every other mode gets
        // an empty label.
        switch (loadMode) {
            case 21:
                wpEntry = StringDecryptor.decrypt("");
                break;
            case 22:
                wpEntry = StringDecryptor.decrypt("");
                break;
            case 23:
                wpEntry = StringDecryptor.decrypt("");
                break;
            case 24:
                wpEntry = StringDecryptor.decrypt("");
                break;
            case 25:
                wpEntry = StringDecryptor.decrypt("");
                break;
            case 5:
                wpEntry = StringDecryptor.decrypt("");
                break;
            default:
                wpEntry = "";
                break;
        }
        // When the activity is opened from a link, non-VIP users see the share-text dialog at
        // once.
        if (openedFromLink) {
            if (!VipManager.isVip()) {
                String url = WallPaperLinkHelper.INSTANCE.buildShareText(StringDecryptor.decrypt(""), null);
                DialogLauncher.showContextDialog(this, url, true);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger2.logPairInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + requestCode + StringDecryptor.decrypt("") + resultCode);
        // With no current page there is nothing to act on, so every result is dropped.
        if (currentItem == null) {
            return;
        }
        // 7788 is the request code used by openAppPermissionSettings, so returning from app
        // settings retries requestSetWallpaper.
        if (requestCode == 7788) {
            requestSetWallpaper();
        } else if (requestCode == REQUEST_CODE_VIP_PAY) {
            wallpaperController.requestDownloadFor(currentItem.getData());
        } else if (RomUtils.isXiaomi()) {
            if (requestCode == REQUEST_CODE_XIAOMI_PERMISSION && resultCode == -1) {
                applyWallpaperSetting();
            } else if (requestCode == REQUEST_CODE_XIAOMI_PERMISSION && resultCode == 0) {
                finishSettingFlow();
            } else if (requestCode == 101 && resultCode == -1) {
                applyWallpaperSetting();
            } else if (requestCode == 101 && resultCode == 0) {
                finishSettingFlow();
            }
        } else if (requestCode != REQUEST_CODE_WALLPAPER_PICK) {
            // On other ROMs, any request code except 1024 is treated as a setting result. A result
            // of 0 or 1 ends the flow, -1 applies the setting, and any other value is ignored.
            // Example: resultCode 1 calls finishSettingFlow.
            if (resultCode != 0 && resultCode != 1) {
                if (resultCode == -1) {
                    applyWallpaperSetting();
                }
            } else {
                finishSettingFlow();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from a screen opened for unlocking refetches VIP status, which reaches
        // onVipStatusChanged and replays any pending action.
        if (needRefreshVip){
            mineViewModel.fetchVipMsg();
        }
        if (!VersionGate.isOpen()) {
            if (wallpaperViewModel != null && !AppPrefsCache.isEnabledFlag()) {
                // The count is refreshed silently only when the stored counter is greater than 1.
                if (MmkvHelper.getInt(StringDecryptor.decrypt(""), 0) > 1) {
                    wallpaperViewModel.fetchCountSilently();
                }
            }
            if (!AppPrefsCache.isEnabledFlag() && !VipManager.isVip()) {
                mineViewModel.syncExchangeMember();
            }
        }
    }

    @Subscribe
    public void onUserGuide(CodeHolder event) {

    }

    @Override
    public void onStart() {
        super.onStart();
        isStopped = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        isStopped = true;
        // Ends the native profile begun in onCreate.
        IjkMediaPlayer.native_profileEnd();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFavorite(BooleanHolder data) {
        // The action runs only when the callback reports a logged-in user. The lambda returns null
        // because the callback type expects a return value.
        ARouterUtils.navigateWithCallback(this, (loggedIn, code) -> {
            if (loggedIn) {
                // data.flag selects add or remove. The completion tracks the matching event and
                // passes the flag to setLoading on the current item.
                wallpaperController.applyFavorite(currentItem.getData(), data.flag, result -> {
                    if (data.flag) {
                        EventTracker.trackWithSource(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), pageSource);
                        EventTracker.trackWallpaper(StringDecryptor.decrypt(""), this.currentItem.getData().getSourceId(), this.currentItem.getData().getId());
                    } else {
                        EventTracker.trackWithSource(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), pageSource);
                        EventTracker.trackWallpaper(StringDecryptor.decrypt(""), this.currentItem.getData().getSourceId(), this.currentItem.getData().getId());
                    }
                    currentItem.setLoading(data.flag);
                });
            }
            return null;
        });
    }

    @Override
    public void onDestroy() {
        LoadingDialogHelper.dismiss();
        Logger2.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        EventBus.getDefault().unregister(this);
        MMVK mmkv = MMVK.INSTANCE;
        // A stored one-shot flag is cleared and reported by two toggle events.
        if (mmkv.getBoolean(StringDecryptor.decrypt(""))) {
            mmkv.putBoolean(StringDecryptor.decrypt(""), false);
            StatLogger.trackToggle(StringDecryptor.decrypt(""), true);
            StatLogger.trackToggle(StringDecryptor.decrypt(""), true);
        }
        // waitingSettingResult is copied into the Intent before super.onDestroy runs.
        getIntent().putExtra(StringDecryptor.decrypt(""), waitingSettingResult);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CLOSE_ALL);
        // returnToHome and openMainOnExit are checked independently, so both navigations fire when
        // both are true.
        if (returnToHome) {
            Postcard postcard = ARouter.getInstance().build(StringDecryptor.decrypt(""));
            postcard.withBoolean(StringDecryptor.decrypt(""), true).navigation();
        }
        if (openMainOnExit) {
            Postcard postcard = ARouter.getInstance().build(StringDecryptor.decrypt(""));
            postcard.navigation();
        }
        // Scans all open activities for one matching a given class name, and sends the view model
        // event only if one exists.
        boolean hasMainActivity = false;
        List<Activity> activityList = ActivityUtils.getActivityList();
        if (activityList != null) {
            for (Activity activity : activityList) {
                if (activity.getComponentName().getClassName().equals(StringDecryptor.decrypt(""))) {
                    hasMainActivity = true;
                }
            }
        }
        if (hasMainActivity) {
            wallpaperViewModel.trackEvent();
        }
        finish();
    }

    /**
     * Ends a setting attempt that returned a cancel or first-user result. It dismisses loading,
     * shows a toast, tracks the event and deletes the stored setting info for the current record.
     */
    private void finishSettingFlow() {
        LoadingDialogHelper.dismiss();
        ToastUtil.show(StringDecryptor.decrypt(""));
        EventTracker.trackWallpaper(StringDecryptor.decrypt(""), this.currentItem.getData().getSourceId(), this.currentItem.getData().getId());
        if (currentItem != null && currentItem.getData() != null) {
            WallpaperDownloader.getInstance().deleteSettingInfo(currentItem.getData());
        }
    }

    private void showAdAskDialog(int type, String reason, String adSlot) {
        // Uses the top activity rather than this one, and returns silently unless it is an
        // AppCompatActivity.
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null || !(activity instanceof AppCompatActivity)) return;
        Logger2.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));

        AdAskDialog dialog = new AdAskDialog((AppCompatActivity) activity, StringDecryptor.decrypt(""), "");
        dialog.setup(type, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), reason, adSlot);
        // Dismissing the dialog passes its type to onAdDialogDismissed.
        dialog.setOnDismissListener(dialog1 -> onAdDialogDismissed(type, dialog1));
        dialog.setCallback(new TaskCallbacks() {
            @Override
            public void onStart() {
                // Tracking in these callbacks happens only while a call-show request is pending.
                if (pendingShowSetting) {
                    EventTracker.trackAction(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                }
            }

            @Override
            public void onStop() {
                if (pendingShowSetting) {
                    EventTracker.trackAction(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                }
            }

            @Override
            public void onError() {
            }
        });
        dialog.show();
    }

    private void onAdDialogDismissed(int type, DialogInterface dialog) {
        // Within this class the type is only ever 1 or 2, passed from showSetWallpaperAsk. Charge
        // records keep their view, and all other records call showEmpty.
        if (isCharge || type == 10) {
            return;
        }
        currentItem.showEmpty();
    }

    private void onVipStatusChanged(HuaHuaVipMsg data) {
        // The fetch has answered, so onResume stops refetching until a dialog sets the flag again.
        needRefreshVip = false;
        // A pending setting is replayed first. A non-VIP setting type for a user who is still not
        // VIP opens the unlock dialog, and otherwise onSetting runs again with the same type. The
        // field is reset after the replay, so any value onSetting stores during it is discarded.
        if (pendingSettingType != -1) {
            if (pendingSettingType != SETTING_TYPE_VIP && !VipManager.isVip()) {
                showSettingUnlockDialog();
            } else {
                onSetting(new IntBox(pendingSettingType));
            }
            pendingSettingType = -1;
        } else if (pendingShowSetting){
            onCallShowSetting(new CallShowSettingEvent());
            pendingShowSetting = false;
        }
    }

    private void onAllowSetWallpaper() {
    }

    private void retryAfterDialog() {
        onAllowSetWallpaper();
    }

    private void startDownloadCurrent() {
        wallpaperController.requestDownloadFor(currentItem.getData());
    }

    /**
     * Dismisses loading, and refreshes the free-setting count when a non-VIP user used a free
     * setting under a closed gate. It then posts the ask dialog to the UI thread and removes the
     * pending operation record for this wallpaper and user.
     */
    private void applyWallpaperSetting() {
        LoadingDialogHelper.dismiss();
        if (!VersionGate.isOpen()) {
            if (wallpaperViewModel != null && wallpaperViewModel.countLiveData.getValue() != null) {
                if (!VipManager.isVip() && !AppPrefsCache.isEnabledFlag()) {
                    if (wallpaperViewModel.countLiveData.getValue().isFreeSetting()) {
                        wallpaperViewModel.fetchCount();
                    }
                }
            }
        }
        // Record usage
        EventTracker.trackWallpaper(StringDecryptor.decrypt(""), currentItem.getData().getSourceId(), currentItem.getData().getId());
        runOnUiThread(this::showSetWallpaperAsk);
        WallpaperOperateModel.INSTANCE.removeOperate(currentItem.getData().getId(), currentItem.getData().getType(), AccountHelper.getUserId(), null);
    }

    private void checkAndApplyWallpaper() {
        // With no permission dialog, or when the popup permission is already granted, the record
        // is opened straight away. Otherwise the dialog is shown, but only if the activity is
        // still alive.
        if (permissionDialog == null || PermissionHelper2.isXiaomiPopupAllowed(LazyWallpaperActivity.this)) {
            EventTracker.trackAction(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            Logger2.logPairDebug(LazyWallpaperActivity.class.getSimpleName(), StringDecryptor.decrypt(""));
            wallpaperController.openRecord(currentItem.getData());
        } else {
            EventTracker.trackAction(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            if (!isFinishing() && !isDestroyed()) {
                permissionDialog.show();
            }
        }
    }

    private void onDismissPermissionDialog() {

    }

    private void openAppPermissionSettings() {
        // Below Android M nothing is opened. On M and later, the app details screen returns to
        // onActivityResult with request code 7788.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            startActivityForResult(IntentUtils.getLaunchAppDetailsSettingsIntent(getPackageName()), 7788);
        }
    }

    // 悬浮窗权限请求结束后再次校验权限
    private void applyAfterPermissionCheck() {
        // The permission dialog is dismissed only on success, so on failure it stays open for
        // another try.
        if (PermissionHelper2.isXiaomiPopupAllowed(this)) {
            Logger2.logPairDebug(LazyWallpaperActivity.class.getSimpleName(), StringDecryptor.decrypt(""));
            EventTracker.trackAction(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            permissionDialog.dismiss();
            wallpaperController.openRecord(currentItem.getData());
        } else {
            EventTracker.trackAction(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            Logger2.logPairDebug(LazyWallpaperActivity.class.getSimpleName(), StringDecryptor.decrypt(""));
        }
    }

    private void retryWallpaperSet() {
        requestSetWallpaper();
    }


    private void retrySetWallpaperAfterVip() {
        requestSetWallpaper();
    }

    private void requestSetWallpaper() {
        // Records of type 2 skip the popup permission check. Any other type without that
        // permission gets the guide dialog, whose confirm button opens app settings.
        if (currentItem.getWallpaperType() != 2 && !PermissionHelper2.isXiaomiPopupAllowed(LazyWallpaperActivity.this)) {
            GuideLivePermissionOpenDialog dialog = new GuideLivePermissionOpenDialog(LazyWallpaperActivity.this);
            dialog.setOnConfirmListener(this::openAppPermissionSettings).show();
        } else {
            waitingSettingResult = true;
            wallpaperController.dispatchFor(currentItem.getData());
        }
    }

    private void onVipPaySuccess() {
        checkAndApplyWallpaper();
    }

    private void showSettingUnlockDialog() {
        showVipOrAdDialog(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), "",
                StringDecryptor.decrypt(currentItem.getData().getType() == 2 ? "" : ""), this::retrySetWallpaperAfterVip);
    }

    /**
     * Shows the VIP-or-ad bottom sheet. The onStop path loads a rewarded video and runs the given
     * action only on success, dismissing the loading dialog either way. The onError path opens a
     * channel share-text dialog and sets needRefreshVip, so the outcome is picked up in onResume.
     */
    private void showVipOrAdDialog(String source, String reason, String adSlot, String rewardedVideoAd, Runnable clickMsg) {
        VipOrAdBottomDialog dialog = new VipOrAdBottomDialog(LazyWallpaperActivity.this, source);
        dialog.setVipText(reason);
        // adSlot must not be null, and an empty string keeps the dialog's own ad text.
        if (!adSlot.isEmpty()) dialog.setAdText(adSlot);
        dialog.setListener(new TaskCallbacks() {
            @Override
            public void onStart() {
                if (pendingShowSetting) {
                    EventTracker.trackAction(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                }
            }

            @Override
            public void onStop() {
                if (pendingShowSetting) {
                    EventTracker.trackAction(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                }
                LoadingDialogHelper.show(LazyWallpaperActivity.this);
                vipHelper.loadVideoAd(rewardedVideoAd, new IntStateListener() {
                    @Override
                    public void onSuccess(int type) {
                        LoadingDialogHelper.dismiss();
                        clickMsg.run();
                    }

                    @Override
                    public void onProgress(int type) {

                    }

                    @Override
                    public void onFailure(int type) {
                        LoadingDialogHelper.dismiss();
                    }
                });

            }

            @Override
            public void onError() {
                if (pendingShowSetting) {
                    EventTracker.trackAction(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                }
                String url = WallPaperLinkHelper.INSTANCE.buildShareTextForChannel(StringDecryptor.decrypt(""), null);
                DialogLauncher.showDialogWith(LazyWallpaperActivity.this, url, true);
                needRefreshVip = true;
            }
        });
        dialog.show();
    }

    /**
     * 请求悬浮窗权限，无论结果如何都会再次校验权限
     */
    private void requestOverlayPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtils.requestDrawOverlays(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    applyAfterPermissionCheck();
                }

                @Override
                public void onDenied() {
                    applyAfterPermissionCheck();
                }
            });
        } else {
            // Before Android M, overlay permission is not requested at runtime, so the check runs
            // at once.
            applyAfterPermissionCheck();
        }
    }

    private void continueAfterOverlayPermission() {
    }


    private void showSetWallpaperAsk() {
        // Marks that an ask was shown and increments a stored counter on each call.
        MmkvHelper.putBoolean(StringDecryptor.decrypt(""), true);
        int count = MmkvHelper.getInt(StringDecryptor.decrypt(""), 0);
        MmkvHelper.putInt(StringDecryptor.decrypt(""), count + 1);
        String id = StringDecryptor.decrypt("");
        String slot = StringDecryptor.decrypt("");
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null || !(activity instanceof AppCompatActivity)) return;
        Logger2.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        // Type 2 records use their own ad id and slot and a dialog type of 2. Every other type
        // uses the defaults and dialog type 1.
        if (currentItem.getData().getType() == 2) {
            id = StringDecryptor.decrypt("");
            slot =StringDecryptor.decrypt("");
        }
        showAdAskDialog(currentItem.getData().getType() == 2 ? 2 : 1, id, slot);
    }

    private void updateWallpaperInfo() {
        // The info text is filled only while its view is visible, using the category name, id,
        // title and source URL.
        if (currentItem != null && currentItem.getData() != null && wallpaperInfoText.getVisibility() == View.VISIBLE) {
            wallpaperInfoText.setText(String.format(StringDecryptor.decrypt(""),
                    currentItem.getData().getCategoryName(), currentItem.getData().getId(),
                    currentItem.getData().getTitle(), currentItem.getData().getSourceUrl()));
        }
    }


    /**
     * 当需要显示 VideoPlayView 在其他 RecyclerView Item 时，先从原位置移除
     */
    private void removeVideoView() {
        // Resets the player, then detaches it from whatever ViewGroup holds it. A player with no
        // parent is left as it is.
        videoPlayView.reset();
        ViewParent oldParent = videoPlayView.getParent();
        if (oldParent instanceof ViewGroup) {
            ((ViewGroup) oldParent).removeView(videoPlayView);
        }
    }

    public static void launchWallpaperDetail(Activity activity, int sourceId, int focusPosition, int loadMode, int targetId, int categoryId, int pageNo, int contentType) {
        // A null activity is ignored. targetId is written as a String, and the activity starts for
        // result with request code 1.
        if (activity == null) return;
        Intent intent = new Intent(activity, LazyWallpaperActivity.class);
        intent.putExtra(StringDecryptor.decrypt(""), "" + targetId);
        intent.putExtra(StringDecryptor.decrypt(""), loadMode);
        intent.putExtra(StringDecryptor.decrypt(""), sourceId);
        intent.putExtra(StringDecryptor.decrypt(""), focusPosition);
        intent.putExtra(StringDecryptor.decrypt(""), categoryId);
        intent.putExtra(StringDecryptor.decrypt(""), pageNo);
        intent.putExtra(StringDecryptor.decrypt(""), contentType);
        activity.startActivityForResult(intent, 1);
    }

    private void setFocusPosition(Integer integer) {
        // Auto-unboxes the posted Integer into the volatile field.
        focusPosition = integer;
    }
}
