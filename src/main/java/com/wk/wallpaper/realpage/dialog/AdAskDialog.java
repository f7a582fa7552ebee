/*
 * Shows a full-width prompt that asks the user about wallpaper sound, charging sound or a
 * household option. It holds a native ad slot inside, and after it closes it opens a follow-up ad
 * or a link dialog. setup must be called after construction to set the dialog type, texts, ad slot
 * and ad code. show then checks the host activity, loads the in-dialog ad and may fetch red packet
 * data in the background. Every close path goes through the overridden dismiss, which, for non-VIP
 * users and types other than NO_AD_PROMPT and FINAL, opens either a link dialog or a fallback ad
 * over the activity.
 */
package com.wk.wallpaper.realpage.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.telravik.tool.network.response.IResponse;
import com.noober.background.drawable.DrawableCreator;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tools.base.bean.RedPacketInfoBottom;
import com.wk.wallpaper.R;
import com.xiang.yun.common.base.common.ad.XYAdRequest;
import com.xiang.yun.component.views.style.INativeAdRender;
import com.xiang.yun.component.views.style.INativeAdRenderFactory;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import org.jetbrains.annotations.NotNull;

import unnamed.AdContainer2;
import unnamed.AdDataHolder;
import unnamed.AccountHelper;
import unnamed.ApiParams;
import unnamed.AppPrefsCache;
import unnamed.ChannelInfo;
import unnamed.DialogLauncher;
import unnamed.DisplayUtils;
import unnamed.EmptyAdListener;
import unnamed.EventTracker;
import unnamed.LiveBusHub;
import unnamed.LiveWallpaperManager;
import unnamed.MmkvHelper;
import unnamed.NativeAdRenderer;
import unnamed.PrefsStore;
import unnamed.ServiceLocator;
import unnamed.StringDecryptor;
import unnamed.TaskCallbacks;
import unnamed.VersionGate;
import unnamed.VipManager;
import unnamed.WallPaperLinkHelper;

public class AdAskDialog extends AppCompatDialog {
    /**
     * Values passed to setup as type. Only WALLPAPER_VOICE and CHARGE_VOICE change the layout
     * there, and NO_AD_PROMPT and FINAL skip the follow-up ad in dismiss; the other values behave
     * alike in this class.
     */
    public interface DialogType {
        int CHARGE_VOICE = 3;
        int FINAL = 10;
        int GUIDE = 4;
        int HOUSEHOLD = 2;
        int LOCKSCREEN = 6;
        int NO_AD_PROMPT = 5;
        int WALLPAPER_VOICE = 1;
    }

    /**
     * Receives onStart after either close button and onStop after the confirm button, each time
     * after the dialog has been dismissed.
     */
    private TaskCallbacks callback;
    /**
     * Ad code for the fallback ad shown over the activity after dismiss; set by setup.
     */
    private String adCode;
    /**
     * Filled asynchronously by requestRedPacket and stays null until a success arrives; dismiss
     * treats null as a reason to show the fallback ad.
     */
    private RedPacketInfoBottom redPacketInfo;
    private AppCompatActivity activity;
    private CheckBox chargeVoiceCheckBox;
    private LinearLayout chargeVoiceLayout;
    private ConstraintLayout contentLayout;
    private CheckBox householdCheckBox;
    private TextView titleView;
    private TextView confirmButton;
    private ImageView closeButton;
    private ImageView closeButtonAlt;
    private LinearLayout wallpaperVoiceLayout;
    private CheckBox wallpaperVoiceCheckBox;

    /**
     * Stays WALLPAPER_VOICE until setup replaces it; dismiss reads it to decide whether a
     * follow-up runs.
     */
    private int dialogType = DialogType.WALLPAPER_VOICE;

    private String source;
    private String sourceTag;
    /**
     * Slot for the ad inside the dialog; setup must run before show so that loadAd requests the
     * slot passed there instead of this initial value.
     */
    private String adSlot = "";
    /**
     * Holds only the in-dialog ad handler; loadAd destroys the previous one before replacing it,
     * and onDetachedFromWindow destroys the last one.
     */
    private XYAdHandler adHandler = null;

    public AdAskDialog(@NonNull @NotNull AppCompatActivity activity, String source, String sourceTag) {
        super(activity);

        this.activity = activity;
        // Window setup and the no-title request come before setContentView, because a window
        // feature can only be requested before content is added.
        Window window = this.getWindow();

        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // -1 is MATCH_PARENT, so the window spans the screen and the transparent background leaves
        // the layout to draw its own card.
        lp.width = -1;
        lp.height = -1;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        // The nature layout is chosen only when isVersion110712 is false and the cached flag is
        // set; the same pair of checks hides the icon further down.
        int layoutResId = R.layout.dialog_ask;
        if (!VersionGate.isVersion110712()) {
            if (AppPrefsCache.isFlagCached()) {
                layoutResId = R.layout.dialog_ask_nature;
            }
        }

        // The first seven gates all give a centered window with no animation. allowsVersion110745
        // gives a bottom window that keeps the default animation, and the final case slides in
        // from the bottom with the bottomShow style.
        if (VersionGate.allowsVersion110734()) {
            lp.gravity = Gravity.CENTER;
            window.setWindowAnimations(0);
        } else if (VersionGate.allowsVersion110746()) {
            lp.gravity = Gravity.CENTER;
            window.setWindowAnimations(0);
        } else if (VersionGate.allowsVersion110742()) {
            lp.gravity = Gravity.CENTER;
            window.setWindowAnimations(0);
        } else if (VersionGate.allowsVersion110747()) {
            lp.gravity = Gravity.CENTER;
            window.setWindowAnimations(0);
        } else if (VersionGate.allowsVersion110735()) {
            lp.gravity = Gravity.CENTER;
            window.setWindowAnimations(0);
        } else if (VersionGate.allowsVersion110738()) {
            lp.gravity = Gravity.CENTER;
            window.setWindowAnimations(0);
        } else if (VersionGate.allowsVersion110736()) {
            lp.gravity = Gravity.CENTER;
            window.setWindowAnimations(0);
        } else if (VersionGate.allowsVersion110745()) {
            lp.gravity = Gravity.BOTTOM;
        } else {
            lp.gravity = Gravity.BOTTOM;
            window.setWindowAnimations(R.style.bottomShow);
        }

        window.setAttributes(lp);

        // The view lookups below depend on this call having inflated the layout first.
        this.setContentView(layoutResId);

        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);

        this.wallpaperVoiceLayout = (LinearLayout) this.findViewById(R.id.ll_wallpaper_voice);
        this.wallpaperVoiceCheckBox = (CheckBox) this.findViewById(R.id.cb_wallpaper_voice);
        this.chargeVoiceLayout = (LinearLayout) this.findViewById(R.id.ll_charge_voice);
        this.chargeVoiceCheckBox = (CheckBox) this.findViewById(R.id.cb_charge_voice);
        this.householdCheckBox = (CheckBox) this.findViewById(R.id.cb_household);
        this.contentLayout = (ConstraintLayout) this.findViewById(R.id.cl_content);

        boolean shouldHideIcon = !VersionGate.isVersion110712();
        if (shouldHideIcon) {
            boolean flag1 = AppPrefsCache.isFlagCached();
            if (flag1) {
                View iconView = this.findViewById(R.id.ip_icon);
                iconView.setVisibility(View.INVISIBLE);
            }
        }

        // Swaps the card background and the drawables of both voice checkboxes; the household
        // checkbox keeps the drawable from its layout.
        if (VersionGate.allowsVersion110723()) {
            contentLayout.setBackgroundResource(R.drawable.shape_efedee);

            int checkboxDrawable = R.drawable.common_tabletop_checkbox_selector;

            wallpaperVoiceCheckBox.setButtonDrawable(checkboxDrawable);

            chargeVoiceCheckBox.setButtonDrawable(checkboxDrawable);
        }

        this.source = source;
        this.sourceTag = sourceTag;
        this.titleView = (TextView) this.findViewById(R.id.tv_title);
        this.confirmButton = (TextView) this.findViewById(R.id.btn);
        this.closeButton = (ImageView) this.findViewById(R.id.iv_close);
        this.closeButtonAlt = (ImageView) this.findViewById(R.id.iv_close1);

        // The two restyles of the close icon and confirm button differ only in corner radius, 16dp
        // versus 60dp; when neither gate is open, the layout's own styling stays.
        if (VersionGate.allowsVersion110725()) {
            this.closeButton.setImageResource(R.drawable.ic_sys_close_tabletop);

            DrawableCreator.Builder builder = new DrawableCreator.Builder();
            builder.setCornersRadius(DisplayUtils.dpToPx(16f));
            builder.setSolidColor(Color.parseColor(StringDecryptor.decrypt("")));
            this.confirmButton.setBackground(builder.build());

            this.confirmButton.setTextColor(Color.parseColor(StringDecryptor.decrypt("")));
        } else if (VersionGate.allowsVersion110758()) {
            this.closeButton.setImageResource(R.drawable.ic_sys_close_tabletop);

            DrawableCreator.Builder builder = new DrawableCreator.Builder().setCornersRadius(DisplayUtils.dpToPx(60f));
            builder.setSolidColor(Color.parseColor(StringDecryptor.decrypt("")));
            this.confirmButton.setBackground(builder.build());

            this.confirmButton.setTextColor(Color.parseColor(StringDecryptor.decrypt("")));

        }

        // Captured by the listeners below, so each click reports the source and tag given at
        // construction.
        final String finalSource = source;
        final String finalSourceTag = sourceTag;
        this.closeButton.setOnClickListener((v) -> {
            onCloseClick(finalSource, finalSourceTag, v);
        });

        this.closeButtonAlt.setOnClickListener((v) -> {
            onCloseButtonAltClick(finalSource, finalSourceTag, v);
        });

        this.confirmButton.setOnClickListener((v) -> {
            onConfirmClick(finalSource, finalSourceTag, v);
        });

        // On each integer event on this channel, onVoiceStateChanged re-reads the stored flag into
        // the wallpaper sound box; the event's value itself is ignored.
        LiveBusHub.observeInteger(StringDecryptor.decrypt(""), this.activity, this::onVoiceStateChanged);

        // The box is checked when the stored flag is off, and the click handler writes the inverse
        // of the box back, keeping that inverted mapping.
        this.wallpaperVoiceCheckBox.setChecked(!PrefsStore.isAnalyticsEnabled(this.getContext()));
        this.wallpaperVoiceCheckBox.setOnClickListener((v) -> {
            onWallpaperVoiceClick(finalSource, finalSourceTag, activity, v);
        });

        // Same inverted mapping for charging sound: checked means isNotifyEnabled returned false.
        this.chargeVoiceCheckBox.setChecked(!PrefsStore.isNotifyEnabled(this.getContext()));
        this.chargeVoiceCheckBox.setOnClickListener((v) -> {
            onChargeVoiceClick(finalSource, finalSourceTag, v);
        });

        // The household box maps directly, without inversion, to isAgreed and setAgreed.
        this.householdCheckBox.setChecked(PrefsStore.isAgreed(this.getContext()));
        this.householdCheckBox.setOnClickListener((v) -> {
            onHouseholdClick(v);
        });
    }

    /**
     * Skipped entirely for VIP users. Each call builds a fresh container and handler after
     * destroying the old one. Once the ad loads, the listener reveals the ad container and shows
     * the ad; when the ad closes, it hides the container again.
     */
    private void loadAd() {
        if (!VipManager.isVipEnabled()) {
            if (this.adHandler != null) {
                this.adHandler.destroy();
            }

            AdContainer2 adContainer = new AdContainer2();
            adContainer.setContainerView((ViewGroup) this.findViewById(R.id.fl_ad_container));
            adContainer.setRenderFactory(new INativeAdRenderFactory() {
                @Override
                public INativeAdRender getNativeAdRender(int adType, Context context, ViewGroup parent, AdDataHolder<?> cb) {
                    // Only ad type 51 gets a NativeAdRenderer; this factory returns null for every
                    // other type.
                    return adType == 51 ? new NativeAdRenderer(context, parent) : null;
                }
            });
            this.adHandler = new XYAdHandler(this.getContext(), new XYAdRequest(adSlot), adContainer);
            adHandler.setAdListener(new EmptyAdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    AdAskDialog.this.findViewById(R.id.fl_ad_container).setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded() {
                    AdAskDialog.this.findViewById(R.id.fl_ad_container).setVisibility(View.VISIBLE);
                    super.onAdLoaded();
                    if (adHandler != null) {
                        adHandler.show(AdAskDialog.this.activity);
                    }
                }
            });

            this.adHandler.load();
        }
    }

    /**
     * Sends a fixed value 1 and the account id to the resolved URL. Only a success updates
     * redPacketInfo; a failure leaves it unchanged, so dismiss falls back to the ad if nothing
     * arrived.
     */
    private void requestRedPacket() {
        ServiceLocator.resolve(ApiParams.buildCdnUrl(ChannelInfo.getBaseUrl()))
                .addParam(StringDecryptor.decrypt(""), 1)
                .addParam(StringDecryptor.decrypt(""), AccountHelper.getAccountId())
                .enqueue(new IResponse<RedPacketInfoBottom>() {
                    @Override
                    public void onSuccess(RedPacketInfoBottom data) {

                        redPacketInfo = data;
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {

                    }
                });
    }

    /**
     * Logs a label chosen by the box's state after the click, then stores the inverse of that
     * state through setFirstLaunchFlag.
     */
    @SensorsDataInstrumented
    private void onChargeVoiceClick(String source, String sourceTag, View v) {
        EventTracker.trackDialogClick(source, StringDecryptor.decrypt(this.chargeVoiceCheckBox.isChecked() ? "" : ""), sourceTag);
        PrefsStore.setFirstLaunchFlag(!this.chargeVoiceCheckBox.isChecked(), this.getContext());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Applies the inverse of the box to the live wallpaper sound and to setPrivacyAccepted. It
     * then sends a broadcast from the activity passed at construction, so receivers can react to
     * the change.
     */
    @SensorsDataInstrumented
    private void onWallpaperVoiceClick(String source, String sourceTag, AppCompatActivity activity, View v) {
        EventTracker.trackDialogClick(source, StringDecryptor.decrypt(this.wallpaperVoiceCheckBox.isChecked() ? "" : ""), sourceTag);
        LiveWallpaperManager.updateSoundState(!this.wallpaperVoiceCheckBox.isChecked(), this.getContext());
        PrefsStore.setPrivacyAccepted(!this.wallpaperVoiceCheckBox.isChecked(), this.getContext());
        Intent intent = new Intent();
        intent.setAction(StringDecryptor.decrypt(""));
        activity.sendBroadcast(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Writes the box's checked state directly and logs no dialog event.
     */
    @SensorsDataInstrumented
    private void onHouseholdClick(View v) {
        PrefsStore.setAgreed(this.householdCheckBox.isChecked(), this.getContext());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Ignores mode and re-derives the checked state from the stored flag, using the same inverted
     * mapping as at construction.
     */
    private void onVoiceStateChanged(Integer mode) {
        this.wallpaperVoiceCheckBox.setChecked(!PrefsStore.isAnalyticsEnabled(this.getContext()));
    }

    /**
     * Dismissing first runs the follow-up logic in dismiss, and only then does the callback
     * receive onStart.
     */
    @SensorsDataInstrumented
    private void onCloseClick(String source, String sourceTag, View v) {
        EventTracker.trackDialogClick(source, StringDecryptor.decrypt(""), sourceTag);
        this.dismiss();

        if (this.callback != null) {
            this.callback.onStart();
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Behaves exactly like onCloseClick, but for the second close icon.
     */
    @SensorsDataInstrumented
    private void onCloseButtonAltClick(String source, String sourceTag, View v) {
        EventTracker.trackDialogClick(source, StringDecryptor.decrypt(""), sourceTag);
        this.dismiss();

        if (this.callback != null) {
            this.callback.onStart();
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Builds a separate ad on the activity's content view, so it stays on screen after the dialog
     * closes. It is shown only if the activity is still alive when it loads, and it is destroyed
     * when closed. adHandler does not track it, so onDetachedFromWindow never reaches it.
     */
    private void loadFallbackAd() {
        AdContainer2 container = new AdContainer2();
        container.setContainerView((ViewGroup) this.activity.findViewById(android.R.id.content));
        XYAdHandler fallbackAd = new XYAdHandler(this.activity, new XYAdRequest(this.adCode), container);
        fallbackAd.setAdListener(new EmptyAdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (AdAskDialog.this.activity != null) {
                    if (fallbackAd != null) {
                        fallbackAd.destroy();
                    }
                }
            }

            @Override
            public void onAdLoaded() {
                if (AdAskDialog.this.activity != null && !AdAskDialog.this.activity.isDestroyed()) {
                    fallbackAd.show(AdAskDialog.this.activity);
                }
            }
        });
        fallbackAd.load();
    }

    /**
     * Only the tracking label depends on source; in every case the dialog is dismissed and then
     * the callback receives onStop.
     */
    @SensorsDataInstrumented
    private void onConfirmClick(String source, String sourceTag, View v) {
        if (source.equals(StringDecryptor.decrypt(""))) {
            EventTracker.trackDialogClick(source, StringDecryptor.decrypt(""), sourceTag);
        } else {
            EventTracker.trackDialogClick(source, StringDecryptor.decrypt(""), sourceTag);
        }

        this.dismiss();

        if (this.callback != null) {
            this.callback.onStop();
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Hides both voice rows, leaving a plain title-and-button prompt; calling it after setup
     * undoes the row that setup made visible.
     */
    public void updateContent(String title, String confirmText) {
        this.wallpaperVoiceLayout.setVisibility(View.GONE);
        this.chargeVoiceLayout.setVisibility(View.GONE);
        this.titleView.setText(title);
        this.confirmButton.setText(confirmText);
    }

    // After closing, either opens the red packet popup or shows an ad over the activity.
    @Override
    public void dismiss() {
        super.dismiss();
        // Example: a non-VIP user with type WALLPAPER_VOICE, no legacy version, a stored counter
        // of 2 and a red packet with popupType 1 gets the link dialog. With popupType 0, a counter
        // of 1, or no red packet yet, the fallback ad loads instead. show's early exits call
        // dismiss too, so they also run this logic.
        if (!VipManager.isVipEnabled()) {
            if (this.dialogType != AdAskDialog.DialogType.NO_AD_PROMPT && this.dialogType != AdAskDialog.DialogType.FINAL) {
                // Legacy versions always get the fallback ad, whatever the counter and red packet
                // data.
                if (VersionGate.isAnyLegacyVersion()) {
                    this.loadFallbackAd();
                } else if (MmkvHelper.getInt(StringDecryptor.decrypt(""), 0) > 1) {
                    if (this.redPacketInfo == null) {
                        this.loadFallbackAd();
                    } else {
                        int popupType = this.redPacketInfo.getPopupType();
                        if (popupType == 1) {
                            DialogLauncher.showContextDialog(this.getContext(), WallPaperLinkHelper.getUpdateUrl(), true);
                        } else {
                            this.loadFallbackAd();
                        }
                    }
                } else {
                    this.loadFallbackAd();
                }
            }
        }
    }

    /**
     * Optional; every use of the callback checks it for null first.
     */
    public void setCallback(TaskCallbacks callback) {
        this.callback = callback;
    }

    @Override
    public void onDetachedFromWindow() {
        // Releases the in-dialog ad when the dialog's window goes away; the fallback ad is
        // released by its own close listener.
        super.onDetachedFromWindow();
        if (adHandler != null) {
            adHandler.destroy();
        }
    }

    /**
     * Must be called before show, because it sets the type that dismiss reads and the slot that
     * loadAd requests. Types other than WALLPAPER_VOICE and CHARGE_VOICE leave the rows as the
     * layout declares them.
     */
    public void setup(int type, String title, String confirmText, String adSlot, String adCode) {
        this.dialogType = type;
        switch (type) {
            case DialogType.WALLPAPER_VOICE:
                this.wallpaperVoiceLayout.setVisibility(View.VISIBLE);
                this.wallpaperVoiceCheckBox.setChecked(!PrefsStore.isAnalyticsEnabled(this.getContext()));

                // The household row appears only for the wallpaper sound type and only when the
                // cached flag is unset, the same flag that selects the nature layout.
                if (!AppPrefsCache.isFlagCached()) {
                    this.findViewById(R.id.ll_household).setVisibility(View.VISIBLE);
                }

                break;

            case DialogType.CHARGE_VOICE:
                this.chargeVoiceLayout.setVisibility(View.VISIBLE);
                this.chargeVoiceCheckBox.setChecked(!PrefsStore.isNotifyEnabled(this.getContext()));

                break;
        }

        this.titleView.setText(title);
        this.confirmButton.setText(confirmText);
        this.adSlot = adSlot;
        this.adCode = adCode;
    }

    @Override
    public void show() {
        try {
            // A missing, finishing or destroyed activity makes the call dismiss instead of
            // showing, which still runs the follow-up logic in dismiss.
            if (this.activity == null) {
                this.dismiss();
                return;
            }

            if (this.activity.isFinishing()) {
                this.dismiss();
                return;
            }

            if (this.activity.isDestroyed()) {
                this.dismiss();
                return;
            }

            Activity currentTopActivity = ActivityUtils.getTopActivity();
            // When another activity is on top, the dialog is neither shown nor dismissed; the call
            // simply returns.
            if (this.activity != currentTopActivity) {
                return;
            }

            if (this.activity instanceof AppCompatActivity) {
                // The ad load, the show event and the red packet request all happen only on this
                // path, after the window has been shown.
                super.show();
                this.loadAd();
                EventTracker.trackDialogShow(this.source, this.sourceTag);

                if (VersionGate.isAnyLegacyVersion()) {
                    return;
                }

                // The red packet request runs only when the stored counter is above 1 (for example
                // 2), the user is not VIP and the cached flag is unset; dismiss later checks its
                // result for popupType 1.
                boolean hasMultipleLaunches = MmkvHelper.getInt(StringDecryptor.decrypt(""), 0) > 1;

                if (hasMultipleLaunches) {
                    boolean hasVip = VipManager.isVipEnabled();
                    if (!hasVip) {
                        boolean hideIcon = AppPrefsCache.isFlagCached();
                        if (!hideIcon) {
                            this.requestRedPacket();
                        }
                    }
                }
            }
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }
}
