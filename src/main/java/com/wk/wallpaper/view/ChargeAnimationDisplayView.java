/*
 * A lock-screen style wallpaper view shows either a looping video or a static image for one
 * wallpaper record, along with the clock, date, charge level and control buttons. Setup happens in
 * stages. The constructors inflate the layout and register the display listener, the broadcast
 * receiver and the EventBus subscription. The host then calls bindVideoPlayView to attach a shared
 * VideoPlayView and setData to choose between the video and image layers. Playback callbacks, the
 * display on/off state and the mute switch all act on the same videoPlayView field. release tears
 * the registrations down again and must follow any earlier setData, because it reads the wallpaper
 * type from data.
 */
package com.wk.wallpaper.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.display.DisplayManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.wk.wallpaper.R;
import com.wk.wallpaper.bean.WallPaperSourceBean;
import com.wk.wallpaper.databinding.ViewDisplayChargeAnimationBinding;
import com.wk.wallpaper.realpage.details.view.VideoPlayView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

import unnamed.ChargeEvent;
import unnamed.EventTracker;
import unnamed.ImageLoader;
import unnamed.Logger2;
import unnamed.PlaybackController;
import unnamed.PrefsStore;
import unnamed.StringDecryptor;
import unnamed.ToastUtil;
import unnamed.WallpaperVideoController;

/**
 * Works as a WallpaperVideoController, so the host drives it through setData, bindVideoPlayView,
 * pause, resume and release rather than by reaching into its children.
 */
public class ChargeAnimationDisplayView extends ConstraintLayout implements WallpaperVideoController {

    /**
     * 当前绑定的视频序号
     */
    private int videoIndex;
    /**
     * Set once in initView and read by every handler afterwards; it is non-null from the end of
     * construction.
     */
    private ViewDisplayChargeAnimationBinding binding;
    /**
     * Stays null until setData runs, and getWallpaperType dereferences it, so setData must come
     * before release or setWallpaperType.
     */
    private WallPaperSourceBean.RecordsBean data;

    /**
     * Stays null until bindVideoPlayView runs; pause, resume and setIsMute check for null, but
     * setWallpaperType and onMuteClick do not.
     */
    private VideoPlayView videoPlayView;

    /**
     * Each of the three constructors delegates to initView after super returns, so the field
     * initializers (displayListener, timeFormat) have already run by the time initView uses them.
     */
    public ChargeAnimationDisplayView(@NonNull @NotNull Context context) {
        super(context);
        initView(context);
    }

    public ChargeAnimationDisplayView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChargeAnimationDisplayView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public WallPaperSourceBean.RecordsBean getData() {
        return this.data;
    }

    @Override
    public VideoPlayView getVideoPlayView() {
        return this.videoPlayView;
    }

    @Override
    public int getWallpaperType() {
        // Type 1 is handled as the video wallpaper in setData and release; any other value takes
        // the static-image branch.
        return this.data.getType();
    }

    @Override
    public void release() {
        if (getContext() != null) {
            // For a video wallpaper, playback is paused and the small preview image is shown again
            // in loadingView, so the next showing starts from the placeholder instead of a stale
            // frame.
            if (getWallpaperType() == 1) {
                binding.loadingView.setVisibility(View.VISIBLE);
                ImageLoader.with(getContext()).load(data.getSourceUrlSmall()).into(binding.loadingView);
                pause();
            }
            // actionReceiver is assigned during construction, so this unregisters the receiver
            // registered by registerActionReceiver against the same context.
            if (actionReceiver != null) {
                getContext().unregisterReceiver(actionReceiver);
            }
        }
        EventBus.getDefault().unregister(this);
        // The service is looked up on the application context here, while initView used the view's
        // context; both casts go to DisplayManager so the same displayListener instance can be
        // removed.
        DisplayManager displayManager = (DisplayManager) Utils.getApp().getSystemService(StringDecryptor.decrypt(""));
        displayManager.unregisterDisplayListener(displayListener);
    }

    @Override
    public void setWallpaperType(int type) {
        // Forwards the current record with the new type to the bound player, so bindVideoPlayView
        // and setData must both have run first.
        videoPlayView.bindBean(getData(),type);
    }

    @Override
    public void bindVideoPlayView(VideoPlayView videoPlayView,int index) {
        this.videoIndex = index;
        this.videoPlayView = videoPlayView;
        // The progress spinner starts visible and is hidden by onBufferingEnd or onInfoChange for
        // the matching index, or by onError.
        binding.progressView.setVisibility(VISIBLE);
        videoPlayView.setOnVideoStateListener(new VideoPlayView.VideoStateListener() {
            @Override
            public void onBufferingEnd(int index) {
                Logger2.logPairInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                Logger2.logPairInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + index + StringDecryptor.decrypt("") + videoIndex);
                // For example, with videoIndex 2, a buffering-end callback for index 3 is only
                // logged and leaves both overlays alone.
                if (index == videoIndex) {
                    binding.loadingView.setVisibility(GONE);
                    binding.progressView.setVisibility(GONE);
                }
            }

            @Override
            public void onResumed() {
                Logger2.logPairInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            }

            @Override
            public void onPaused() {
                Logger2.logPairInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            }

            @Override
            public void onRenderStart(int index) {
                Logger2.logPairInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                // The first rendered frame hides only the preview image; the progress spinner is
                // left for the buffering callbacks to manage.
                if (index == videoIndex) {
                    binding.loadingView.setVisibility(GONE);
                }
            }

            @Override

            public void onInfoUpdate(int index) {
                Logger2.logPairInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                if (index == videoIndex) {
                    binding.progressView.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onBufferingStart(int index) {
                Logger2.logPairInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                if (index == videoIndex) {
                    binding.progressView.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onError(int index, String errorMsg) {
                Logger2.logPairInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + index);
                // Unlike the other callbacks, the error path shows a toast and hides the spinner
                // whatever index it reports.
                ToastUtil.showToast(errorMsg + StringDecryptor.decrypt("") + index);
                binding.progressView.setVisibility(GONE);
            }

            @Override
            public void onInfoChange(int index) {
                Logger2.logPairInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                if (index == videoIndex) {
                    binding.progressView.setVisibility(GONE);
                }
            }
        });
        // The player is placed inside this view's container, so it appears beneath whatever the
        // layout stacks above container.
        binding.container.addView(videoPlayView);
        // Playback begins once loading completes, through the same resume path a play button would
        // use.
        videoPlayView.setLoadCompleteListener(() -> {
            videoPlayView.resumeFromButton();
        });
    }

    @Override
    public void setData(WallPaperSourceBean.RecordsBean data) {
        // Stores the record first because getWallpaperType reads it on the next line.
        this.data = data;
        if (getWallpaperType() == 1) {
            binding.videoLayer.setVisibility(VISIBLE);
            binding.staticImage.setVisibility(View.GONE);
            binding.loadingView.setVisibility(View.VISIBLE);
            ImageLoader.with(getContext()).load(data.getSourceUrlSmall()).placeholder(R.drawable.bg_detail_loading).error(R.drawable.bg_detail_loading).into(binding.loadingView);
            // The mute switch shows checked when PrefsStore.isNotifyEnabled is false;
            // onDisplayChanged uses the same preference as the mute value while the screen is on.
            boolean flag = !PrefsStore.isNotifyEnabled(getContext());
            binding.muteSwitch.setChecked(flag);
        } else {
            binding.imageGroup.setVisibility(View.GONE);
            binding.staticImage.setVisibility(VISIBLE);
            binding.videoLayer.setVisibility(View.GONE);
            // Static wallpapers load the full-size source URL, whereas the video branch loads only
            // the small URL as a placeholder.
            ImageLoader.with(getContext()).load(data.getSourceUrl()).placeholder(R.drawable.bg_detail_loading).error(R.drawable.bg_detail_loading).into(binding.staticImage);
        }
    }

    private void initView(Context context) {
        DisplayManager displayManager = (DisplayManager) getContext().getSystemService(StringDecryptor.decrypt(""));
        // Display callbacks are delivered on the main looper, so onDisplayChanged can touch the
        // player and views directly.
        displayManager.registerDisplayListener(displayListener, new Handler(Looper.getMainLooper()));
        // Passing this as the root attaches the inflated layout to this ConstraintLayout before
        // the binding is created over it.
        binding = ViewDisplayChargeAnimationBinding.bind(inflate(context, R.layout.view_display_charge_animation, this));
        binding.enterButton.setOnClickListener(v -> {
            EventTracker.trackEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            // Two navigations are fired in sequence, then all playback is stopped so nothing keeps
            // playing behind the new screens.
            ARouter.getInstance().build(StringDecryptor.decrypt("")).withBoolean(StringDecryptor.decrypt(""), true).navigation();
            ARouter.getInstance().build(StringDecryptor.decrypt("")).withString(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")).navigation();
            PlaybackController.INSTANCE.stopAll();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        binding.closeButton.setOnClickListener(v -> {
            EventTracker.trackEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            PlaybackController.INSTANCE.stopAll();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        binding.infoToggle.setOnClickListener(this::onInfoToggleClick);
        binding.muteSwitch.setOnClickListener(this::onMuteClick);
        binding.soundSwitch.setOnClickListener(this::onSoundSwitchClick);
        //刷新时间信息
        updateDateText();
        registerActionReceiver();
        // Because onChargeEvent is a sticky subscriber, registering here delivers the most recent
        // posted ChargeEvent at once, so the charge text fills in without waiting for a new event.
        EventBus.getDefault().register(this);

    }

    private SimpleDateFormat timeFormat = new SimpleDateFormat(StringDecryptor.decrypt(""));

    private void updateDateText(){
        binding.dateText.setText(timeFormat.format(new Date()));
        // 获取月份，需要 +1
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        String monthStr = StringDecryptor.decrypt("");
        // 获取日
        int day= Calendar.getInstance().get(Calendar.DATE);
        String dayStr = StringDecryptor.decrypt("");
        // 获取周几
        String dayOfWeekStr = Calendar.getInstance().getDisplayName(
                Calendar.DAY_OF_WEEK,
                Calendar.LONG_FORMAT,
                Locale.SIMPLIFIED_CHINESE
        );
        // For March 5 the label is built as "3", monthStr, "5", dayStr, a space and the Simplified
        // Chinese weekday name, with each suffix coming from its decrypted string.
        String timeDate = month+monthStr+day+dayStr+" "+dayOfWeekStr;
        binding.dateLabel.setText(timeDate);
    }

    /**
     * 更新时间日期
     */
    private BroadcastReceiver actionReceiver;

    private void registerActionReceiver() {
        // onReceive drops null intents and empty actions, then refreshes the date text only when
        // the action matches the one registered below.
        actionReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                if (intent == null) {
                    return;
                }
                String action = intent.getAction();
                if (TextUtils.isEmpty(action)) {
                    return;
                }
                if (StringDecryptor.decrypt("").equals(action)) {
                    updateDateText();

                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringDecryptor.decrypt(""));
        // Registered against the view's context; release unregisters it from getContext, which
        // must therefore still be the same context.
        getContext().registerReceiver(actionReceiver, intentFilter);
    }

    /**
     * 静音开关点击
     */
    @SensorsDataInstrumented
    private void onMuteClick(View v) {
        // The stored and applied mute value is the opposite of the switch's checked state as read
        // in the click handler, matching how setData derives the checked state.
        boolean muted = !binding.muteSwitch.isChecked();
        PrefsStore.setFirstLaunchFlag(muted, getContext());
        EventTracker.trackEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(muted ? "" : ""));
        videoPlayView.setIsMute(muted);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 声音开关点击，关闭时停止播放
     */
    @SensorsDataInstrumented
    private void onSoundSwitchClick(View v) {
        // Turning the switch off stops every player through PlaybackController; turning it on only
        // stores the preference and starts nothing.
        boolean isOpen = binding.soundSwitch.isChecked();
        PrefsStore.setAnalyticsEnabled(isOpen, getContext());
        if (!isOpen) {
            PlaybackController.INSTANCE.stopAll();
        }
        EventTracker.trackEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(isOpen ? "" : ""));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 切换信息面板的显示
     */
    @SensorsDataInstrumented
    private void onInfoToggleClick(View v) {
        EventTracker.trackEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        // INVISIBLE rather than GONE keeps the panel's space reserved, so the neighbouring views
        // do not shift when it is toggled.
        binding.infoPanel.setVisibility(binding.infoPanel.getVisibility() == VISIBLE ? INVISIBLE : VISIBLE);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Subscribe(sticky = true)
    public void onChargeEvent(ChargeEvent event) {
        // The level is placed between a decrypted prefix and suffix.
        binding.chargeText.setText(StringDecryptor.decrypt("") + event.level + StringDecryptor.decrypt(""));
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        Logger2.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + hasWindowFocus);
    }

    private DisplayManager.DisplayListener displayListener = new DisplayManager.DisplayListener() {
        /**
         * Called whenever the system notifies that a logical display has been added.
         *
         * @param id The logical display id.
         */
        @Override
        public void onDisplayAdded(int id) {
            Logger2.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + id);
        }

        /**
         * Called whenever the properties of a logical display have changed.
         *
         * @param id The logical display id.
         */
        @Override
        public void onDisplayChanged(int id) {
            // getDisplay returns null while the view is detached from a window, so display changes
            // are ignored then.
            if (getDisplay() == null) {
                return;
            }
            // The state is read from this view's own display, not from the display whose id
            // triggered the callback; the id is only logged.
            int displayState = getDisplay().getState();
            Logger2.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + id + StringDecryptor.decrypt("") + displayState);
            // With the screen on, the mute state follows the stored preference; in any other state
            // the video is forced to mute.
            if (displayState == Display.STATE_ON) {
                setIsMute(PrefsStore.isNotifyEnabled(Utils.getApp()));
            } else {
                setIsMute(true);
            }
        }

        /**
         * Called whenever the system notifies that a logical display has been removed.
         *
         * @param id The logical display id.
         */
        @Override
        public void onDisplayRemoved(int id) {
            Logger2.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + id);
        }
    };

    @Override
    public void pause() {
        // Does nothing until a player has been bound.
        if (videoPlayView != null) {
            videoPlayView.pause();
        }
    }

    @Override
    public void resume() {
        if (videoPlayView != null) {
            videoPlayView.play();
        }
    }

    /**
     * Can be called by the display listener before bindVideoPlayView has run, which is why it
     * checks for a missing player.
     */
    public void setIsMute(boolean flag) {
        if (videoPlayView != null) {
            videoPlayView.setIsMute(flag);
        }
    }

}
