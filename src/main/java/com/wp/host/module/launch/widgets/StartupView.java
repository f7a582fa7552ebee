/*
 * Runs the app's startup screen. It plays a looping video or leaves a still picture in place,
 * animates a simulated loading bar, and loads a splash ad and sometimes a banner ad, then hands
 * control back through FinishCallback. A host calls setAdPosition and setFinishCallback first. It
 * then calls either start2, which shows the splash as soon as it loads, or startSplashAd followed
 * later by showWhenReady. The volatile state field is written by the ad callbacks and the
 * 15-second timeout, and read by showWhenReady. The destroyed flag, set on the lifecycle
 * ON_DESTROY event, stops the ad listeners from changing state or finishing.
 */
package com.wp.host.module.launch.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.airbnb.lottie.LottieAnimationView;
import com.telravik.tool.network.response.IResponse;
import com.tools.base.ui.WiFiProgressBar;
import com.wp.host.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdContainer2;
import unnamed.AdHandlerWrapper;
import unnamed.AdLoaderFactory3;
import unnamed.ApiParams;
import unnamed.AppPrefsCache;
import unnamed.ChannelUtils;
import unnamed.DisplayUtils;
import unnamed.EmptyAdListener;
import unnamed.Logger2;
import unnamed.MmkvHelper;
import unnamed.ProgressSimulator;
import unnamed.SdkCore;
import unnamed.SensorsTracker2;
import unnamed.ServiceLocator;
import unnamed.StatLogger;
import unnamed.StringDecryptor;
import unnamed.ThreadUtil;
import unnamed.VersionGate;
import unnamed.VipManager;
import unnamed.WidgetPinHelper;

public class StartupView extends RelativeLayout implements LifecycleObserver {
    private static final String LOG_TAG = StringDecryptor.decrypt("");
    /**
     * Appears in the load log message; startSplashAd posts timeoutRunnable with the same 15000 ms
     * written as a literal.
     */
    private static final int TIMEOUT_MS = 15000;

    /**
     * Holds one of the State constants. It stays NO_INIT until startSplashAd sends the splash
     * request, which is the only path that creates splashAd.
     */
    private volatile int state = State.NO_INIT;
    /**
     * When true, the splash load callbacks show the ad or finish directly. start2 sets it, and so
     * does showWhenReady while the request is still LOADING.
     */
    private volatile boolean showOnLoad = false;
    /**
     * Passed to the splash loader, compared in start2 to decide on a banner, and used as part of
     * the exposure-time key. It must be set before the splash request is created.
     */
    private String adPosition = StringDecryptor.decrypt("");

    /**
     * adContainer hosts the splash ad and adContainer2 hosts the banner; both come from the
     * inflated layout.
     */
    private FrameLayout adContainer;
    private FrameLayout adContainer2;
    private AdHandlerWrapper splashAd;
    private AdHandlerWrapper bannerAd;

    private SurfaceHolder surfaceHolder;
    private MediaPlayer mediaPlayer;
    private LottieAnimationView lottieView;
    private WiFiProgressBar progressBar;
    private long startTime;
    private boolean destroyed;
    /**
     * Handshake between the banner load and the delayed task posted after splash exposure.
     * Whichever of the two runs first sets this true, and the second one shows the banner.
     */
    private boolean bannerLoaded = false;
    /**
     * Set once the banner is exposed. From then on, closing the splash or its download start no
     * longer finishes the view, and the banner's own close or download start does.
     */
    private boolean adFinished = false;

    private FinishCallback finishCallback;

    /**
     * Wait after splash exposure before the banner may show. It defaults to 3000 ms and can be
     * replaced by the remote value fetched in loadBannerAd, but only if that value arrives before
     * the exposure posts its task.
     */
    private int delayMs = 3000;

    /**
     * Kept in a field so the same instance can be removed again in onAdLoaded and finish.
     */
    private Runnable timeoutRunnable = () -> onTimeout();

    public StartupView(Context context) {
        super(context);
        inflateLayout();
    }

    public StartupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    public StartupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    public void inflateLayout() {
        // Inflating with attachToRoot true adds the layout's children to this view, which
        // initViews needs before it calls findViewById.
        LayoutInflater.from(getContext()).inflate(R.layout.view_main_startup, this, true);
        initViews();
    }

    private void initViews() {
        // A clickable view consumes touches, so taps on the startup screen do not reach views
        // underneath it.
        setClickable(true);

        adContainer = findViewById(R.id.ad_container);
        adContainer2 = findViewById(R.id.ad_container_2);

        // Under this version gate the progress block moves from the bottom to the top of the view,
        // 359 dp down.
        if (VersionGate.isVersion110725()) {
            View clProgress = this.findViewById(R.id.cl_progress);
            RelativeLayout.LayoutParams progressParams = (LayoutParams) clProgress.getLayoutParams();
            progressParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            progressParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            clProgress.setLayoutParams(progressParams);
            // The same params object is read back as MarginLayoutParams, which
            // RelativeLayout.LayoutParams extends, so the top margin can be set.
            ViewGroup.MarginLayoutParams newProgressParams = (ViewGroup.MarginLayoutParams) clProgress.getLayoutParams();
            newProgressParams.topMargin = DisplayUtils.dpToPx(359.0F);
            clProgress.setLayoutParams(newProgressParams);
        }

        setupProgressBar();

        // When the channel matches or any known version gate applies, the slogan and video surface
        // are hidden and the default picture remains. Otherwise the picture is hidden and the
        // video path runs.
        if (StringDecryptor.decrypt("").equals(ChannelUtils.getChannel(getContext())) || VersionGate.isAnyKnownVersion()) {
            this.findViewById(R.id.slogan_layout).setVisibility(View.GONE);
            SurfaceView surfaceView = this.findViewById(R.id.video_view);
            surfaceView.setVisibility(View.GONE);
        } else {
            try {
                this.findViewById(R.id.iv_default_pic).setVisibility(View.GONE);
                SurfaceView videoView = this.findViewById(R.id.video_view);
                Logger2.logPairDebug(LOG_TAG, StringDecryptor.decrypt("") + "");
                this.mediaPlayer = new MediaPlayer();
                this.mediaPlayer.setDataSource(this.getContext(), Uri.parse(StringDecryptor.decrypt(""
                        ) + this.getContext().getPackageName() + StringDecryptor.decrypt(""
                        )));
                this.surfaceHolder = videoView.getHolder();
                // The surface may not exist yet, so SurfaceCallback attaches the player to it once
                // it is created.
                this.surfaceHolder.addCallback(new SurfaceCallback());
                // Playback also starts and stops in onWindowFocusChanged, independent of this
                // prepared listener.
                this.mediaPlayer.prepare();
                this.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer player) {
                        mediaPlayer.start();
                        mediaPlayer.setLooping(true);
                    }
                });
            } catch (Exception e) {
                // Any failure in the video setup is only printed, and startup carries on.
                e.printStackTrace();
            }
        }

    }

    private void setupProgressBar() {
        this.progressBar = findViewById(R.id.pb_loading);
        this.lottieView = findViewById(R.id.lottie_view);
        // The Lottie marker is shown only under the legacy version gate; otherwise it is hidden
        // but still repositioned by updateProgress.
        if (!VersionGate.isVersion112712Legacy()) {
            this.lottieView.setVisibility(View.GONE);
        }


        // At most one color is applied, from the first matching gate; if no gate matches, the
        // layout's own color stays.
        if (VersionGate.isVersion110725()) {
            progressBar.setProgressColor(Color.parseColor(StringDecryptor.decrypt("")));
        } else if (VersionGate.isVersion110734()) {
            progressBar.setProgressColor(Color.parseColor(StringDecryptor.decrypt("")));
        } else if (VersionGate.isVersion110746()) {
            progressBar.setProgressColor(Color.parseColor(StringDecryptor.decrypt("")));
        } else if (VersionGate.isVersion110742()) {
            progressBar.setProgressColor(Color.parseColor(StringDecryptor.decrypt("")));
        }

        // The singleton simulator drives updateProgress with ticks, and finish resets it with a
        // null argument.
        ProgressSimulator.getInstance().setListener(progress -> updateProgress(progress)).start();
    }

    private void updateProgress(int progress) {
        // The bar works on a 0..10000 scale. Once completeProgress has filled it, later ticks are
        // ignored so the bar never drops back.
        if (progressBar.getProgress() == 10000) {
            return;
        }

        // The first 250 ticks fill 80% of the bar quickly, the rest creeps towards 100%
        int realProgress = progress <= 250 ? progress * 32 : (int) ((progress - 250) * 1d / 9750 * 2000 + 8000);
        progressBar.setProgress(realProgress);
        float currentX = (realProgress * 1.0f / 10000 * progressBar.getWidth());
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) lottieView.getLayoutParams();
        // The marker trails at 80% of the filled width. For example, a 500 px bar at 9000 gives
        // currentX 450 and a left margin of 360.
        lp.leftMargin = (int) (currentX * 0.8);
        lottieView.setLayoutParams(lp);
    }

    /**
     * Setting showOnLoad before the request makes the splash show the moment it loads. The banner
     * and the widget-pin check run only for one particular adPosition.
     */
    public void start2() {
        this.showOnLoad = true;
        this.startSplashAd();
        if (this.adPosition.equals(StringDecryptor.decrypt(""))) {
            this.loadBannerAd();
        }

        if (!AppPrefsCache.isFlagCached() && this.adPosition.equals(StringDecryptor.decrypt("")) && !VersionGate.isAnyLegacyVersion()) {
            WidgetPinHelper.INSTANCE.isPinAllowed(this.getContext());
        }

    }

    public void startSplashAd() {
        // Cleared here and set again only when the splash is exposed.
        VipManager.splashShowing = false;
        Logger2.logPairDebug(LOG_TAG, StringDecryptor.decrypt(""));
        this.startTime = System.currentTimeMillis();
        // Only the first call, while NO_INIT with no loader, creates and requests the ad. Later
        // calls only reset the flag and startTime.
        if (this.state == State.NO_INIT && this.splashAd == null) {
            AdContainer2 adContainer = new AdContainer2();
            adContainer.setContainer(this.adContainer);
            this.splashAd = AdLoaderFactory3.createAdLoader(this.getContext(), adContainer, this.adPosition, new EmptyAdListener() {
                @Override
                public void onAdLoaded() {
                    StatLogger.trackDuration(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    if (!StartupView.this.destroyed) {
                        SdkCore.refreshAdConfig();
                        StartupView.this.state = State.LOADED;
                        // Cancels the 15 s timeout so a loaded ad is not released by onTimeout.
                        ThreadUtil.removeMainCallbacks(StartupView.this.timeoutRunnable);
                        long cost = System.currentTimeMillis() - StartupView.this.startTime;
                        Logger2.logPairDebug(StringDecryptor.decrypt(""), StartupView.this.adPosition + StringDecryptor.decrypt("") +
                                cost + StringDecryptor.decrypt("") +
                                StartupView.this.showOnLoad);
                        // With showOnLoad and an unlocked ad, the ad is shown. With showOnLoad and
                        // a locked ad, the view finishes. Without showOnLoad, the view waits for
                        // showWhenReady.
                        if (StartupView.this.showOnLoad && splashAd != null && splashAd.isAdLocked() == false) {
                            StartupView.this.completeProgress();
                            splashAd.showAd((Activity) StartupView.this.getContext());
                        } else if (StartupView.this.showOnLoad) {
                            StartupView.this.finish();
                        }
                    }

                }

                @Override
                public void onAdFailed(String errorMsg) {
                    if (!StartupView.this.destroyed) {
                        StartupView.this.completeProgress();
                        StatLogger.trackDuration(StringDecryptor.decrypt(""), errorMsg);
                        Logger2.logPairDebug(StringDecryptor.decrypt(""), StartupView.this.adPosition + StringDecryptor.decrypt(""
                                ) + String.format(StringDecryptor.decrypt(""
                                ), errorMsg));
                        // If showOnLoad is false, a later showWhenReady sees LOAD_FAILED and
                        // finishes.
                        StartupView.this.state = StartupView.State.LOAD_FAILED;
                        if (StartupView.this.showOnLoad) {
                            StartupView.this.finish();
                        }
                    }

                }

                @Override
                public void onAdClosed() {
                    if (!StartupView.this.destroyed) {
                        Logger2.logPairDebug(StringDecryptor.decrypt(""), StartupView.this.adPosition + StringDecryptor.decrypt(""));
                        StartupView.this.state = StartupView.State.CLOSE;
                        // Once the banner has been exposed, the banner's own close ends startup
                        // instead.
                        if (StartupView.this.adFinished == false) {
                            StartupView.this.finish();
                        }
                    }

                }

                @Override
                public void onAdDownloadStart() {
                    if (!StartupView.this.destroyed) {
                        Logger2.logPairDebug(StringDecryptor.decrypt(""), StartupView.this.adPosition + StringDecryptor.decrypt(""));
                        StartupView.this.state = StartupView.State.VIDEO_FINISHED;
                        if (StartupView.this.adFinished == false) {
                            StartupView.this.finish();
                        }
                    }

                }

                @Override
                public void onAdImpression() {
                    if (!StartupView.this.destroyed) {
                        Logger2.logPairDebug(StringDecryptor.decrypt(""), StartupView.this.adPosition + StringDecryptor.decrypt(""));
                        // Unlike close and download start, this finishes regardless of adFinished.
                        StartupView.this.state = StartupView.State.SHOW_FAIL;
                        StartupView.this.finish();
                    }

                }

                @Override
                public void onAdExposed() {
                    if (!StartupView.this.destroyed) {
                        StatLogger.trackDuration(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                        StartupView.this.state = StartupView.State.SHOWING;
                        VipManager.splashShowing = true;
                        // Records the exposure time under a key built from a prefix plus
                        // adPosition.
                        MmkvHelper.putLong(StringDecryptor.decrypt("") + StartupView.this.adPosition, System.currentTimeMillis());
                        // delayMs is read now, so a remote value only applies if it arrived before
                        // this exposure.
                        ThreadUtil.postMainDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (bannerAd != null && bannerLoaded && !destroyed) {
                                    bannerAd.showAd((Activity) StartupView.this.getContext());
                                } else {
                                    StartupView.this.bannerLoaded = true;
                                }

                            }
                        }, StartupView.this.delayMs);
                    }

                }
            });
            this.splashAd.requestAd();
            // Set after requestAd returns; the listener later moves it to LOADED, LOAD_FAILED and
            // so on.
            this.state = State.LOADING;
            Logger2.logPairDebug(LOG_TAG, this.adPosition + StringDecryptor.decrypt("") + TIMEOUT_MS + StringDecryptor.decrypt(""));
            ThreadUtil.postMainDelayed(this.timeoutRunnable, 15000L);
        }

    }

    /**
     * Fires 15 s after the request if no load cancelled it. It releases the ads and marks
     * LOAD_FAILED, and finishes only when showOnLoad is set; otherwise showWhenReady finishes
     * later.
     */
    private void onTimeout() {
        StatLogger.trackDuration(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        JSONObject params = new JSONObject();

        try {
            params.put(StringDecryptor.decrypt(""), 15000);
            SensorsTracker2.trackEvent2(StringDecryptor.decrypt(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        this.releaseAds();
        this.state = State.LOAD_FAILED;
        if (this.showOnLoad) {
            this.finish();
        }

    }

    /**
     * Fills the bar to 10000 and puts the marker at 80% of the full width. The simulator keeps
     * ticking, but updateProgress then returns early.
     */
    private void completeProgress() {
        if (this.progressBar != null) {
            this.progressBar.setProgress(10000);
            long currentX = this.progressBar.getWidth();
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) lottieView.getLayoutParams();
            lp.leftMargin = (int) (currentX * 0.8);
            lottieView.setLayoutParams(lp);
        }
    }

    /**
     * Nothing here records that finish already ran, so each call notifies the callback again. The
     * order is: fill the bar, cancel the timeout, release the ads, notify, then reset the
     * simulator.
     */
    private void finish() {
        completeProgress();
        ThreadUtil.removeMainCallbacks(this.timeoutRunnable);
        Logger2.logPairDebug(LOG_TAG, StringDecryptor.decrypt(""));
        this.releaseAds();
        if (this.finishCallback != null) {
            this.finishCallback.onFinish();
        }

        ProgressSimulator.getInstance().reset(null);
    }

    /**
     * Ads reporting isAdLocked are left alone and not destroyed.
     */
    private void releaseAds() {
        if (this.splashAd != null && this.splashAd.isAdLocked() == false) {
            this.splashAd.destroyAd();
        }

        if (this.bannerAd != null && this.bannerAd.isAdLocked() == false) {
            this.bannerAd.destroyAd();
        }

    }

    private void loadBannerAd() {
        Logger2.logPairDebug(LOG_TAG, StringDecryptor.decrypt(""));
        // The banner uses its own fixed position, independent of adPosition.
        final String bannerPosition = StringDecryptor.decrypt("");
        AdContainer2 bannerParams = new AdContainer2();
        bannerParams.setContainer(this.adContainer2);
        this.bannerAd = AdLoaderFactory3.createAdLoader(this.getContext(), bannerParams, bannerPosition, new EmptyAdListener() {
            @Override
            public void onAdLoaded() {
                if (StartupView.this.destroyed) {
                    return;
                }
                // If the splash exposure's delayed task already ran, bannerLoaded is true and the
                // banner shows now; otherwise this marks it loaded for that task to show.
                if (bannerAd != null && bannerAd.isAdLocked() == false && bannerLoaded) {
                    bannerAd.showAd((Activity) StartupView.this.getContext());
                } else {
                    StartupView.this.bannerLoaded = true;
                }

            }

            @Override
            public void onAdImpression() {
                if (StartupView.this.destroyed) {
                    return;
                }
            }

            @Override
            public void onAdExposed() {
                if (StartupView.this.destroyed) {
                    return;
                }

                StartupView.this.adFinished = true;
                StatLogger.trackDuration(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            }

            @Override
            public void onAdFailed(String errorMsg) {
                if (StartupView.this.destroyed) {
                    return;
                }
                Logger2.logPairDebug(StringDecryptor.decrypt(""), bannerPosition + StringDecryptor.decrypt("") + String.format(StringDecryptor.decrypt(""), errorMsg));
            }

            @Override
            public void onAdClosed() {
                if (StartupView.this.destroyed) {
                    return;
                }
                Logger2.logPairDebug(StringDecryptor.decrypt(""), bannerPosition + StringDecryptor.decrypt(""));
                // Closing the banner ends startup; this is the path used once adFinished is set.
                StartupView.this.finish();
            }

            @Override
            public void onAdDownloadStart() {
                if (StartupView.this.destroyed) {
                    return;
                }
                Logger2.logPairDebug(StringDecryptor.decrypt(""), bannerPosition + StringDecryptor.decrypt(""));
                StartupView.this.finish();
            }
        });
        this.bannerAd.requestAd();
        // Fetches the banner delay remotely. Only a response containing the key updates delayMs,
        // and a failed request keeps the current value.
        ServiceLocator.resolve(ApiParams.buildCdnUrl(StringDecryptor.decrypt(""))).addParam(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                .execute(new IResponse<com.alibaba.fastjson.JSONObject>() {
                    @Override
                    public void onSuccess(com.alibaba.fastjson.JSONObject obj) {
                        if (obj != null && obj.containsKey(StringDecryptor.decrypt(""))) {
                            Logger2.logPairDebug(StringDecryptor.decrypt(""), obj.toJSONString());
                            String delayTime = obj.getString(StringDecryptor.decrypt(""));

                            try {
                                // Integer.valueOf throws NumberFormatException for a null or
                                // non-numeric string, which is caught so delayMs keeps its value.
                                StartupView.this.delayMs = Integer.valueOf(delayTime);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }

                    @Override
                    public void onFailure(String code, String message) {
                    }
                });
        Logger2.logPairDebug(LOG_TAG, bannerPosition + StringDecryptor.decrypt("") + 15000 + StringDecryptor.decrypt(""));
    }

    /**
     * Decides from state. LOADED shows the ad now, and LOADING defers through showOnLoad. Any
     * other state finishes, such as NO_INIT, LOAD_FAILED after the timeout, or CLOSE.
     */
    public void showWhenReady() {
        StatLogger.trackDuration(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        if (this.state == State.LOADED) {
            this.completeProgress();
            this.splashAd.showAd((Activity) this.getContext());
        } else if (this.state == State.LOADING) {
            this.showOnLoad = true;
        } else {
            this.finish();
        }
    }

    /**
     * Only sets the flag; ads are not released here.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onActivityDestroy() {
        this.destroyed = true;
    }

    /**
     * Releases the video player when the view leaves its window; any exception from release is
     * ignored.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        try {
            if (this.mediaPlayer != null) {
                this.mediaPlayer.release();
            }
        } catch (Exception e) {
        }

    }

    /**
     * Pauses and resumes the video as window focus changes, which also starts playback when focus
     * first arrives.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (this.mediaPlayer != null) {
            if (hasWindowFocus) {
                this.mediaPlayer.start();
            } else {
                this.mediaPlayer.pause();
            }
        }

    }

    /**
     * Read when the splash loader is created and again in its callbacks, so call it before start2
     * or startSplashAd.
     */
    public void setAdPosition(String position) {
        this.adPosition = position;
    }

    public void setFinishCallback(FinishCallback callback) {
        this.finishCallback = callback;
    }

    /**
     * Binds the player to the video surface once the surface exists; the other two callbacks do
     * nothing.
     */
    public class SurfaceCallback implements SurfaceHolder.Callback {
        private SurfaceCallback() {
        }

        @Override
        public void surfaceCreated(@NonNull SurfaceHolder surfaceHolder) {
            if (mediaPlayer != null) {
                mediaPlayer.setDisplay(surfaceHolder);
            }

        }

        @Override
        public void surfaceChanged(@NonNull SurfaceHolder surfaceHolder, int i, int i1, int i2) {
        }

        @Override
        public void surfaceDestroyed(@NonNull SurfaceHolder surfaceHolder) {
        }
    }

    /**
     * Int constants for the state field, kept only at source level.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface State {
        int NO_INIT = -1;
        int LOADING = 0;
        int LOADED = 1;
        int SHOWING = 2;
        int LOAD_FAILED = 3;
        int SHOW_FAIL = 4;
        int VIDEO_FINISHED = 5;
        int CLOSE = 6;
    }

    /**
     * Invoked from finish, which may run more than once.
     */
    public interface FinishCallback {
        void onFinish();
    }
}
