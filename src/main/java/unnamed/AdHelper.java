package unnamed;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.wk.wallpaper.bean.WallPaperSourceBean;
import com.wk.wallpaper.realpage.details.view.AdContainer;
import com.wk.wallpaper.view.dialog.AdConfirmDialog;

import java.lang.ref.WeakReference;

/**
 * Loads and shows the different ads used on wallpaper screens, skipping some of them for VIP users
 */
public class AdHelper  {

    // Ad event codes
    public static final int REWARD_CODE = 3005;
    public static final int FEED_CODE = 3003;
    public static final int LIST_CODE = 3004;
    public static final int SPLASH_CODE = 3006;
    public static final int GRID_CODE = 3007;
    public static final int NATIVE_CODE = 3008;
    public static final int VIDEO_CODE = 3010;
    public static final int CONFIRM_CODE = 3015;
    public static final int INTRO_CODE = 3001;
    public static final int AD_FAILED_CODE = 2729;

    private WeakReference<Activity> activityRef; // Weak reference to host Activity
    private final String tag = StringDecryptor.decrypt(""); // Logging tag
    private AdHandlerWrapper videoAd;
    private AdHandlerWrapper interstitialAd;
    private AdHandlerWrapper listAd;
    private AdHandlerWrapper nativeAd;
    private AdHandlerWrapper bannerAd;
    private AdHandlerWrapper gridAd;
    private AdHandlerWrapper exitAd;
    private AdHandlerWrapper splashAd;
    private AdHandlerWrapper popupAd;
    private AdHandlerWrapper feedAd;
    private AdHandlerWrapper carouselAd;
    private AdHandlerWrapper fullscreenAd;
    private AdHandlerWrapper nativeBannerAd;
    private AdHandlerWrapper downloadAd;
    private AdHandlerWrapper introAd;

    /**
     * Constructor to initialize AdHelper with an Activity
     *
     * @param activity Target Activity for ad display
     * @param container Ad container (unused)
     */
    public AdHelper(Activity activity, AdContainer container) {
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * Load native ad and display if ready
     */
    public void loadNativeAd() {
        Activity activity = activityRef.get();
        if (activity == null) return;

        // Release previous native ad if exists
        if (nativeAd != null) {
            nativeAd.destroyAd();
        }

        // Create new native ad loader and request ad
        nativeAd = AdLoaderFactory3.createAdLoaderWithContainer(
                activity,
                new FrameLayout(activity), // Empty container
                StringDecryptor.decrypt(""),
                new EmptyAdListener() {
                    @Override
                    public void onAdFailed(String message) {
                        super.onAdFailed(message);
                        // Log ad load failure details
                        Logger2.logPairInfo(StringDecryptor.decrypt(""),
                                StringDecryptor.decrypt("") + message);
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        // Show native ad if it's ready
                        if (getNativeAd() != null && getNativeAd().checkAdReady()) {
                            getNativeAd().showAd(activity);
                        }
                    }
                });

        nativeAd.requestAd(); // Trigger ad request
    }

    /**
     * Load banner ad into the provided container
     *
     * @param container ViewGroup to embed the banner ad
     */
    public void loadBannerAd(ViewGroup container) {
        Activity activity = activityRef.get();
        if (activity == null) return;

        // Release previous banner ad if exists
        if (bannerAd != null) {
            bannerAd.destroyAd();
        }

        // Create new banner ad loader and request ad
        bannerAd = AdLoaderFactory3.createAdLoaderWithContainer(
                activity,
                container, // Container for banner ad view
                StringDecryptor.decrypt(""),
                new EmptyAdListener() {
                    @Override
                    public void onAdFailed(String message) {
                        super.onAdFailed(message);
                        // Log ad load failure details
                        Logger2.logPairInfo(StringDecryptor.decrypt(""),
                                StringDecryptor.decrypt("") + message);
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        // Show banner ad if it's ready
                        if (getBannerAd() != null && getBannerAd().checkAdReady()) {
                            getBannerAd().showAd(activity);
                        }
                    }
                });

        bannerAd.requestAd(); // Trigger ad request
    }

    /**
     * Dispatch the reward event (REWARD_CODE)
     *
     * @param listener Listener for ad lifecycle events
     */
    public void dispatchReward(IntStateListener listener) {
        Activity activity = activityRef.get();
        if (activity == null) return;

        // Notify listener of reward event
        if (listener != null) {
            ThreadUtils2.runOnUiThread(() -> listener.onProgress(REWARD_CODE));
        }
    }

    // --- Public Ad Interface Methods ---

    /**
     * Alternates between the splash ad and the native ad on each call when ads are enabled
     */
    public void checkAndShowAd() {
        // Skip if ads are disabled or the user is VIP
        if (!WallPaperLinkHelper.INSTANCE.shouldShowAds() || VipManager.isSvip()) {
            return;
        }

        // Read current mode (default true)
        boolean currentMode = MmkvHelper.getBoolean(
                StringDecryptor.decrypt(""), true);

        // Trigger ad display based on current mode
        if (currentMode) {
            loadSplashAd();
        } else {
            loadNativeAd();
        }

        // Toggle mode for next check
        MmkvHelper.putBoolean(StringDecryptor.decrypt(""), !currentMode);
    }

    /**
     * Dispatches the reward event if the bean is valid
     *
     * @param downloadBean Download bean containing ad-triggering data
     * @param listener Listener for ad lifecycle events
     */
    public void showConfirmedAd(WallPaperSourceBean.RecordsBean downloadBean,
                                IntStateListener listener) {
        // Validate download bean
        if (!isValidBean(downloadBean)) return;
        dispatchReward(listener);
    }

    /**
     * Public API to show custom confirm dialog for download
     *
     * @param downloadBean Download bean containing ad-triggering data
     * @param listener Listener for ad lifecycle events
     */
    public void showConfirmDialog(WallPaperSourceBean.RecordsBean downloadBean,
                                  IntStateListener listener) {
        Activity activity = activityRef.get();
        if (activity == null) return;
        // Validate download bean
        if (!isValidBean(downloadBean)) return;

        // Show custom confirm dialog
        AdConfirmDialog confirmDialog = new AdConfirmDialog(activity);
        confirmDialog.setListener(new TaskCallbacks() {
            @Override
            public void onStop() {
                // After user confirmation, load list ad
                loadListAd(downloadBean, listener);
            }

            @Override
            public void onStart() {
                // No action on dialog start
            }

            @Override
            public void onError() {
                // No action on dialog error
            }
        });

        // Show dialog if Activity is not finishing
        if (!activity.isFinishing()) {
            confirmDialog.show();
        }
    }

    /**
     * Only validates the download bean; no further action is taken
     *
     * @param downloadBean Download bean containing ad-triggering data
     * @param listener Listener for ad lifecycle events
     * @param event Ad lifecycle event
     */
    public void prepareAd(WallPaperSourceBean.RecordsBean downloadBean,
                          IntStateListener listener, IntBox event) {
        // Validate download bean
        if (!isValidBean(downloadBean)) return;
    }

    public void loadCarouselAd(IntStateListener listener) {
        Activity activity = activityRef.get();
        if (activity == null) return;

        // Release previous carousel ad if exists
        if (carouselAd != null) {
            carouselAd.destroyAd();
        }

        // Create new carousel ad loader and request ad
        carouselAd = AdLoaderFactory3.createAdLoaderWithContainer(
                activity,
                new FrameLayout(activity), // Empty container
                StringDecryptor.decrypt(""),
                new EmptyAdListener() {
                    @Override
                    public void onAdFailed(String message) {
                        super.onAdFailed(message);
                        // Log ad load failure details
                        Logger2.logPairInfo(StringDecryptor.decrypt(""),
                                StringDecryptor.decrypt("") + message);
                    }

                    @Override
                    public void onAdLoaded() {
                        LoadingDialogHelper.dismiss();
                        super.onAdLoaded();
                        Logger2.logPairInfo(StringDecryptor.decrypt(""),
                                StringDecryptor.decrypt(""));
                        // Notify listener after ad loads
                        if (listener != null) {
                            listener.onProgress(AD_FAILED_CODE);
                        }
                    }
                });

        carouselAd.requestAd(); // Trigger ad request
    }

    /**
     * Core helper: Load list ad and notify the listener when it ends
     *
     * @param downloadBean Download bean containing ad-triggering data
     * @param listener Listener for ad lifecycle events
     */
    public void loadListAd(WallPaperSourceBean.RecordsBean downloadBean, IntStateListener listener) {
        Activity activity = activityRef.get();
        if (activity == null) return;
        // Validate download bean
        if (!isValidBean(downloadBean)) return;

        // Show loading dialog
        LoadingDialogHelper.showEmpty(activity);

        // Release previous list ad if exists
        if (listAd != null) {
            listAd.destroyAd();
        }

        // Create new list ad loader
        listAd = AdLoaderFactory3.createAdLoader(activity,
                // Select ad code based on wallpaper type
                downloadBean.getType() == 1 ? StringDecryptor.decrypt("") :
                        downloadBean.getType() == 10 ? StringDecryptor.decrypt("") :
                                StringDecryptor.decrypt(""),
                new EmptyAdListener() {
                    @Override
                    public void onAdExposed() {
                        super.onAdExposed();
                        Logger2.logPairInfo(StringDecryptor.decrypt(""),
                                StringDecryptor.decrypt(""));
                    }

                    @Override
                    public void onAdDismissed() {
                        super.onAdDismissed();
                        Logger2.logPairInfo(StringDecryptor.decrypt(""),
                                StringDecryptor.decrypt(""));
                    }

                    @Override
                    public void onAdDownloadStart() {
                        super.onAdDownloadStart();
                        Logger2.logPairInfo(StringDecryptor.decrypt(""),
                                StringDecryptor.decrypt(""));
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        Logger2.logPairInfo(StringDecryptor.decrypt(""),
                                StringDecryptor.decrypt(""));
                        getListAd().showAd(activity);
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                        Logger2.logPairInfo(StringDecryptor.decrypt(""),
                                StringDecryptor.decrypt(""));
                        if (listener != null) {
                            listener.onFailure(AD_FAILED_CODE);
                        }
                    }

                    @Override
                    public void onAdCompleted() {
                        super.onAdCompleted();
                        Logger2.logPairInfo(StringDecryptor.decrypt(""),
                                StringDecryptor.decrypt(""));
                        if (listener != null) {
                            listener.onFailure(AD_FAILED_CODE);
                        }
                    }

                    @Override
                    public void onAdFailed(String message) {
                        super.onAdFailed(message);
                        Logger2.logPairInfo(StringDecryptor.decrypt(""),
                                StringDecryptor.decrypt("") + message);
                        if (listener != null) {
                            listener.onFailure(AD_FAILED_CODE);
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        super.onSkippedVideo();
                        Logger2.logPairInfo(StringDecryptor.decrypt(""),
                                StringDecryptor.decrypt(""));
                    }
                });

        listAd.requestAd(); // Trigger ad request
    }

    /**
     * Dismisses the loading dialog and logs the event for a valid bean
     *
     * @param downloadBean Download bean containing ad-triggering data
     */
    public void trackAdRequest(WallPaperSourceBean.RecordsBean downloadBean) {

        Activity activity = activityRef.get();
        if (activity == null) return;

        // Validate download bean
        if (!isValidBean(downloadBean)) return;

        // Hide loading dialog
        ThreadUtils2.runOnUiThread(() -> LoadingDialogHelper.dismiss());

        // Log event
        Logger2.logPairInfo(tag, StringDecryptor.decrypt(""));
    }

    /**
     * Load and show the ad for the given code, notifying the listener when it ends
     *
     * @param adCode Ad identifier string
     * @param listener Listener for ad lifecycle events
     */
    public void loadVideoAd(String adCode, IntStateListener listener) {
        Activity activity = activityRef.get();
        if (activity == null) return;

        // Release previous video ad if exists
        if (videoAd != null) {
            videoAd.destroyAd();
        }

        // Create new video ad loader and request ad
        videoAd = AdLoaderFactory3.createAdLoader(
                activity,
                adCode,
                new EmptyAdListener() {
                    @Override
                    public void onAdDismissed() {
                        super.onAdDismissed();
                        Logger2.logPairInfo(StringDecryptor.decrypt(""),
                                StringDecryptor.decrypt(""));
                    }

                    @Override
                    public void onAdDownloadStart() {
                        super.onAdDownloadStart();
                        Logger2.logPairInfo(StringDecryptor.decrypt(""),
                                StringDecryptor.decrypt(""));
                    }

                    @Override
                    public void onAdCompleted() {
                        super.onAdCompleted();
                        Logger2.logPairInfo(StringDecryptor.decrypt(""),
                                StringDecryptor.decrypt(""));
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        Logger2.logPairInfo(StringDecryptor.decrypt(""),
                                StringDecryptor.decrypt(""));
                        getVideoAd().showAd(activity);
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                        Logger2.logPairInfo(StringDecryptor.decrypt(""),
                                StringDecryptor.decrypt(""));
                        if (listener != null) {
                            listener.onSuccess(Integer.valueOf(adCode));
                        }
                    }

                    @Override
                    public void onAdExposed() {
                        super.onAdExposed();
                        Logger2.logPairInfo(StringDecryptor.decrypt(""),
                                StringDecryptor.decrypt(""));
                        if (adCode.equals(StringDecryptor.decrypt(""))) {
                            interstitialAd = AdLoaderFactory3.createAdLoader(
                                    activity,
                                    StringDecryptor.decrypt(""),
                                    new EmptyAdListener() {
                                        @Override
                                        public void onAdLoaded() {
                                            getInterstitialAd().showAd(ActivityUtils.getTopActivity());
                                        }
                                    });
                            interstitialAd.requestAd();
                        }

                    }

                    @Override
                    public void onAdClosed() {
                        Logger2.logPairInfo(StringDecryptor.decrypt(""),
                                StringDecryptor.decrypt(""));
                        if (listener != null) {
                            listener.onSuccess(Integer.valueOf(adCode));
                        }
                    }

                    @Override
                    public void onAdFailed(String message) {
                        super.onAdFailed(message);
                        Logger2.logPairInfo(StringDecryptor.decrypt(""),
                                StringDecryptor.decrypt("") + message);
                        if (listener != null) {
                            listener.onSuccess(Integer.valueOf(adCode));
                        }
                    }

                    @Override
                    public void onAdShowError(AdError2 adError2) {
                        super.onAdShowError(adError2);
                        if (listener != null) {
                            listener.onFailure(Integer.valueOf(adCode));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        super.onSkippedVideo();
                        Logger2.logPairInfo(StringDecryptor.decrypt(""),
                                StringDecryptor.decrypt(""));
                    }
                }
        );

        videoAd.requestAd(); // Trigger ad request
    }

    /**
     * Load grid ad and log when it loads
     */
    public void loadGridAd() {
        Activity activity = activityRef.get();
        if (activity == null) return;

        // Release previous grid ad if exists
        if (gridAd != null) {
            gridAd.destroyAd();
        }

        // Create new grid ad loader and request ad
        gridAd = AdLoaderFactory3.createAdLoader(
                activity,
                StringDecryptor.decrypt(""),
                new EmptyAdListener() {
                    @Override
                    public void onAdFailed(String message) {
                        super.onAdFailed(message);
                        // Log ad load failure details
                        Logger2.logPairInfo(StringDecryptor.decrypt(""),
                                StringDecryptor.decrypt("") + message);
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        Logger2.logPairInfo(StringDecryptor.decrypt(""),
                                StringDecryptor.decrypt(""));

                    }
                });

        gridAd.requestAd(); // Trigger ad request
    }

    /**
     * Load splash ad and display if ready
     */
    public void loadSplashAd() {
        Activity activity = activityRef.get();
        if (activity == null) return;

        // Release previous splash ad if exists
        if (splashAd != null) {
            splashAd.destroyAd();
        }

        // Create new splash ad loader and request ad
        splashAd = AdLoaderFactory3.createAdLoaderWithContainer(
                activity,
                new FrameLayout(activity), // Empty container
                StringDecryptor.decrypt(""),
                new EmptyAdListener() {
                    @Override
                    public void onAdFailed(String message) {
                        super.onAdFailed(message);
                        // Log ad load failure details
                        Logger2.logPairInfo(StringDecryptor.decrypt(""),
                                StringDecryptor.decrypt("") + message);
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        // Show splash ad if it's ready
                        if (getSplashAd() != null && getSplashAd().checkAdReady()) {
                            getSplashAd().showAd(activity);
                        }

                    }
                });

        splashAd.requestAd(); // Trigger ad request
    }

    /**
     * Load feed ad and display if ready
     */
    public void loadFeedAd() {
        Activity activity = activityRef.get();
        if (activity == null) return;

        // Release previous feed ad if exists
        if (feedAd != null) {
            feedAd.destroyAd();
        }

        // Create new feed ad loader and request ad
        feedAd = AdLoaderFactory3.createAdLoaderWithContainer(
                activity,
                new FrameLayout(activity), // Empty container
                StringDecryptor.decrypt(""),
                new EmptyAdListener() {
                    @Override
                    public void onAdFailed(String message) {
                        super.onAdFailed(message);
                        // Log ad load failure details
                        Logger2.logPairInfo(StringDecryptor.decrypt(""),
                                StringDecryptor.decrypt("") + message);
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        // Show feed ad if it's ready
                        if (getFeedAd() != null && getFeedAd().checkAdReady()) {
                            getFeedAd().showAd(activity);
                        }
                    }
                });

        feedAd.requestAd(); // Trigger ad request
    }

    // --- Getter Methods for Ad Loaders ---
    private AdHandlerWrapper getVideoAd() {
        return videoAd;
    }

    private AdHandlerWrapper getInterstitialAd() {
        return interstitialAd;
    }

    private AdHandlerWrapper getNativeAd() {
        return nativeAd;
    }

    private AdHandlerWrapper getListAd() {
        return listAd;
    }

    private AdHandlerWrapper getSplashAd() {
        return splashAd;
    }

    private AdHandlerWrapper getFeedAd() {
        return feedAd;
    }

    private AdHandlerWrapper getBannerAd() {
        return bannerAd;
    }

    // --- Utility Methods ---

    /**
     * Validate download bean
     *
     * @param downloadBean Download bean to validate
     * @return True if bean is valid, false otherwise
     */
    private boolean isValidBean(WallPaperSourceBean.RecordsBean downloadBean) {
        return downloadBean != null;
    }


    public void destroy() {

    }
}
