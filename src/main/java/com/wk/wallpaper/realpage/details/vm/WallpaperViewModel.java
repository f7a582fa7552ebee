/*
 * Holds the paging state and LiveData for a wallpaper details screen. loadRecords and
 * loadRecordsWithCategory fetch pages from WallPaperApi and stamp each record with a category name
 * and a first-load flag. filterAndPostRecords strips ad and banner entries from the cached list
 * and reposts it with an adjusted position. cacheAndShowAd gathers ad positions until eight
 * distinct ones are held, then loads an interstitial that shows itself once loaded.
 * loadSharedWallpaper decodes one shared record, or closes the host on failure. The Context is
 * kept and cast to Activity for ads, so passing a non-Activity there throws ClassCastException.
 */
package com.wk.wallpaper.realpage.details.vm;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alibaba.fastjson.JSON;
import com.telravik.tool.network.response.IResponse;
import com.tencent.bugly.crashreport.CrashReport;
import com.wk.wallpaper.bean.HandpickBean;
import com.wk.wallpaper.bean.WallPaperCountBean;
import com.wk.wallpaper.bean.WallPaperSourceBean;
import com.wk.wallpaper.bean.WallPaperSourceBean.RecordsBean;
import com.wk.wallpaper.utils.MMVK;
import com.xiang.yun.encode.EncodeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.MmkvHelper;
import unnamed.EventTracker;
import unnamed.StringDecryptor;
import unnamed.Logger2;
import unnamed.RecordCache;
import unnamed.StringResolver;
import unnamed.WallPaperApi;
import unnamed.AdError2;
import unnamed.LiveBusHub;
import unnamed.AdHandlerWrapper;
import unnamed.WallpaperListCallback;
import unnamed.AdLoaderFactory3;
import unnamed.LoadingDialogHelper;
import unnamed.ToastUtil;
import unnamed.VipManager;
import unnamed.EmptyAdListener;

/**
 * 壁纸详情页面的ViewModel，负责管理壁纸数据加载、广告处理和用户交互逻辑。
 * 该类继承自{@link ViewModel}，遵循MVVM架构模式，将UI逻辑与数据处理分离。
 * <p>
 * 核心功能包括：
 * <ul>
 *   <li>壁纸数据的分页加载</li>
 *   <li>插屏广告的加载与展示</li>
 *   <li>壁纸分享链接的解析</li>
 * </ul>
 */
public class WallpaperViewModel extends ViewModel {
    /**
     * A separate WallPaperApi instance is created for each ViewModel in the constructor.
     */
    private final WallPaperApi repository;
    private String categoryName;
    /**
     * Prefix used by the interstitial-ad debug logs.
     */
    private String logTag = StringDecryptor.decrypt("");
    /**
     * Stays 0 until a fetch succeeds. loadRecords stops paging only when totalPages > 0, so until
     * then paging has no upper bound.
     */
    public int totalPages;
    /**
     * Starts at the constructor's position. loadRecords increments it before each request.
     */
    public int pageIndex;
    /**
     * 壁纸记录数据的LiveData
     */
    public MutableLiveData<List<WallPaperSourceBean.RecordsBean>> recordsLiveData = new MutableLiveData<>();

    /**
     * 当前位置的LiveData
     */
    public MutableLiveData<Integer> positionLiveData = new MutableLiveData<>();

    /**
     * 壁纸计数数据的LiveData
     */
    public MutableLiveData<WallPaperCountBean> countLiveData = new MutableLiveData<>();
    /**
     * Kept for the ViewModel's whole life. finishHostActivity and loadInterstitialAd use it as an
     * Activity.
     */
    private Context context;

    /**
     * 分页加载标志，下一页数据加载成功后为true
     */
    public boolean loaded = false;

    /**
     * 缓存的广告位置与配置，满8条时加载插屏广告
     */
    private final Map<Long, Object> pendingAdKeys = new HashMap<>();

    /**
     * 构造函数，初始化WallpaperViewModel
     *
     * @param context  上下文
     * @param position 初始页码
     */
    public WallpaperViewModel(Context context, int position) {
        this.context = context;

        this.repository = new WallPaperApi();

        this.pageIndex = position;
    }

    /**
     * 过滤并发布壁纸记录数据
     *
     * @param currentIndex 当前位置
     */
    public void filterAndPostRecords(int currentIndex) {
        // 从缓存获取壁纸记录列表
        List<WallPaperSourceBean.RecordsBean> records = RecordCache.getRecords();
        // With no cached list nothing is posted, and neither loaded nor positionLiveData changes.
        if (records == null) {
            return;
        }

        // 遍历壁纸记录，移除广告类型的记录
        int length = records.size();
        for (int i = 0; i < length; i++) {
            // categoryName is overwritten on every visited record, removed or not. It ends as the
            // last record's name, which loadRecords later stamps onto newly fetched pages.
            RecordsBean recordsBean = records.get(i);
            // 广告类型且未加载失败，或mBannerBean不为空，则移除
            if ((recordsBean.isAdType() && !recordsBean.isAdFail()) || recordsBean.getmBannerBean() != null) {
                // Removal shifts later items left, so length and i are both stepped back and the
                // item that moved into slot i is checked next.
                records.remove(i);
                // 调整当前位置
                if (currentIndex > i) {
                    // Example: records [A, ad, B] with currentIndex 2. The ad at i=1 is removed
                    // and currentIndex becomes 1, which still points at B. An ad exactly at
                    // currentIndex does not shift it.
                    currentIndex--;
                }
                length--;
                i--;
            }
            // 记录遍历到的分类名称
            categoryName = recordsBean.getCategoryName();
        }

        // 重置加载标志
        loaded = false;
        // 发布当前位置数据
        positionLiveData.postValue(currentIndex);
        // 发布壁纸记录数据
        recordsLiveData.postValue(records);
    }

    /**
     * 通过LiveBusHub发送消息
     */
    public void postLiveEvent() {
        // Both the event key and its payload are decrypted at call time.
        LiveBusHub.postString(StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""));
    }

    /**
     * 获取壁纸总数
     */
    public void fetchCount() {
        // 调用仓库方法获取壁纸总数
        repository.fetchCount(new IResponse<WallPaperCountBean>() {
            // The alternate count is requested only after this one succeeds, so countLiveData can
            // receive two values and the later one replaces the first.
            @Override
            public void onSuccess(WallPaperCountBean data) {
                // 发布壁纸计数数据
                countLiveData.postValue(data);
                // 继续请求另一个接口
                fetchCountSilently();
            }

            // On failure countLiveData keeps its old value and the alternate request is not made.
            @Override
            public void onFailure(String errorMsg, String code) {
                // 获取失败时不处理
            }
        });
    }

    /**
     * 静默获取壁纸总数
     */
    public void fetchCountSilently() {
        // 调用仓库方法静默获取壁纸总数
        repository.fetchCountAlt(new IResponse<WallPaperCountBean>() {
            @Override
            public void onSuccess(WallPaperCountBean data) {
                // 发布壁纸计数数据
                countLiveData.postValue(data);
            }

            @Override
            public void onFailure(String errorMsg, String code) {
                // 获取失败时不处理
            }
        });
    }

    /**
     * 将壁纸对应的本地状态写为0
     *
     * @param record 壁纸记录
     */
    public void saveWallpaper(RecordsBean record) {
        // 获取壁纸原始地址的标识
        String url = StringResolver.resolve(record.getSourceUrl());
        // The key is a decrypted prefix plus the resolved source URL, the same key getLocalState
        // reads with a default of 0. After this call it reads 0, just as for a record that was
        // never stored.
        MmkvHelper.putInt(StringDecryptor.decrypt("") + url, 0);
    }

    /**
     * 检查上下文是否为Activity
     */
    public void checkContextIsActivity() {
        // 检查上下文是否为Activity
        if (context != null && context instanceof android.app.Activity) {
            android.app.Activity activity = (android.app.Activity) context;
        }
    }

    /**
     * 加载壁纸记录
     *
     * @param category 分类
     * @param total    总数
     * @param next     下一个位置
     * @param id       壁纸ID
     * @param keywords 为1时才加载下一页
     * @param before   之前的标记
     * @param source   来源
     */
    public void loadRecords(String category, int total, int next, int id, int keywords, int before, int source) {
        // 检查是否超过总页数
        if (pageIndex >= totalPages && totalPages > 0) {
            // Once the page count is known, requests stop when pageIndex has reached it.
            return;
        }
        // 检查是否需要加载下一页
        if (keywords == 1 && next - total < 10) {
            // Loads only when keywords is 1 and next - total < 10. For example, total 20 and next
            // 25 gives 5 and loads, while next 35 gives 15 and does not. pageIndex is advanced
            // before the request, and onFailure does not restore it.
            pageIndex = pageIndex + 1;
            // 判断是否为新用户
            boolean newUser = !MMVK.INSTANCE.getBoolean(StringDecryptor.decrypt("") + category, false);
            // 调用仓库方法获取壁纸源数据
            repository.fetchSources(newUser, category, pageIndex, id, before, source, new IResponse<WallPaperSourceBean>() {
                @Override
                public void onSuccess(WallPaperSourceBean data) {
                    // 如果是新用户，标记已加载
                    if (newUser) {
                        // The per-category flag defaults to false, so newUser is true until the
                        // first successful fetch for that category sets it.
                        MMVK.INSTANCE.putBoolean(StringDecryptor.decrypt("") + category, true);
                    }
                    // 更新总页数
                    totalPages = data.getPages();

                    // 设置分类名称和新用户标记
                    for (RecordsBean record : data.getRecords()) {
                        // This uses categoryName from the last filterAndPostRecords run, which is
                        // null if none has run.
                        record.setCategoryName(categoryName);
                        record.setNewUser(newUser);
                    }

                    // 标记已加载
                    loaded = true;

                    // 记录加载日志
                    Logger2.logPairDebug(StringDecryptor.decrypt(""),
                            StringDecryptor.decrypt("") + pageIndex + StringDecryptor.decrypt("") + data.getRecords().size());

                    // 发布壁纸记录数据
                    recordsLiveData.postValue(data.getRecords());
                }

                // A failure only shows a toast. loaded and recordsLiveData are left unchanged.
                @Override
                public void onFailure(String errorMsg, String code) {
                    // 显示加载失败提示
                    ToastUtil.show(StringDecryptor.decrypt(""));
                }
            });
        }
    }

    /**
     * 加载精选内容
     *
     * @param category 分类
     * @param total    总数
     * @param next     下一个位置
     * @param id       壁纸ID
     */
    public void loadHandpick(int category, String total, long next, int id) {
        // 调用仓库方法获取精选内容
        repository.fetchHandpick(category, total, next, id, new IResponse<HandpickBean>() {
            // The handpick response is discarded on both success and failure.
            @Override
            public void onSuccess(HandpickBean data) {
                // 成功时不处理
            }

            @Override
            public void onFailure(String errorMsg, String code) {
                // 失败时不处理
            }
        });
    }

    // ========= 广告逻辑 =========
    // 插屏广告实例
    private AdHandlerWrapper interstitialAd;

    /**
     * Static accessor that the ad listener uses to reach the current loader.
     */
    public static AdHandlerWrapper getInterstitialAd(WallpaperViewModel management) {
        return management.interstitialAd;
    }

    /**
     * 缓存广告展示信息
     *
     * @param pos   位置
     * @param ttcfg 广告配置
     */
    public void cacheAndShowAd(Long pos, String ttcfg) {
        // For VIP users the method returns before caching, so their positions are not counted
        // toward the eight.
        if (VipManager.isVipEnabled()) {
            return;
        }
        // The map is keyed by position, so a repeated position replaces its entry without growing
        // the map. Only the eighth distinct position triggers a load, using the ttcfg passed on
        // that call.
        pendingAdKeys.put(pos, ttcfg);

        if (pendingAdKeys.size() == 8) {

            // The cached entries are cleared right after the load starts, so counting begins again
            // from zero.
            loadInterstitialAd((Activity) context, ttcfg);
            // 清空缓存的广告配置
            pendingAdKeys.clear();
        }

    }

    /**
     * 加载插屏广告
     *
     * @param activity 当前Activity，用于广告加载和展示
     * @param adConfig 广告配置字符串
     */
    private void loadInterstitialAd(Activity activity, String adConfig) {
        // 检查Activity是否有效
        if (activity.isDestroyed() || activity.isFinishing()) {
            // A destroyed or finishing Activity gets no ad request, and the field is left as it
            // was.
            return;
        }
        // vip开启时，不需要展示广告
        if (VipManager.isVipEnabled()) {
            return;
        }
        // 记录广告加载日志
        Logger2.logPairDebug(logTag, StringDecryptor.decrypt("") + adConfig + StringDecryptor.decrypt(""));

        // 创建并请求广告
        interstitialAd = AdLoaderFactory3.createAdLoader(activity, adConfig, new EmptyAdListener() {
            // These overrides only delegate to EmptyAdListener.
            @Override
            public void onAdExposed() {
                super.onAdExposed();
            }

            @Override
            public void onAdLoadError(AdError2 adError) {
                super.onAdLoadError(adError);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            /**
             * 广告加载失败回调
             */
            @Override
            public void onAdFailed(String errorInfo) {
                super.onAdFailed(errorInfo);
            }

            /**
             * 广告加载完成回调
             */
            @Override
            public void onAdLoaded() {
                // showAd goes through the field, so it acts on the most recently created loader.
                super.onAdLoaded();
                // 广告加载成功后展示广告
                getInterstitialAd(WallpaperViewModel.this).showAd(activity);
            }
        });
        // The field is assigned before requestAd, so a load callback that fires straight away
        // still finds a non-null loader.
        interstitialAd.requestAd();
        // 记录广告请求日志
        Logger2.logPairDebug(logTag, StringDecryptor.decrypt("") + adConfig);
    }


    // ========= 辅助方法 =========
    /**
     * 离开详情页回到首页时的统计
     */
    public void trackEvent() {
        // Both the event name and its value are decrypted at call time.
        EventTracker.trackEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    }

    /**
     * 安全地关闭当前页面
     * 功能：检查上下文是否为Activity类型，若不是则忽略，若是则判断是否正在finish，
     *      只有在Activity没有处于finish状态时才执行finish操作，确保不会重复关闭页面
     */
    public void finishHostActivity() {
        // 检查上下文是否为Activity类型
        if (context != null && context instanceof Activity) {
            // 检查Activity是否正在finish，避免重复关闭
            if (!((Activity) context).isFinishing()) {
                ((Activity) context).finish();
            }
        }
    }

    /**
     * 加载分享的壁纸
     *
     * @param shareId 分享ID
     */
    public void loadSharedWallpaper(String shareId) {
        // A null or empty shareId dismisses the dialog, shows a toast and closes the host without
        // any network call.
        if (TextUtils.isEmpty(shareId)) {
            LoadingDialogHelper.dismiss();
            ToastUtil.show(StringDecryptor.decrypt(""));
            // 关闭当前页面
            finishHostActivity();
            return;
        }
        // The response is an encoded string that is decoded with EncodeUtils.aDe1 and then parsed
        // as a single RecordsBean.
        repository.fetchByPath(shareId, new IResponse<String>() {
            @Override
            public void onSuccess(String data) {
                // The loading dialog is dismissed before decoding, so it closes whether parsing
                // succeeds or fails.
                LoadingDialogHelper.dismiss();
                try {
                    // 解密返回数据
                    String result = EncodeUtils.aDe1(data);

                    // 解析为壁纸记录对象
                    RecordsBean recordsBean = JSON.parseObject(result, RecordsBean.class);

                    // 构建展示壁纸源数据
                    List<WallPaperSourceBean.RecordsBean> recordList = new ArrayList<>();
                    recordList.add(recordsBean);

                    // 列表为空时关闭当前页面
                    if (recordList.size() == 0) {
                        finishHostActivity();
                        return;
                    }
                    recordsLiveData.postValue(recordList);

                } catch (Throwable e) {
                    // Any Throwable from decoding or parsing is reported to Bugly, then the page
                    // shows a toast and closes.
                    e.printStackTrace();
                    // 将异常信息上报bugly
                    CrashReport.postCatchedException(e);
                    // 显示解析失败提示
                    ToastUtil.show(StringDecryptor.decrypt(""));
                    // 关闭当前页面
                    finishHostActivity();
                }
            }

            @Override
            public void onFailure(String errorMsg, String code) {
                // A request failure also dismisses the dialog, shows a toast and closes the host.
                LoadingDialogHelper.dismiss();
                // 显示失败提示
                ToastUtil.show(StringDecryptor.decrypt(""));
                // 关闭当前页面
                finishHostActivity();
            }
        });
    }

    /**
     * 获取指定壁纸记录的本地状态
     * 实现原理：通过壁纸的原始URL构建存储键值，然后从MMKV中读取状态
     *
     * @param record 壁纸记录对象，需包含原始URL信息
     * @return 本地状态值，默认为0
     */
    public int getLocalState(RecordsBean record) {
        // 使用StringResolver处理原始URL，获取用于构建存储键值的标识
        String originalUrl = StringResolver.resolve(record.getSourceUrl());
        // 从MMKV缓存中读取状态，默认值为0
        return MmkvHelper.getInt(StringDecryptor.decrypt("") + originalUrl, 0);
    }

    /**
     * 清除新用户标记
     * 实现细节：仅当标记未设置时写入false
     */
    public void clearNewUserFlag() {
        // The flag defaults to false when missing, so false is written whenever the read gives
        // false. This stores the key without changing what later reads return.
        if (!MMVK.INSTANCE.getBoolean(StringDecryptor.decrypt(""), false)) {
            MMVK.INSTANCE.putBoolean(StringDecryptor.decrypt(""), false);
        }
    }

    /**
     * 加载带分类名称的壁纸记录
     * 与普通加载方法不同，此方法将传入的分类名称设置到返回的壁纸记录中，并通过回调返回结果
     *
     * @param category 分类
     * @param total    请求参数
     * @param next     请求参数
     * @param id       页码
     * @param before   请求参数
     * @param sort     设置到壁纸记录中的分类名称
     * @param callback 结果回调，处理加载成功的壁纸列表
     */
    public void loadRecordsWithCategory(String category, int total, int next, int id, int before, String sort, WallpaperListCallback callback) {
        // 判断是否为新用户，用于区分首次加载和后续加载
        boolean newUser = !MMVK.INSTANCE.getBoolean(StringDecryptor.decrypt("") + category, false);
        // Unlike loadRecords, this checks no page limit and leaves pageIndex alone. id fills the
        // page argument, followed by total, next and before.
        repository.fetchSources(newUser, category, id, total, next, before, new IResponse<WallPaperSourceBean>() {
            @Override
            public void onSuccess(WallPaperSourceBean data) {
                // 标记该分类已加载，避免重复首次加载逻辑
                if (newUser) {
                    // The same per-category flag as loadRecords is used, so either method's first
                    // success ends first-load mode for both.
                    MMVK.INSTANCE.putBoolean(StringDecryptor.decrypt("") + category, true);
                }
                // 更新总页数
                totalPages = data.getPages();

                // 为每条壁纸记录设置分类名称和新用户标记
                for (RecordsBean record : data.getRecords()) {
                    // The caller's sort string becomes the category name, instead of the stored
                    // categoryName.
                    record.setCategoryName(sort);
                    record.setNewUser(newUser);
                }

                // 回调处理加载完成的壁纸列表
                if (callback != null) {
                    // totalPages is still updated here, but loaded and recordsLiveData are not.
                    // The list reaches the caller only through the callback, if one was given.
                    callback.onWallpapersLoaded(data.getRecords());
                }
            }

            // A failure only shows a toast, and the callback is not invoked.
            @Override
            public void onFailure(String errorMsg, String code) {
                // 显示加载失败提示
                ToastUtil.show(StringDecryptor.decrypt(""));
            }
        });
    }
}
