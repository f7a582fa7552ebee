/*
 * Composite title bar that inflates a fixed layout and styles it from XML attributes: a fake
 * status-bar spacer, a back icon, an optional right icon, a title and a bottom indicator line. The
 * constructor reads every attribute into fields, falling back to light or dark presets picked by
 * the style value, then pushes them onto the child views and runs the size setters. The public
 * setters later update the same fields and views, so the heights kept in fields stay in step with
 * the layout. A back click finishes the hosting activity unless a listener replaces that, and each
 * click is reported to the Sensors Data tracker.
 */
package com.wk.wallpaper.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telravik.tool.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.StringDecryptor;
import unnamed.ActivityHelper;

public class CommonTitleBar extends FrameLayout {
    /**
     * Parsed once per instance and reused by the constructor and setBarStyle as the style-1 and
     * other-style background presets.
     */
    private final int defaultLightBgColor;
    private final int defaultDarkBgColor;

    private LinearLayout rootLayout;
    private ImageView leftImageView;
    private ImageView rightImageView;
    private TextView titleView;
    private View fakeStatusBar;
    private View indicatorView;
    private View titleBgView;

    private View.OnClickListener backClickListener;

    private String barTitle;
    private boolean statusBarEnabled;
    /**
     * Style 1 selects the light presets (black back icon); any other value selects the dark ones,
     * and only 2 switches the status bar mode on.
     */
    private int barStyle;
    private int barBgColor;
    private int backIconRes;
    private int rightIconRes;
    private int titleColor;
    private int indicatorColor;
    /**
     * Title area height in pixels; also read by setStatusBarEnable and setBarBgDrawable to rebuild
     * layout heights.
     */
    private float titleHeight;
    private float indicatorHeight;

    public CommonTitleBar(@NonNull Context context) {
        this(context, null);
    }

    public CommonTitleBar(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTitleBar(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Both defaults must be ready before the attributes are read, because the background
        // fallback on the attribute lines picks between them.
        defaultLightBgColor = Color.parseColor(StringDecryptor.decrypt(""));
        defaultDarkBgColor = Color.parseColor(StringDecryptor.decrypt(""));

        // The layout is inflated into this view before the lookups below, which would otherwise
        // return null.
        inflate(context, R.layout.common_title_bar, this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleBar);

        barStyle = typedArray.getInt(R.styleable.CommonTitleBar_bar_style, 1);
        // When the attribute is set, getColor returns it and the 0 fallback is never used; when it
        // is absent, the style decides, e.g. no bar_style gives 1 and so the light background.
        barBgColor = typedArray.getColor(R.styleable.CommonTitleBar_bar_bg_color, typedArray.hasValue(R.styleable.CommonTitleBar_bar_bg_color) ? 0 : (barStyle == 1 ? defaultLightBgColor : defaultDarkBgColor));
        backIconRes = typedArray.getResourceId(R.styleable.CommonTitleBar_bar_back_icon,
                typedArray.hasValue(R.styleable.CommonTitleBar_bar_back_icon) ? 0
                        : (barStyle == 1 ? R.drawable.icon_common_back_black : R.drawable.icon_common_back_white));

        // -1 marks "no right icon"; the right view then keeps whatever visibility the layout gives
        // it.
        rightIconRes = typedArray.getResourceId(R.styleable.CommonTitleBar_bar_right_icon, -1);

        barTitle = typedArray.getString(R.styleable.CommonTitleBar_bar_title);
        titleColor = typedArray.getColor(R.styleable.CommonTitleBar_bar_title_color,
                typedArray.hasValue(R.styleable.CommonTitleBar_bar_title_color) ? 0 : Color.parseColor(StringDecryptor.decrypt(barStyle == 1 ? "" : "")));
        titleHeight = typedArray.getDimension(R.styleable.CommonTitleBar_bar_title_height, getResources().getDimension(R.dimen.base_dp_44));

        indicatorColor = typedArray.getColor(R.styleable.CommonTitleBar_bar_indicator_color, Color.parseColor(StringDecryptor.decrypt("")));
        // The fallback is a raw 1 pixel, not 1dp, since getDimension returns pixels.
        indicatorHeight = typedArray.getDimension(R.styleable.CommonTitleBar_bar_indicator_height, 1);
        int titlePosition = typedArray.getInt(R.styleable.CommonTitleBar_bar_title_position, 1);
        statusBarEnabled = typedArray.getBoolean(R.styleable.CommonTitleBar_bar_status_bar, true);

        // Recycling must come after the last attribute read; the TypedArray cannot be used
        // afterwards.
        typedArray.recycle();

        leftImageView = findViewById(R.id.iv_back);
        rightImageView = findViewById(R.id.iv_right);
        titleView = findViewById(R.id.title);
        rootLayout = findViewById(R.id.title_bar_root);
        indicatorView = findViewById(R.id.indicator);
        fakeStatusBar = findViewById(R.id.fake_status_bar);
        titleBgView = findViewById(R.id.rl_bg);

        rootLayout.setBackgroundColor(barBgColor);
        leftImageView.setImageResource(backIconRes);
        titleView.setText(barTitle);
        titleView.setTextColor(titleColor);
        setBarTitlePosition(titlePosition);
        indicatorView.setBackgroundColor(indicatorColor);

        if (rightIconRes != -1) {
            rightImageView.setVisibility(VISIBLE);
            rightImageView.setImageResource(rightIconRes);
        }

        // The lambda captures the constructor's context, which onBackClicked casts to Activity.
        leftImageView.setOnClickListener(v -> onBackClicked(context, v));

        // Status bar first, then title and indicator heights, so each child's layout params hold
        // the final sizes from the fields read above.
        setStatusBarEnable(statusBarEnabled);
        setBarTitleHeight(titleHeight);
        setBarIndicatorHeight(indicatorHeight);
    }

    @SensorsDataInstrumented
    private void onBackClicked(Context context, View v) {
        // Without a listener the context must be an Activity, or the cast throws; isFinishing
        // avoids finishing twice on repeated taps.
        if (backClickListener == null) {
            Activity activity = (Activity) context;
            if (!activity.isFinishing()) {
                activity.finish();
            }
        } else {
            backClickListener.onClick(v);
        }
        // Tracking runs on both branches, after the back action.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void setStatusBarEnable(boolean enable) {
        statusBarEnabled = enable;

        ViewGroup.LayoutParams layoutParams = fakeStatusBar.getLayoutParams();

        if (statusBarEnabled) {
            // Enabled: the spacer takes the system status bar height, and the status icons follow
            // the style (dark style passes true).
            layoutParams.height = ActivityHelper.getStatusBarHeight(getContext().getResources());
            fakeStatusBar.setLayoutParams(layoutParams);

            if (getContext() instanceof Activity) ActivityHelper.setStatusBarMode((Activity) getContext(), barStyle == 2);
        } else {
            // Disabled: the spacer shrinks only if it had a height, and the title height is
            // reapplied afterwards.
            if (layoutParams.height > 0) {
                layoutParams.height = 0;
                fakeStatusBar.setLayoutParams(layoutParams);
                setBarTitleHeight(titleHeight);
            }
        }
    }


    public void setBackClickListener(View.OnClickListener listener) {
        backClickListener = listener;
    }

    public void setRightClickListener(View.OnClickListener listener) {
        // Replaces any listener on the right icon; showing the icon is a separate call to
        // setBarRightView.
        rightImageView.setOnClickListener(listener);
    }

    public void setBarAlpha(float alpha) {
        rootLayout.setAlpha(alpha);
    }

    public void setBarBgColor(int color) {
        barBgColor = color;
        rootLayout.setBackgroundColor(barBgColor);
    }

    public void setBarBgDrawable(Drawable drawable) {
        // The drawable replaces the background colour; barBgColor keeps its old value.
        rootLayout.setBackground(drawable);

        //TitleBar高度为statusbar高度+指示线高度+title高度
        ViewGroup.LayoutParams layoutParams = rootLayout.getLayoutParams();
        // Uses the spacer's measured height, so the result follows the last measure pass, e.g. 72
        // + 1 + 132 = 205 pixels of status bar, indicator and title.
        layoutParams.height = (int) (fakeStatusBar.getMeasuredHeight() + indicatorHeight + titleHeight);

        //调整大小
        rootLayout.setLayoutParams(layoutParams);
    }

    public void setBarIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        indicatorView.setBackgroundColor(indicatorColor);
    }

    public void setBarIndicatorHeight(float indicatorHeight) {
        this.indicatorHeight = indicatorHeight;
        // Any height above 0 shows the line, truncated to whole pixels (1.7 gives 1); 0 or less
        // hides it with GONE, so it takes no space.
        if (indicatorHeight > 0) {
            indicatorView.setVisibility(VISIBLE);

            ViewGroup.LayoutParams layoutParams = indicatorView.getLayoutParams();
            layoutParams.height = (int) indicatorHeight;
            indicatorView.setLayoutParams(layoutParams);
        } else {
            indicatorView.setVisibility(GONE);
        }

    }

    public void setBarLeftView(int leftViewRes) {
        leftImageView.setVisibility(VISIBLE);
        leftImageView.setImageResource(leftViewRes);
    }

    public void setBarRightView(int rightViewRes) {
        rightImageView.setVisibility(VISIBLE);
        rightImageView.setImageResource(rightViewRes);
    }

    public void setBarStyle(int barStyle) {
        this.barStyle = barStyle;
        // Resets background, back icon and title colour to the style presets, overwriting any
        // custom XML or setter values; the indicator and right icon stay as they are.
        barBgColor = barStyle == 1 ? defaultLightBgColor : defaultDarkBgColor;
        backIconRes = barStyle == 1 ? R.drawable.icon_common_back_black : R.drawable.icon_common_back_white;
        titleColor = Color.parseColor(StringDecryptor.decrypt(barStyle == 1 ? "" : ""));

        rootLayout.setBackgroundColor(barBgColor);
        leftImageView.setImageResource(backIconRes);
        titleView.setTextColor(titleColor);
        // Only an Activity context can change status bar mode; other contexts skip it silently.
        if (getContext() instanceof Activity) ActivityHelper.setStatusBarMode((Activity) getContext(), barStyle == 2);
    }

    public void setBarTitle(String title) {
        barTitle = title;
        titleView.setText(title);
    }

    public void setBarTitleColor(int color) {
        titleColor = color;
        titleView.setTextColor(color);
    }

    public void setBarTitleHeight(float height) {
        titleHeight = height;
        ViewGroup.LayoutParams layoutParams = titleBgView.getLayoutParams();
        // Only the title background view is resized; the status bar spacer and indicator keep
        // their own heights.
        layoutParams.height = (int) height;
        titleBgView.setLayoutParams(layoutParams);
    }

    @SuppressLint("RtlHardcoded")
    public void setBarTitlePosition(int barTitlePosition) {
        // 0 is left, 1 centre, 2 right; any other value leaves the current gravity unchanged.
        switch (barTitlePosition) {
            case 0:
                titleView.setGravity(Gravity.LEFT);
                break;
            case 1:
                titleView.setGravity(Gravity.CENTER);
                break;
            case 2:
                titleView.setGravity(Gravity.RIGHT);
                break;
        }
    }
}
