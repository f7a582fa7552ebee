/*
 * Builds a general-purpose confirm/cancel dialog whose window placement and layout are picked at
 * construction from AppPrefsCache and VersionGate checks. Callers set the title, button texts,
 * optional top image and a TaskCallbacks listener before show. Each button maps to a different
 * callback: either close button calls onStart, cancel calls onStop and confirm calls onError, and
 * each is followed by dismiss. Tracking events carry the page name given to the constructor. The
 * cancel and confirm events are chosen from the button's current text, so text set through
 * setCancelText or setConfirmText changes which event is sent.
 */
package com.wk.wallpaper.realpage.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.wk.wallpaper.R;

import org.jetbrains.annotations.NotNull;

import unnamed.AppPrefsCache;
import unnamed.EventTracker;
import unnamed.StringDecryptor;
import unnamed.TaskCallbacks;
import unnamed.VersionGate;

/**
 * 通用型 dialog
 */
public class NormalDialog extends AppCompatDialog {

    /**
     * 標題
     */
    private final TextView title;

    private final TextView cancel;
    private final TextView confirm;

    private final ImageView topBg;
    private boolean isConfirmClick = false;
    /**
     * Null until setListener is called. Without it, every button still dismisses, but no callback
     * runs and cancel and confirm send no custom event.
     */
    private TaskCallbacks listener;

    /**
     * Page name used for the page-view event in show and for the events sent by trackButtonText.
     */
    private String mPageName;

    public NormalDialog(@NonNull @NotNull Context context, String pageName) {
        super(context);
        // 取得視窗
        Window window = getWindow();

        window.getDecorView().setPadding(0, 0, 0, 0);
        // 設定出現方向
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The dialog is centered with no animation only when isVersion110712 is false and the flag
        // is cached. Any other combination slides up from the bottom with the bottomShow style.
        if(!VersionGate.isVersion110712() && AppPrefsCache.isFlagCached()) {
            attributes.gravity = Gravity.CENTER;
            window.setWindowAnimations(0);
        }
        else {
            attributes.gravity = Gravity.BOTTOM;
            window.setAttributes(attributes);
            window.setWindowAnimations(R.style.bottomShow);
        }
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setBackgroundDrawableResource(android.R.color.transparent);

        // 隱藏標題欄
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // 設定布局
        // 正常內容
        int layout=R.layout.dialog_normal2;

        // 自然風內容
        if(AppPrefsCache.isFlagCached()) layout= R.layout.dialog_normal2_nature;

        // This chain overrides the flag-based choice above, and the first gate that returns true
        // decides, so allowsVersion110723 wins over the others. If every gate is false, the layout
        // stays dialog_normal2 or its nature variant. Any chosen layout must contain the ids
        // looked up below, because their results are used without null checks.
        if(VersionGate.allowsVersion110723()) layout= R.layout.dialog_normal3;
        else if(VersionGate.allowsVersion110758()) layout= R.layout.dialog_normal_planet;
        else if(VersionGate.allowsVersion110734()) layout= R.layout.dialog_normal_playhouse;
        else if(VersionGate.allowsVersion110734()) layout= R.layout.dialog_normal_playhouse;
        else if(VersionGate.allowsVersion110746()) layout= R.layout.dialog_normal_awesome;
        else if(VersionGate.allowsVersion110746()) layout= R.layout.dialog_normal_awesome;
        setContentView(layout);

        // 叉叉鈕
        findViewById(R.id.iv_close1).setOnClickListener(v-> onFirstCloseClick(pageName, v));
        // 叉叉鈕
        findViewById(R.id.iv_close2).setOnClickListener(v -> onSecondCloseClick(pageName, v));
        // 標題
        title = findViewById(R.id.tv_title);
        // 取消鈕
        cancel = findViewById(R.id.tv_cancel);
        // 確定鈕
        confirm = findViewById(R.id.tv_confirm);
        // 上緣圖片
        topBg = findViewById(R.id.iv_topBg);
        // 紀錄頁面名稱
        mPageName = pageName;

        cancel.setOnClickListener(v -> onCancelClick(v));
        confirm.setOnClickListener(v -> onConfirmClick(v));
    }


    /**
     * 點擊第一個X
     */
    @SensorsDataInstrumented
    private void onFirstCloseClick(String pageName, View v) {
        // 可以執行取消方法
        if (listener != null) {
            // onStart runs before the event and before dismiss, so the callback sees the dialog
            // still showing.
            listener.onStart();
        }

        // 叉叉點擊自定義埋點
        EventTracker.trackEvent(pageName, StringDecryptor.decrypt(""));
        // 關閉視窗
        dismiss();

        // 神策埋點click自動觸發
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 點擊第二個X
     */
    @SensorsDataInstrumented
    private void onSecondCloseClick(String pageName, View v) {
        // 可以執行取消方法
        if (listener != null) {
            listener.onStart();
        }

        // 叉叉點擊自定義埋點
        EventTracker.trackEvent(pageName, StringDecryptor.decrypt(""));
        // 關閉視窗
        dismiss();

        // 神策埋點click自動觸發
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 取消按鈕
     */
    @SensorsDataInstrumented
    private void onCancelClick(View v) {
        // 判斷監聽是否為空
        if (listener != null) {
            // 設置埋點
            trackButtonText((cancel) );
            listener.onStop();
        }
        dismiss();

        // 神策埋點click自動觸發
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 確認按鈕點擊
     */
    @SensorsDataInstrumented
    private void onConfirmClick(View v) {
        isConfirmClick = true;

        // 判斷監聽是否為空
        if (listener != null) {
            // 設置埋點
            trackButtonText( (confirm));
            listener.onError();
        }
        dismiss();

        // 神策埋點click自動觸發
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 依按鈕文字埋點
     */
    private void trackButtonText(TextView textView) {
        // The event is chosen from substrings of the text shown now. A match on either of the
        // first two strings sends one event; otherwise a match on the third sends another;
        // anything else falls back to a default event. All of them go under mPageName.
        String text = textView.getText().toString();
        if (
            (text.contains(StringDecryptor.decrypt("")) || text.contains(StringDecryptor.decrypt("")))
        ) {
            EventTracker.trackEvent(mPageName, StringDecryptor.decrypt(""));
        } else {
            if (text.contains(StringDecryptor.decrypt(""))) {
                EventTracker.trackEvent(mPageName, StringDecryptor.decrypt(""));
            } else {
                EventTracker.trackEvent(mPageName, StringDecryptor.decrypt(""));
            }
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // Writes into the layout's tv_title instead of a window title, since the title bar is
        // removed in the constructor.
        this.title.setText(title);
    }

    public void setCancelText(String cancel) {
        this.cancel.setText(cancel);
    }

    public void setConfirmText(String confirm) {
        this.confirm.setText(confirm);
    }

    public void setConfirmVisible(boolean visible) {
        // GONE removes the confirm button from the layout rather than just hiding it, so it takes
        // no space.
        confirm.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setListener(TaskCallbacks listener) {
        this.listener = listener;
    }

    public void setTopBgVisible(boolean visible) {
        if (visible) {
            topBg.setVisibility(View.VISIBLE);
        } else {
            topBg.setVisibility(View.GONE);
        }
        // When allowsVersion110723 is true the image is hidden whatever the argument, so
        // setTopBgVisible(true) still ends in GONE.
        boolean isFullAd = VersionGate.allowsVersion110723();
        if (isFullAd) {
            topBg.setVisibility(View.GONE);
        }
    }

    @Override
    public void show() {
        super.show();
        EventTracker.trackPageView(mPageName);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void setTopBgImage(int resId) {
        boolean isFullAd = VersionGate.allowsVersion110723();
        if (isFullAd) {
            // Under that gate the image resource is never set and the view is hidden. Otherwise,
            // setting an image also makes it visible.
            setTopBgVisible(false);
            return;
        }
        topBg.setImageResource(resId);
        setTopBgVisible(true);
    }
}
