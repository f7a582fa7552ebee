/*
 * A full-screen preview view that shows one wallpaper, either a video played by a bound
 * VideoPlayView or a still image, under a clock, a date line, a charge level and buttons to jump
 * on, close, open a menu, mute and toggle audio. The constructors inflate the layout, register a
 * display listener, a broadcast receiver and an EventBus subscriber, and fill in the clock. The
 * caller then passes the record to setData and attaches a player with bindVideoPlayView. Player
 * callbacks are applied only when their position matches the stored one. release pauses playback
 * and removes the three registrations.
 */
package com.wk.wallpaper.realpage.local;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.display.DisplayManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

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

import unnamed.StringDecryptor;
import unnamed.ImageLoader;
import unnamed.Logger2;
import unnamed.EventTracker;
import unnamed.PageCloser;
import unnamed.ChargeEvent;
import unnamed.ToastUtil;
import unnamed.WallpaperVideoController;
import unnamed.PrefsStore;

/**
 * Before setData the record is null, so any method that reads the wallpaper type throws. Methods
 * that use videoView directly need bindVideoPlayView to have run first.
 */
public class PreviewDisplayView extends ConstraintLayout implements WallpaperVideoController {
    private ViewDisplayChargeAnimationBinding binding;
    private BroadcastReceiver receiver;
    private WallPaperSourceBean.RecordsBean bean;
    /**
     * Formats the time text in updateDateTime. It is built once per view and reused on each
     * refresh.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecryptor.decrypt(""));
    private VideoPlayView videoView;
    /**
     * The index given to bindVideoPlayView. Player callbacks compare their own position with it so
     * that events for another index leave this view unchanged.
     */
    private int position;



    /**
     * Ties sound to the screen state. Callbacks run on the main looper, as set in initView, so
     * they may touch the player.
     */
    private DisplayManager.DisplayListener displayListener = new DisplayManager.DisplayListener() {
        @Override
        public void onDisplayAdded(int displayId) {
            Logger2.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + displayId);
        }

        @Override
        public void onDisplayChanged(int displayId) {
            // getDisplay returns null while the view is not attached to a window, so the change is
            // ignored until it is.
            if (getDisplay() == null) {
                return;
            }

            // With the screen on, mute follows PrefsStore.isNotifyEnabled. Any other state mutes,
            // so playback stays silent while the screen is off or dozing.
            int displayState = getDisplay().getState();
            Logger2.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + displayId + StringDecryptor.decrypt("") + displayState);
            //1 == Display.STATE_OFF, 2 == Display.STATE_ON
            if (displayState == 2) {
                setIsMute(PrefsStore.isNotifyEnabled(Utils.getApp()));
            } else {
                setIsMute(true);
            }
        }

        @Override
        public void onDisplayRemoved(int displayId) {
            Logger2.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + displayId);
        }
    };


    public PreviewDisplayView(@NonNull @NotNull Context context) {
        super(context);
        initView(context);
    }


    public PreviewDisplayView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PreviewDisplayView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /**
     * Listens for a single action and redraws the time and date each time it arrives. The receiver
     * is stored so release can unregister it.
     */
    private void registerReceiver2() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The tracking hook runs before the null and empty checks, so every broadcast
                // delivered here is passed to it.
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                if (intent == null) {
                    return;
                }
                String action = intent.getAction();
                if (TextUtils.isEmpty(action)) {
                    return;
                }
                if (StringDecryptor.decrypt("").equals(action)) {
                    refreshDateTime(PreviewDisplayView.this);
                }
            }
        };

        IntentFilter filter2 = new IntentFilter();
        filter2.addAction(StringDecryptor.decrypt(""));
        // Registered on the view's own context. release unregisters it on the same context.
        getContext().registerReceiver(receiver, filter2);
    }

    /**
     * Called by every constructor. It assumes the system service cast to DisplayManager is
     * available.
     */
    private void initView(Context context) {

        DisplayManager manager = ((DisplayManager) getContext().getSystemService(StringDecryptor.decrypt("")));

        manager.registerDisplayListener(displayListener, new Handler(Looper.getMainLooper()));


        // ViewGroup.inflate with this as root attaches the layout to this view and returns it, so
        // the binding resolves its views among this view's children.
        ViewDisplayChargeAnimationBinding _binding = ViewDisplayChargeAnimationBinding.bind(ViewGroup.inflate(context, R.layout.view_display_charge_animation, this));


        binding = _binding;


        // Records the click, opens the first route with a boolean extra set to true, opens the
        // second route, then closes the page, in that order.
        binding.jumpButton.setOnClickListener(v -> {
            EventTracker.track(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            ARouter.getInstance().build(
                    StringDecryptor.decrypt(""))
                    .withBoolean(StringDecryptor.decrypt(""), true)
                    .navigation();
            ARouter.getInstance().build(StringDecryptor.decrypt("")).navigation();
            PageCloser.INSTANCE.close();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);

        });

        // Records the click and closes the page without navigating anywhere.
        binding.closeButton.setOnClickListener(v -> {
            EventTracker.track(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));

            PageCloser.INSTANCE.close();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);


        });

        binding.moreButton.setOnClickListener(v -> {
            toggleInfoVisibility(v);
        });

        binding.muteCheckBox.setOnClickListener(v -> {
            onMuteClick(v);
        });

        binding.audioSwitch.setOnClickListener(v -> {
            onAudioCheckClick(v);
        });


        // Fills in the time before the receiver is registered, so the text is correct before the
        // first broadcast arrives.
        updateDateTime();
        registerReceiver2();

        // The charge subscriber is sticky, so if a ChargeEvent was posted earlier, chargeText is
        // filled during this call.
        EventBus.getDefault().register(this);


    }

    /**
     * The switch has already toggled when the listener runs, so checked is the new state. It is
     * saved through PrefsStore.setAnalyticsEnabled, and turning it off also closes the page.
     */
    @SensorsDataInstrumented
    private void onAudioCheckClick(View view){
        boolean checked = binding.audioSwitch.isChecked();

        PrefsStore.setAnalyticsEnabled(checked, getContext());

        if(checked == false){
            PageCloser.INSTANCE.close();
        }

        // The tracked value is chosen by the new switch state.
        EventTracker.track(StringDecryptor.decrypt(""), StringDecryptor.decrypt(checked? "" : ""));

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void toggleInfoVisibility(View view){

        EventTracker.track(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        // Only VISIBLE switches to INVISIBLE, and any other state, including GONE, becomes
        // VISIBLE. INVISIBLE keeps the menu's layout space.
        binding.menuLayout.setVisibility(binding.menuLayout.getVisibility() == VISIBLE ? INVISIBLE : VISIBLE);


        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void updateDateTime() {
        binding.timeText.setText(dateFormat.format(new Date()));
        // Calendar.MONTH is zero-based, so March reads 2 and prints as 3.
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        int date = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // The weekday name is always taken in Simplified Chinese, whatever the device locale is.
        String day_of_week = Calendar.getInstance().getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.SIMPLIFIED_CHINESE);
        binding.dateText.setText(
                month + StringDecryptor.decrypt("")
                        + date + StringDecryptor.decrypt("") + " " + day_of_week
        );
    }

    /**
     * Static accessors that the receiver and player listener use to reach this instance's members.
     */
    public static void refreshDateTime(PreviewDisplayView this_) {
        this_.updateDateTime();
    }

    public static int getPosition(PreviewDisplayView this_) {
        return this_.position;
    }

    public static ViewDisplayChargeAnimationBinding getBinding(PreviewDisplayView this_) {
        return this_.binding;
    }


    @SensorsDataInstrumented
    private void onMuteClick(View view) {
        // The box has already toggled, so the value passed to setIsMute is the inverse of its new
        // state, and a checked box means sound on. For example, checking the box gives false and
        // unmutes. This matches setData, which checks the box when isNotifyEnabled is false. The
        // same value is stored through PrefsStore.setFirstLaunchFlag.
        boolean checked = !binding.muteCheckBox.isChecked();
        PrefsStore.setFirstLaunchFlag(checked, getContext());
        EventTracker.track(StringDecryptor.decrypt(""), StringDecryptor.decrypt(checked ? "" : ""));
        // Assumes bindVideoPlayView has run, because videoView is used without a null check.
        videoView.setIsMute(checked);

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public WallPaperSourceBean.RecordsBean getData() {
        return bean;
    }

    @Override
    public VideoPlayView getVideoPlayView() {
        return videoView;
    }

    @Override
    public int getWallpaperType() {
        // Reads the type from the record set in setData, so setData must come first.
        return bean.getType();
    }

    /**
     * For a video wallpaper, the small cover image is shown over the player before pausing, so the
     * last frame is hidden. After that the receiver, EventBus and display listener are all
     * removed.
     */
    @Override
    public void release() {
        if (getContext() != null) {
            // type 1 is a video wallpaper
            if (getWallpaperType() == 1) {
                binding.coverImage.setVisibility(VISIBLE);
                ImageLoader.with(getContext())
                        .load(bean.getSourceUrlSmall())
                        .into(binding.coverImage);
                pause();
            }

            if (receiver != null) {
                getContext().unregisterReceiver(receiver);
            }
        }

        EventBus.getDefault().unregister(this);


        // Looked up on the application context rather than the view's. The listener object passed
        // in is the same one registered in initView.
        DisplayManager dm = (DisplayManager) Utils.getApp().getSystemService(StringDecryptor.decrypt(""));
        dm.unregisterDisplayListener(displayListener);

    }

    @Override
    public void setWallpaperType(int type) {
        // Forwards the current record and the given type to the player, so it needs both setData
        // and bindVideoPlayView beforehand.
        videoView.prepare(getData(), type);
    }

    /**
     * The loader appears at once and stays up until a matching buffering end, info change or error
     * hides it.
     */
    @Override
    public void bindVideoPlayView(VideoPlayView videoPlayView, int position) {
        this.position = position;
        this.videoView = videoPlayView;
        binding.loadingView.setVisibility(View.VISIBLE);
        videoPlayView.setOnVideoStateListener(new VideoPlayView.VideoStateListener() {
            @Override
            public void onBufferingEnd(int position) {
                Logger2.logPairInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                Logger2.logPairInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + position + StringDecryptor.decrypt("") + getPosition(PreviewDisplayView.this));
                // The end of buffering hides both the cover and the loader, but only for this
                // view's position.
                if (position == getPosition(PreviewDisplayView.this)) {
                    getBinding(PreviewDisplayView.this).coverImage.setVisibility(View.GONE);
                    getBinding(PreviewDisplayView.this).loadingView.setVisibility(View.GONE);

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
            public void onRenderStart(int position) {
                Logger2.logPairInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                // The first rendered frame removes only the cover. The loader is left to the
                // buffering callbacks.
                if (position == getPosition(PreviewDisplayView.this)) {
                    getBinding(PreviewDisplayView.this).coverImage.setVisibility(View.GONE);
                }

            }

            @Override
            public void onInfoUpdate(int position) {
                Logger2.logPairInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                if (position == getPosition(PreviewDisplayView.this)) {
                    getBinding(PreviewDisplayView.this).loadingView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onBufferingStart(int position) {
                Logger2.logPairInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                if (position == getPosition(PreviewDisplayView.this)) {
                    getBinding(PreviewDisplayView.this).loadingView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(int code, String detail) {
                // Unlike the other callbacks, an error hides the loader without a position check
                // and shows a toast with the detail and code.
                Logger2.logPairInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + code);
                ToastUtil.show(detail + StringDecryptor.decrypt("") + code);
                getBinding(PreviewDisplayView.this).loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onInfoChange(int position) {
                Logger2.logPairInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                if (position == getPosition(PreviewDisplayView.this)) {
                    getBinding(PreviewDisplayView.this).loadingView.setVisibility(View.GONE);
                }
            }
        });
        // The player is added inside videoContainer, and once its load completes it resumes
        // through resumeFromButton.
        binding.videoContainer.addView(videoPlayView);
        videoPlayView.setLoadCompleteListener(() -> {
            videoPlayView.resumeFromButton();
        });

    }


    @Override
    public void setData(WallPaperSourceBean.RecordsBean bean) {
        this.bean = bean;
        // Type 1 shows the video group and the small cover. Any other type hides both video groups
        // and loads the full-size source into wallpaperImage.
        if (getWallpaperType() == 1) {
            binding.videoGroup.setVisibility(VISIBLE);
            binding.wallpaperImage.setVisibility(GONE);
            binding.coverImage.setVisibility(VISIBLE);
            ImageLoader.with(getContext())
                    .load(bean.getSourceUrlSmall())
                    .placeholder(R.drawable.bg_detail_loading)
                    .error(R.drawable.bg_detail_loading)
                    .into(binding.coverImage);

            // The box starts checked when isNotifyEnabled is false. This is the same mapping
            // onMuteClick inverts.
            binding.muteCheckBox.setChecked(!PrefsStore.isNotifyEnabled(getContext()));
        } else {
            binding.videoControlGroup.setVisibility(GONE);
            binding.wallpaperImage.setVisibility(VISIBLE);
            binding.videoGroup.setVisibility(GONE);

            ImageLoader.with(getContext())
                    .load(bean.getSourceUrl())
                    .placeholder(R.drawable.bg_detail_loading)
                    .error(R.drawable.bg_detail_loading)
                    .into(binding.wallpaperImage);
        }
    }


    /**
     * Sticky delivery means the latest level appears as soon as the view registers. The level sits
     * between two decrypted strings.
     */
    @Subscribe(sticky = true)
    public void onChargeEvent(ChargeEvent e) {
        binding.chargeText.setText(StringDecryptor.decrypt("") + e.level + StringDecryptor.decrypt(""));

    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        Logger2.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + hasWindowFocus);

    }

    /**
     * Does nothing until a player has been bound. resume and setIsMute follow the same rule.
     */
    @Override
    public void pause() {
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public void resume() {
        if (videoView != null) {
            videoView.play();
        }
    }

    public void setIsMute(boolean isMute) {
        if (videoView != null) {
            videoView.setIsMute(isMute);
        }
    }

}
