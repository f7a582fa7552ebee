/*
 * Builds and drives the control overlay on a wallpaper detail page, including the like and
 * download buttons, the set-wallpaper button, the charge entry, the tag chips, a remembered
 * nickname and a separate call-show panel. `init()` inflates the layout, looks up every child,
 * applies brand styling and wires the click handlers. `bindData()` then fills the views for one
 * record and chooses between the normal panel and the call-show panel. Most handlers only log an
 * event and pass a mode or state to `ControlStateHelper` or post to `EventBus`, so other
 * components perform the actual actions. Whether call-show mode is active is held in static
 * fields, so every instance shares it.
 */
package com.wk.wallpaper.realpage.details.view.real;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.noober.background.drawable.DrawableCreator;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tools.base.utils.UtilKt;
import com.wk.wallpaper.R;
import com.wk.wallpaper.bean.WallPaperSourceBean;
import com.wk.wallpaper.databinding.WidgetControlViewBinding;
import com.wk.wallpaper.utils.MMVK;

import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

import unnamed.ControlStateHelper;
import unnamed.BrandCheck;
import unnamed.CallShowEvent;
import unnamed.DeviceInfo2;
import unnamed.DisplayUtils;
import unnamed.EventTracker;
import unnamed.BackgroundRunner;
import unnamed.FavoriteView;
import unnamed.MmkvHelper;
import unnamed.StringDecryptor;
import unnamed.TagParser;
import unnamed.ThemeHandler;
import unnamed.ThemeManager;
import unnamed.VipManager;

/**
 * Holds the favorite flag and a local like counter for `FavoriteView`. Everything else is view
 * state rebuilt by `init()` and `bindData()`. Many of the views below come from the inflated
 * button layout rather than from the binding.
 */
public class LazyControlView extends ConstraintLayout implements FavoriteView {

    private WidgetControlViewBinding binding;
    private View favoriteIcon;
    private View downloadIcon;
    private TextView favoriteCountText;
    private TextView downloadText;
    private TextView nameText;
    private TextView setWallpaperButton;
    private TextView setChargeWallpaperButton;
    private TextView chargeText;

    private View chargeIcon;
    private View vipIcon;
    private View callShowIcon;
    private TextView callShowText;
    private TextView titleText;
    private LinearLayout tagContainer;
    private LinearLayout vipLayout;
    /**
     * Passed as the third argument of the tracked click events. It stays empty until `bindData()`
     * supplies a value.
     */
    private String source = "";

    /**
     * The last value given to `setFavorite()`. `onFavoriteClick()` sends its negation to
     * `ControlStateHelper` and does not change it directly.
     */
    private boolean favorite;

    /**
     * A local count that `setFavorite()` moves up or down by one from the base set in
     * `setFavoriteNum()`.
     */
    private int favoriteNum;
    private ConstraintLayout contentLayout;
    private View callShowLayout;
    private LinearLayout callShowSettingLayout;

    private LinearLayout callShowVoiceLayout;
    private ImageView callShowVoiceIcon;
    /**
     * Whether call-show sound is on. It starts as true, is flipped by `onVoiceClick()` and is
     * saved by `onSetCallShowClick()` and `onVoiceClick()`.
     */
    private boolean voiceOn = true;
    private LinearLayout setCallShowLayout;
    private ConstraintLayout bottomLayout;
    /**
     * The type of the record last bound. It defaults to 1. The call-show voice row is only shown
     * again when this is 1.
     */
    private int contentType = 1;

    /**
     * Static, so all instances share it. When true, the back button leaves call-show through
     * `ControlStateHelper` instead of returning to the normal panel.
     */
    private static boolean sCallShowEntrance = false;
    /**
     * Static and shared by all instances. When it is true, `init()`, `bindData()` and
     * `restoreCallShowState()` show the call-show panel instead of the normal content.
     */
    private static boolean callShowActive = false;


    public LazyControlView(@NonNull Context context) {
        super(context);
        init();
    }

    public LazyControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LazyControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs from every constructor. Field initializers, including `callShowClickListener` and
     * `random`, have already run after `super()`, so those fields are non-null here.
     */
    private void init() {
        // The key listener only receives events while this view has focus. Making it focusable in
        // touch mode and asking for focus lets it catch the back key.
        setFocusableInTouchMode(true);
        requestFocus();
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The hardware back key acts like the on-screen back button
                if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    binding.ivBack.performClick();
                    return true;
                }
                return false;
            }
        });


        // Inflating with `this` as the parent attaches the layout to this `ConstraintLayout`,
        // which is the root that gets bound below.
        View rootView = inflate(getContext(), R.layout.widget_control_view, this);

        // The button panel layout depends on the device. The nature variant is used only on a
        // non-default brand running on a nature device, and the same check is repeated wherever
        // nature styling applies.
        int layoutId = R.layout.layout_setting_buttons_real;
        if (!BrandCheck.isDefaultBrand() && DeviceInfo2.isNatureDevice()) {
            layoutId = R.layout.layout_setting_buttons_nature;
        }

        // Inflated without a parent and added to `flControlBtn` by hand. The child views below are
        // therefore looked up on `contentView`, not through the binding.
        View contentView = ViewGroup.inflate(getContext(), layoutId, null);


        binding = WidgetControlViewBinding.bind(rootView);
        binding.flControlBtn.addView(contentView);

        // The current theme may be null. In that case no theme is applied and the layout defaults
        // remain.
        ThemeHandler theme = ThemeManager.getInstance().getCurrentTheme();

        if (theme != null) {
            theme.applyTheme(binding.getRoot());
        }
        favoriteIcon = contentView.findViewById(R.id.iv_favorite);
        downloadIcon = contentView.findViewById(R.id.iv_download);
        favoriteCountText = contentView.findViewById(R.id.tv_favorite);
        downloadText = contentView.findViewById(R.id.tv_download);
        nameText = contentView.findViewById(R.id.iv_name);
        setWallpaperButton = contentView.findViewById(R.id.tv_set_wallpaper);
        setChargeWallpaperButton = contentView.findViewById(R.id.tv_set_chargeWallpaper);
        chargeIcon = contentView.findViewById(R.id.iv_charge);
        chargeText = contentView.findViewById(R.id.tv_charge);
        titleText = contentView.findViewById(R.id.tv_title);
        tagContainer = contentView.findViewById(R.id.ll_container);
        vipLayout = contentView.findViewById(R.id.ll_is_vip);
        vipIcon = contentView.findViewById(R.id.iv_vip);
        callShowIcon = contentView.findViewById(R.id.iv_callshow);
        contentLayout = contentView.findViewById(R.id.constraintLayout);
        callShowLayout = contentView.findViewById(R.id.cl_callshow);
        callShowSettingLayout = contentView.findViewById(R.id.ll_callshow_setting);
        callShowVoiceLayout = contentView.findViewById(R.id.ll_callshow_voice);
        setCallShowLayout = contentView.findViewById(R.id.ll_set_callshow);
        callShowVoiceIcon = contentView.findViewById(R.id.iv_callshow_voice);
        callShowText = contentView.findViewById(R.id.tv_callshow);
        // Uses the shared static flag, so a new instance opens in call-show mode if another
        // instance or `setCallShowEntrance()` turned it on.
        if (callShowActive) {
            contentLayout.setVisibility(View.GONE);
            callShowLayout.setVisibility(View.VISIBLE);
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            callShowLayout.setVisibility(View.GONE);
        }

        // The nature back icon is set before the brand checks, so a later brand branch that sets
        // its own back icon overrides it.
        if (!BrandCheck.isDefaultBrand() && DeviceInfo2.isNatureDevice()) {
            binding.ivBack.setImageResource(R.drawable.ic_sys_back_nature);
        }


        // Only the first matching brand check applies, and it styles the set-wallpaper button and
        // sometimes the back icon. If no check matches, the button keeps its layout styling.
        if (BrandCheck.isThemeCyan()) {
            setWallpaperButton.setBackgroundResource(R.drawable.shape_42f0f7_6ef6bd_crn38);
        } else if (BrandCheck.isThemeOrange()) {
            setWallpaperButton.setBackgroundResource(R.drawable.shape_ff6906);
            setWallpaperButton.setTextColor(Color.parseColor(StringDecryptor.decrypt("")));
            binding.ivBack.setImageResource(R.drawable.icon_sys_tabletop_back);
        } else if (BrandCheck.isThemeGreenSolid()) {
            setWallpaperButton.setTextColor(Color.parseColor(StringDecryptor.decrypt("")));
            setWallpaperButton.setBackground(new DrawableCreator.Builder()
                    .setCornersRadius(DisplayUtils.dpToPx(56.0F))
                    .setSolidColor(Color.parseColor(StringDecryptor.decrypt("")))
                    .build());
        } else if (BrandCheck.isThemeAwesome()) {
            binding.ivBack.setImageResource(R.drawable.ic_sys_back_awesome_2);
            setWallpaperButton.setTextColor(Color.parseColor(StringDecryptor.decrypt("")));
            setWallpaperButton.setBackground(new DrawableCreator.Builder()
                    .setCornersRadius(DisplayUtils.dpToPx(56.0F))
                    .setSolidColor(Color.parseColor(StringDecryptor.decrypt("")))
                    .build());
        } else if (BrandCheck.isThemeEndless()) {
            binding.ivBack.setImageResource(R.drawable.ic_sys_back_endless_2);
            setWallpaperButton.setTextColor(Color.parseColor(StringDecryptor.decrypt("")));
            setWallpaperButton.setBackground(new DrawableCreator.Builder()
                    .setCornersRadius(DisplayUtils.dpToPx(8.0F))
                    .setGradientColor(Color.parseColor(StringDecryptor.decrypt("")), Color.parseColor(StringDecryptor.decrypt("")))
                    .setGradientAngle(0)
                    .build());
        } else if (BrandCheck.isThemeSolid()) {
            setWallpaperButton.setTextColor(Color.parseColor(StringDecryptor.decrypt("")));
            setWallpaperButton.setBackground(new DrawableCreator.Builder()
                    .setCornersRadius(DisplayUtils.dpToPx(56.0F))
                    .setSolidColor(Color.parseColor(StringDecryptor.decrypt("")))
                    .build());
        } else if (BrandCheck.isThemeCool()) {
            binding.ivBack.setImageResource(R.drawable.ic_sys_back_cool);
            setWallpaperButton.setTextColor(Color.parseColor(StringDecryptor.decrypt("")));
            setWallpaperButton.setBackground(new DrawableCreator.Builder()
                    .setSolidColor(Color.parseColor(StringDecryptor.decrypt("")))
                    .build());
        } else if (BrandCheck.isThemeRounded36()) {
            setWallpaperButton.setTextColor(Color.parseColor(StringDecryptor.decrypt("")));
            setWallpaperButton.setBackground(new DrawableCreator.Builder()
                    .setCornersRadius(DisplayUtils.dpToPx(36.0F))
                    .setGradientColor(Color.parseColor(StringDecryptor.decrypt("")), Color.parseColor(StringDecryptor.decrypt("")))
                    .setGradientAngle(0)
                    .build());
        } else if (BrandCheck.isThemeRounded12()) {
            setWallpaperButton.setTextColor(Color.parseColor(StringDecryptor.decrypt("")));
            setWallpaperButton.setBackground(new DrawableCreator.Builder()
                    .setCornersRadius(DisplayUtils.dpToPx(12.0F))
                    .setGradientColor(Color.parseColor(StringDecryptor.decrypt("")), Color.parseColor(StringDecryptor.decrypt("")))
                    .setGradientAngle(0)
                    .build());
        } else if (BrandCheck.isThemeRounded12b()) {
            setWallpaperButton.setTextColor(Color.parseColor(StringDecryptor.decrypt("")));
            setWallpaperButton.setBackground(new DrawableCreator.Builder()
                    .setCornersRadius(DisplayUtils.dpToPx(12.0F))
                    .setGradientColor(Color.parseColor(StringDecryptor.decrypt("")), Color.parseColor(StringDecryptor.decrypt("")))
                    .setGradientAngle(0)
                    .build());
        } else if (BrandCheck.isThemeRounded56()) {
            setWallpaperButton.setTextColor(Color.parseColor(StringDecryptor.decrypt("")));
            setWallpaperButton.setBackground(new DrawableCreator.Builder()
                    .setCornersRadius(DisplayUtils.dpToPx(56.0F))
                    .setGradientColor(Color.parseColor(StringDecryptor.decrypt("")), Color.parseColor(StringDecryptor.decrypt("")))
                    .setGradientAngle(0)
                    .build());
        } else if (BrandCheck.isThemeGradient()) {
            setWallpaperButton.setTextColor(Color.parseColor(StringDecryptor.decrypt("")));
            setWallpaperButton.setBackground(new DrawableCreator.Builder()
                    .setCornersRadius(DisplayUtils.dpToPx(56.0F))
                    .setGradientColor(Color.parseColor(StringDecryptor.decrypt("")), Color.parseColor(StringDecryptor.decrypt("")))
                    .setGradientAngle(0)
                    .build());
        }

        // The back button and the hardware back key both run `onCallShowBackClick()`. It either
        // leaves call-show mode or hands off to `ControlStateHelper.hideCallShow()`.
        binding.ivBack.setOnClickListener(this::onCallShowBackClick);
        favoriteIcon.setOnClickListener(this::onFavoriteClick);
        downloadIcon.setOnClickListener(this::onDownloadClick);
        setWallpaperButton.setOnClickListener(this::onSetWallpaperClick);
        // Tapping the charge guide bar is what dismisses it, through `onCloseClick()`.
        binding.clGuideCharge.setOnClickListener(this::onCloseClick);
        // The charge-wallpaper button shares the handler named `onBackClick()`, which sets mode 4
        // just as `onChargeClick()` does.
        setChargeWallpaperButton.setOnClickListener(this::onBackClick);
        chargeIcon.setOnClickListener(this::onChargeClick);
        chargeText.setOnClickListener(this::onChargeClick);
        // `clickView` toggles either the call-show controls or the full-screen preview, depending
        // on the shared call-show flag.
        binding.clickView.setOnClickListener(this::onCallShowToggleClick);
        callShowIcon.setOnClickListener(callShowClickListener);
        callShowText.setOnClickListener(callShowClickListener);
        setCallShowLayout.setOnClickListener(this::onSetCallShowClick);
        // Opens the call-show settings screen through ARouter after logging a page event. Nothing
        // on this view changes.
        callShowSettingLayout.setOnClickListener(v -> {
            EventTracker.trackPageEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            ARouter.getInstance().build(StringDecryptor.decrypt("")).navigation();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        callShowVoiceLayout.setOnClickListener(this::onVoiceClick);
    }

    /**
     * Shared by the call-show icon and its label, so both open the call-show panel.
     */
    private View.OnClickListener callShowClickListener = this::onEnterCallShowClick;


    /**
     * Saves the current sound choice and then posts a `CallShowEvent`. Whatever subscribes to that
     * event does the actual setting, so the value must be stored before posting.
     */
    @SensorsDataInstrumented
    private void onSetCallShowClick(View view) {
        MmkvHelper.putBoolean(StringDecryptor.decrypt(""), voiceOn);
        EventBus.getDefault().post(new CallShowEvent());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Shows the charge guide bar and logs that it was shown. The only caller is
     * `scheduleChargeCheck()`.
     */
    private void showBottomBar() {
        binding.clGuideCharge.setVisibility(VISIBLE);
        EventTracker.trackPageEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    }

    /**
     * Switches between the charge-wallpaper button and the charge icon with its label. The
     * nature-device block runs afterwards and overrides that choice. Setting the label height to 1
     * collapses it to a one-pixel row while it keeps its place in the layout.
     */
    private void updateChargeState(WallPaperSourceBean.RecordsBean item) {
        if (item.isCharge()) {
            setChargeWallpaperButton.setVisibility(View.VISIBLE);
            chargeIcon.setVisibility(View.GONE);
            chargeText.getLayoutParams().height = 1;
        } else {
            setChargeWallpaperButton.setVisibility(View.GONE);
            chargeIcon.setVisibility(View.VISIBLE);
            chargeText.setVisibility(View.VISIBLE);
        }
        // On the nature layout, both charge entries are hidden whatever the record says. For
        // example, a charge record on a nature device ends with every charge entry hidden.
        if (!BrandCheck.isDefaultBrand() && DeviceInfo2.isNatureDevice()) {
            chargeIcon.setVisibility(View.GONE);
            chargeText.getLayoutParams().height = 1;
            setChargeWallpaperButton.setVisibility(View.GONE);
        }
        // The call-show entry is hidden on every nature device, whatever the brand.
        if (DeviceInfo2.isNatureDevice()) {
            callShowIcon.setVisibility(View.GONE);
            callShowText.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the charge guide bar unless a stored flag is already true. The check is the inverse of
     * the nature-layout check, so the bar never appears with the nature button panel.
     */
    public void scheduleChargeCheck() {
        boolean closeButtonDismissed = MMVK.INSTANCE.getBoolean(StringDecryptor.decrypt(""));
        // `showBottomBar()` is not called directly. It is handed to
        // `BackgroundRunner.runInBackground()`.
        if (!closeButtonDismissed && (BrandCheck.isDefaultBrand() || !DeviceInfo2.isNatureDevice())) {
            BackgroundRunner.runInBackground(() -> showBottomBar());
        }
    }

    /**
     * A static accessor that the anonymous listeners below use to reach the binding of their
     * enclosing view.
     */
    public static WidgetControlViewBinding getBinding(LazyControlView controlView) {
        return controlView.binding;
    }


    /**
     * Sends the opposite of the current favorite flag to `ControlStateHelper` and does not update
     * the icon itself. The icon and count change when `setFavorite()` is called back. Each handler
     * calls the click tracker on every exit path, early returns included.
     */
    @SensorsDataInstrumented
    private void onFavoriteClick(View view) {
        ControlStateHelper.setFavoriteState(!favorite);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * Dismisses the charge guide bar, stores a true flag so it stays dismissed, and sets mode 4 in
     * `ControlStateHelper`.
     */
    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        if (getContext() == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        EventTracker.trackPageEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        binding.clGuideCharge.setVisibility(View.GONE);
        MMVK.INSTANCE.putBoolean(StringDecryptor.decrypt(""), true);
        ControlStateHelper.setMode(4);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * Has two separate toggles. In call-show mode it shows or hides the call-show controls and the
     * back button. Otherwise it switches between the full-screen preview and the normal controls,
     * and tells `ControlStateHelper` guide state 1 or 0.
     */
    @SensorsDataInstrumented
    private void onCallShowToggleClick(View view) {
        // The visibility of `setCallShowLayout` decides the direction. Hiding uses INVISIBLE, so
        // the controls keep their space, and the voice row comes back only for content type 1.
        if (callShowActive) {
            if (setCallShowLayout.getVisibility() == View.VISIBLE) {
                binding.ivBack.setVisibility(View.INVISIBLE);
                setCallShowLayout.setVisibility(View.INVISIBLE);
                callShowVoiceLayout.setVisibility(View.INVISIBLE);
                callShowSettingLayout.setVisibility(View.INVISIBLE);
            } else {
                binding.ivBack.setVisibility(View.VISIBLE);
                setCallShowLayout.setVisibility(View.VISIBLE);
                if (contentType == 1) {
                    callShowVoiceLayout.setVisibility(View.VISIBLE);
                }
                callShowSettingLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // Opening the preview hides the button panel, the back button and `llGuide`. Closing
            // it restores all three, as `hideGuide()` does in part.
            if (binding.viewPreview.getVisibility() != View.VISIBLE) {
                ControlStateHelper.setGuideState(1);
                binding.viewPreview.setVisibility(View.VISIBLE);
                binding.flControlBtn.setVisibility(View.GONE);
                binding.ivBack.setVisibility(View.GONE);
                binding.llGuide.setVisibility(View.GONE);
                EventTracker.trackEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), source);
                // The settings entry inside the preview gets its listener every time the preview
                // opens, and each call replaces the previous listener.
                binding.viewPreview.findViewById(R.id.ll_setting).setOnClickListener(LazyControlView.this::onSettingClick);
            } else {
                ControlStateHelper.setGuideState(0);
                binding.viewPreview.setVisibility(View.GONE);
                binding.flControlBtn.setVisibility(View.VISIBLE);
                binding.ivBack.setVisibility(View.VISIBLE);
                binding.llGuide.setVisibility(View.VISIBLE);
                EventTracker.trackEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), source);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Despite its name, this runs for the charge-wallpaper button. It sets mode 4 in
     * `ControlStateHelper` and logs with the current source.
     */
    @SensorsDataInstrumented
    private void onBackClick(View view) {
        if (getContext() == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        ControlStateHelper.setMode(4);
        EventTracker.trackEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), source);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Logs the download tap and resets `ControlStateHelper`. No download happens in this view.
     */
    @SensorsDataInstrumented
    private void onDownloadClick(View view) {
        if (getContext() == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        EventTracker.trackEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), source);
        // The reset is left entirely to `ControlStateHelper`. This view changes none of its own
        // state here.
        ControlStateHelper.resetState();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Sets mode 3 in `ControlStateHelper`, the same mode as `onSettingClick()` and the value
     * `applyMode()` handles.
     */
    @SensorsDataInstrumented
    private void onSetWallpaperClick(View view) {
        if (getContext() == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        EventTracker.trackEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), source);
        ControlStateHelper.setMode(3);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Turns on the shared call-show flag and swaps the normal panel for the call-show panel. Other
     * instances see the flag the next time they bind or restore.
     */
    @SensorsDataInstrumented
    private void onEnterCallShowClick(View view) {
        EventTracker.trackOpen(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        callShowActive = true;
        contentLayout.setVisibility(View.GONE);
        callShowLayout.setVisibility(View.VISIBLE);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Logs a page event when call-show is active, then picks one of two outcomes.
     */
    @SensorsDataInstrumented
    private void onCallShowBackClick(View view) {
        if (callShowActive) {
            EventTracker.trackPageEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        }
        // Returns to the normal panel only if call-show was opened from inside this view. If it
        // was entered through `setCallShowEntrance(true)`, or call-show is off, control passes to
        // `ControlStateHelper.hideCallShow()` instead. For example, with the entrance flag set, a
        // back press calls `hideCallShow()` and leaves the panel showing.
        if (callShowActive && !sCallShowEntrance) {
            callShowActive = false;
            contentLayout.setVisibility(View.VISIBLE);
            callShowLayout.setVisibility(View.GONE);
            binding.ivBack.setVisibility(View.VISIBLE);
        } else {
            ControlStateHelper.hideCallShow();
            EventTracker.trackEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), source);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Runs from the settings entry inside the preview. It logs and sets mode 3, like the
     * set-wallpaper button.
     */
    @SensorsDataInstrumented
    private void onSettingClick(View view) {
        EventTracker.trackEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), source);
        ControlStateHelper.setMode(3);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Sets both shared flags together, so entering through the entrance also makes call-show
     * active. Passing false clears both.
     */
    public static void setCallShowEntrance(boolean entrance) {
        sCallShowEntrance = entrance;
        callShowActive = entrance;
    }

    /**
     * The icon reflects the new state. If sound was on, it shows the unselected image before
     * `voiceOn` flips to false, and the reverse when sound was off.
     */
    @SensorsDataInstrumented
    private void onVoiceClick(View view) {
        if (voiceOn) {
            callShowVoiceIcon.setImageResource(R.drawable.selfmade_pic_unsel);
            EventTracker.trackPageEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));

        } else {
            callShowVoiceIcon.setImageResource(R.drawable.selfmade_pic_sel);
            EventTracker.trackPageEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));

        }
        // Flips the flag and saves it immediately, so the stored value matches the icon.
        voiceOn = !voiceOn;
        MmkvHelper.putBoolean(StringDecryptor.decrypt(""), voiceOn);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * The charge icon and its label both come here. Like the charge-wallpaper button, they set
     * mode 4 and log with the current source.
     */
    @SensorsDataInstrumented
    private void onChargeClick(View view) {
        if (getContext() == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        ControlStateHelper.setMode(4);
        EventTracker.trackEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), source);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * Hides the name line for one particular category. For other records it shows a nickname,
     * which is chosen once for each record id and then read back from storage.
     */
    private void setUserName(WallPaperSourceBean.RecordsBean item) {
        String categoryName = item.getCategoryName();
        if (StringDecryptor.decrypt("").equals(categoryName)) {
            nameText.setVisibility(View.GONE);
        } else {
            // The storage key is a fixed prefix plus the record id. The same form of key is
            // written below, so later binds of the same id find the saved name.
            String keyName = StringDecryptor.decrypt("") + item.getId();

            String storedUserName = MmkvHelper.getStringOrEmpty(keyName);

            if (!TextUtils.isEmpty(storedUserName)) {
                nameText.setVisibility(View.VISIBLE);
                nameText.setText(String.format(StringDecryptor.decrypt(""), storedUserName));
            } else {
                // Pick a random nickname once and remember it for this item
                String nickName;
                // With a null or empty name list, a fixed fallback nickname is used so `nextInt()`
                // is never called with a bound of 0.
                if (VipManager.nameList == null || VipManager.nameList.size() == 0) {
                    nickName = StringDecryptor.decrypt("");
                } else {

                    // Picks an index from 0 to size minus one. With three names, the index is 0, 1
                    // or 2.
                    int index = random.nextInt(VipManager.nameList.size());
                    nickName = VipManager.nameList.get(index).getNickName();
                }
                nameText.setVisibility(View.VISIBLE);
                nameText.setText(String.format(StringDecryptor.decrypt(""), nickName));
                // Saves the chosen name, so the next bind of this id takes the stored-name branch
                // and shows the same nickname.
                MmkvHelper.putString(StringDecryptor.decrypt("") + item.getId(), nickName);
            }
        }

    }


    /**
     * One generator per view. It is created before `init()` runs, so it exists whenever
     * `setUserName()` is called.
     */
    private final Random random = new Random();


    /**
     * Saves the source for event logging. A null record leaves every view unchanged. Otherwise it
     * applies the type rules, VIP flag, charge state, title, tags and nickname, and finally
     * matches the panels to the shared call-show flag.
     */
    public void bindData(WallPaperSourceBean.RecordsBean item, String source) {
        this.source = source;
        if (item != null) {
            contentType = item.getType();
            // Type 10 hides every call-show entry and skips the guide. Any other type may show the
            // default guide through `setUserGuide(true)`.
            if (item.getType() != 10) {
                setUserGuide(true);
            } else {
                callShowLayout.setVisibility(GONE);
                callShowText.setVisibility(GONE);
                callShowIcon.setVisibility(GONE);
            }
            // Type 2 hides the voice row and type 1 shows it. Other types leave its visibility as
            // it was.
            if (item.getType() == 2) {
                callShowVoiceLayout.setVisibility(View.GONE);
            } else if (item.getType() == 1) {
                callShowVoiceLayout.setVisibility(View.VISIBLE);

            }


            // The VIP badge follows the record's pay flag. `applyMode(3)` can later show it again
            // based on `BrandCheck.isPayHidden()`.
            if (item.isPayEnable()) {
                vipIcon.setVisibility(View.VISIBLE);
            } else {
                vipIcon.setVisibility(View.GONE);
            }

            // Runs after the VIP badge is set, and it also applies the nature-device hiding rules.
            updateChargeState(item);

            if (!TextUtils.isEmpty(item.getTitle())) {
                titleText.setText(item.getTitle());
                titleText.setVisibility(View.VISIBLE);
            } else {
                titleText.setVisibility(View.GONE);
            }

            // Clears the chips from an earlier bind first, so binding again does not add duplicate
            // tags.
            tagContainer.removeAllViews();
            if (!TextUtils.isEmpty(item.getTag())) {
                item.setTag(item.getTag());
                // The tag string is split by `TagParser`, and each resulting name becomes one chip
                // whose tap opens a tag page through ARouter.
                List<String> tagList = TagParser.parse(item.getTag());

                for (int i = 0; i < tagList.size(); i++) {
                    String tagName = tagList.get(i);
                    // The chip layout depends on the device. The root is passed only for layout
                    // parameters with attach set to false, and the chip is then added to
                    // `tagContainer`.
                    View tagView = LayoutInflater.from(binding.getRoot().getContext())
                            .inflate(DeviceInfo2.isNatureDevice() ? R.layout.layout_tag_detail_nature : R.layout.layout_tag_detail, binding.getRoot(), false);
                    TextView tvTag = tagView.findViewById(R.id.tv_tag);
                    tvTag.setText(tagName);
                    tagContainer.addView(tagView);

                    // 添加点击事件
                    tvTag.setOnClickListener(new OnClickListener() {
                        @SensorsDataInstrumented
                        @Override
                        public void onClick(View v) {
                            // On nature devices the first route is tried with a callback. If
                            // ARouter cannot find it, `onLost` opens a second route with the same
                            // tag. After either route, the view's context is cast to `Activity` to
                            // set a fade transition, so this view expects to sit in an Activity.
                            if (DeviceInfo2.isNatureDevice()) {
                                ARouter.getInstance().build(StringDecryptor.decrypt("")).withString(StringDecryptor.decrypt(""), tagName).navigation(getContext(), new NavigationCallback() {
                                    @Override
                                    public void onFound(Postcard postcard) {

                                    }

                                    @Override
                                    public void onLost(Postcard postcard) {
                                        ARouter.getInstance().build(StringDecryptor.decrypt("")).withString(StringDecryptor.decrypt(""), tagName).navigation();
                                    }

                                    @Override
                                    public void onArrival(Postcard postcard) {

                                    }

                                    @Override
                                    public void onInterrupt(Postcard postcard) {

                                    }
                                });
                            } else {
                                ARouter.getInstance().build(StringDecryptor.decrypt("")).withString(StringDecryptor.decrypt(""), tagName).navigation();
                            }
                            ((Activity) getBinding(LazyControlView.this).getRoot().getContext()).overridePendingTransition(R.anim.activity_fade_enter, R.anim.activity_fade_exit);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });

                }
            } else {
                // INVISIBLE keeps the container's space in the layout when the record has no tags.
                tagContainer.setVisibility(View.INVISIBLE);
            }

            // The nickname is set after the tags, and it may hide or show `nameText` on its own.
            setUserName(item);

            // The last step makes the panels match the shared flag, whatever earlier steps in this
            // method made visible.
            if (callShowActive) {
                contentLayout.setVisibility(View.GONE);
                callShowLayout.setVisibility(View.VISIBLE);
            } else {
                contentLayout.setVisibility(View.VISIBLE);
                callShowLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the guide view with both guide flags false, without the once-only check or step
     * listener used by `showUserGuide()`.
     */
    public void showGuideLayer() {
        binding.viewUserGuide.setVisibility(View.VISIBLE);
        binding.viewUserGuide.showGuide(false, false);
    }

    /**
     * Closes the preview only if it is visible and restores the button panel. Unlike the toggle,
     * it leaves the back button and `llGuide` as they are.
     */
    public void hideGuide() {
        if (binding.viewPreview.getVisibility() == View.VISIBLE) {
            binding.viewPreview.setVisibility(View.GONE);
            binding.flControlBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Re-applies the panels from the shared flag, for example when returning to this view. In
     * call-show mode it also shows the controls that the toggle may have hidden, with the voice
     * row only for type 1.
     */
    public void restoreCallShowState() {
        if (callShowActive) {
            contentLayout.setVisibility(View.GONE);
            callShowLayout.setVisibility(View.VISIBLE);
            binding.ivBack.setVisibility(View.VISIBLE);
            setCallShowLayout.setVisibility(View.VISIBLE);
            if (contentType == 1) {
                callShowVoiceLayout.setVisibility(View.VISIBLE);
            }
            callShowSettingLayout.setVisibility(View.VISIBLE);
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            callShowLayout.setVisibility(View.GONE);
        }
        // The icon is always reset to the selected image here. `voiceOn` itself is left unchanged.
        callShowVoiceIcon.setImageResource(R.drawable.selfmade_pic_sel);
    }


    /**
     * Only mode 3 is handled. Any other value changes nothing.
     */
    public void applyMode(int mode) {
        if (mode == 3) {//壁纸设置
            binding.clGuideCharge.setVisibility(View.GONE);
            favoriteIcon.setVisibility(View.GONE);
            favoriteCountText.setVisibility(View.GONE);
            downloadIcon.setVisibility(View.GONE);
            downloadText.setVisibility(View.GONE);
            // In mode 3 the VIP badge is shown unless `BrandCheck` reports pay as hidden, even if
            // `bindData()` hid it.
            if (!BrandCheck.isPayHidden()) {
                vipIcon.setVisibility(View.VISIBLE);
            }
            nameText.setVisibility(View.GONE);
            titleText.setVisibility(View.GONE);
            tagContainer.setVisibility(View.GONE);
            chargeIcon.setVisibility(View.GONE);
            chargeText.setVisibility(View.GONE);
            callShowLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows or removes the loading row. GONE frees its space.
     */
    public void setLoadingVisibility(boolean shouldShow) {
        binding.llLoading.setVisibility(shouldShow ? VISIBLE : GONE);
    }

    /**
     * Shows one of three guide variants at most once each, using stored flags. A false
     * `shouldShow` or a set VIP deadline skips everything, including hiding a guide that is
     * already visible.
     */
    public void showUserGuide(boolean shouldShow, boolean isCallShow) {
        if (!shouldShow)
            return;

        // Returns before any stored flag is read or written, so the guide can still appear later
        // once this flag is false.
        if (VipManager.isDeadlineSet) {
            return;
        }

        // Each guide variant (default, call show, call show entrance) is shown only once
        if (!isCallShow && !sCallShowEntrance && !MMVK.INSTANCE.getBoolean(StringDecryptor.decrypt(""))
                || isCallShow && !MmkvHelper.getBooleanOrFalse(StringDecryptor.decrypt(""))
                || sCallShowEntrance && !MMVK.INSTANCE.getBoolean(StringDecryptor.decrypt(""))) {
            // Because `&&` binds tighter than `||`, there are three separate cases: the default
            // guide (neither call-show nor entrance), the call-show guide, and the entrance guide.
            // Each case is gated by its own stored flag.
            binding.viewUserGuide.setStepListener(new LazyUserGuideView.OnStepChangedListener() {
                @Override
                public void onStepChanged(int step) {
                    // Step -1 ends the guide. The guide view is hidden, the preview is made
                    // INVISIBLE, and the guide row, back button and button panel are shown again.
                    if (step == -1) {
                        EventTracker.trackPageEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                        getBinding(LazyControlView.this).viewUserGuide.setVisibility(View.GONE);
                        getBinding(LazyControlView.this).viewPreview.setVisibility(View.INVISIBLE);
                        getBinding(LazyControlView.this).llGuide.setVisibility(View.VISIBLE);
                        getBinding(LazyControlView.this).ivBack.setVisibility(View.VISIBLE);
                        getBinding(LazyControlView.this).flControlBtn.setVisibility(View.VISIBLE);
                    }
                }
            });

            // The stored flag is written right after the guide is shown, not when it finishes, so
            // leaving the page partway through still counts as seen.
            binding.viewUserGuide.setVisibility(View.VISIBLE);
            binding.viewUserGuide.showGuide(isCallShow, sCallShowEntrance);
            // `isCallShow` is checked first, so when both call-show flags are true the call-show
            // guide's flag is the one written.
            if (isCallShow) {
                MmkvHelper.putBoolean(StringDecryptor.decrypt(""), true);
            } else if (sCallShowEntrance) {
                MMVK.INSTANCE.putBoolean(StringDecryptor.decrypt(""), true);
            } else {
                MMVK.INSTANCE.putBoolean(StringDecryptor.decrypt(""), true);
            }
        } else if (binding.viewUserGuide.getVisibility() == View.VISIBLE) {
            binding.viewUserGuide.setVisibility(View.GONE);
        }
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Each call changes the local count by one, so callers must call this only when the favorite
     * state actually changes. For example, 5 becomes 6 on true, and 1 drops to 0 on false.
     */
    @Override
    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
        favoriteIcon.setSelected(favorite);

        if (this.favorite) {
            // The count comes from `setFavoriteNum()` and is shown through `UtilKt.formatCount()`.
            ++favoriteNum;

            favoriteCountText.setText(UtilKt.formatCount(favoriteNum));
        } else {

            // Any count below 1 shows a fixed label instead of a number. For example, going from 1
            // to 0 shows that label, not "0".
            --favoriteNum;
            if (favoriteNum < 1) {
                favoriteCountText.setText(StringDecryptor.decrypt(""));
            } else {
                favoriteCountText.setText(UtilKt.formatCount(favoriteNum));
            }
        }
    }

    /**
     * Sets the base that `setFavorite()` counts from. A count of 0 or less leaves the label text
     * as it was.
     */
    @Override
    public void setFavoriteNum(int favoriteCount) {
        favoriteNum = favoriteCount;
        if (favoriteNum > 0) {
            favoriteCountText.setText(UtilKt.formatCount(favoriteNum));
        }
    }

    /**
     * Used by `bindData()` for non-type-10 records. It always requests the default variant, with
     * `isCallShow` false.
     */
    public void setUserGuide(boolean b) {
        showUserGuide(b, false);
    }


}
