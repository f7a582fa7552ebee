/*
 * Presents a choice between an ad option and a VIP option, plus a close button, in a full-screen
 * dialog whose layout, gravity and animation depend on AppPrefsCache and VersionGate checks. Each
 * choice calls one TaskCallbacks method, records a custom event under the constructor's page name
 * and dismisses: the ad row calls onStop, the VIP row onError and the close button onStart. The
 * caller sets the listener and the row texts after construction, and show records a page view.
 */
package com.wk.wallpaper.realpage.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * 會員 / 廣告 選項窗
 */
public class VipOrAdBottomDialog extends AppCompatDialog {

    private final LinearLayout vip;
    private final LinearLayout ad;
    private final TextView adText;
    private final ImageView close;
    private final TextView vipText;
    private final ImageView mIcon;
    private String mPageName;
    /**
     * Null until setListener is called; the click handlers still track and dismiss without it.
     */
    private TaskCallbacks listener;


    public VipOrAdBottomDialog(@NonNull @NotNull Context context, String pageName) {
        super(context);
        // 取得視窗
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        // 設定出現方向為底部
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        // Bottom gravity, slide animation and full size are applied first as the default
        // placement.
        window.setAttributes(attributes);
        window.setWindowAnimations(R.style.bottomShow);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        int layouId = R.layout.dialog_vip_or_ad_bottom;
        // The same condition also hides the icon further down; here it only swaps in the nature
        // layout.
        if(!VersionGate.isVersion110712() && AppPrefsCache.isFlagCached()) {
            layouId = R.layout.dialog_vip_or_ad_bottom_nature;
        }

        // If any of these three gates returns true, the dialog drops the animation and switches to
        // center gravity. The branches differ only in which gate is checked.
        if(VersionGate.allowsVersion110735()) {
            window.setWindowAnimations(0);
            attributes.gravity=Gravity.CENTER;
        }
        else if(VersionGate.allowsVersion110738()) {
            window.setWindowAnimations(0);
            attributes.gravity=Gravity.CENTER;
        }
        else if(VersionGate.allowsVersion110736()) {
            window.setWindowAnimations(0);
            attributes.gravity=Gravity.CENTER;
        }
        // 設定布局
        setContentView(layouId);
        // 允許取消視窗
        setCancelable(true);

        // 紀錄頁面名稱
        mPageName = pageName;

        // 關閉鈕
        close = findViewById(R.id.iv_close);
        // 看廣告
        ad = findViewById(R.id.ll_ad);
        // 訂閱VIP方案
        vip = findViewById(R.id.ll_confirm_vip);
        // 隱藏VIP
        if (VersionGate.isBlockedByChannel()) {
            // When isBlockedByChannel is true the VIP row is removed from the layout, leaving the
            // ad and close options as the only choices.
            vip.setVisibility(View.GONE);
        }
        // 看廣告題字
        adText = findViewById(R.id.tv_ad);
        // VIP方案題字
        vipText = findViewById(R.id.tv_confirm_vip);
        // mIcon holds the same ip_icon view that is hidden below. INVISIBLE there keeps its space
        // in the layout.
        mIcon = findViewById(R.id.ip_icon);

        // 自然風格隱藏圖示
        if(!VersionGate.isVersion110712() && AppPrefsCache.isFlagCached()) {
            findViewById(R.id.ip_icon).setVisibility(View.INVISIBLE);
        }

        // 叉叉鈕點擊
        close.setOnClickListener(v -> onCloseClick(pageName, v));
        // 看廣告
        ad.setOnClickListener(v -> onAdClick(pageName, v));
        // 訂閱VIP
        vip.setOnClickListener(v -> onVipClick(pageName, v));
    }


    // 點擊看廣告
    @SensorsDataInstrumented
    private void onAdClick(String pageName, View v) {
        // 回調看廣告事件
        if (listener != null) {
            // The callback runs before the event is tracked, while onVipClick tracks first and
            // then calls back.
            listener.onStop();
        }

        // 看廣告自定義埋點
        EventTracker.trackEvent(pageName, StringDecryptor.decrypt(""));
        // 關閉視窗
        dismiss();

        // 神策埋點click自動觸發
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    // 點VIP
    @SensorsDataInstrumented
    private void onVipClick(String pageName, View v) {
        // 點VIP自訂義埋點
        EventTracker.trackEvent(pageName, StringDecryptor.decrypt(""));
        // 回調VIP事件
        if (listener != null) {
            listener.onError();
        }

        // 關閉視窗
        dismiss();

        // 神策埋點click自動觸發
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    // 點x鈕
    @SensorsDataInstrumented
    private void onCloseClick(String pageName, View v) {
        // 回調關閉事件
        if (listener != null) {
            listener.onStart();
        }

        // 關閉自定義埋點
        EventTracker.trackEvent(pageName, StringDecryptor.decrypt(""));
        // 關閉視窗
        dismiss();

        // 神策埋點click自動觸發
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    // 設置廣告文字
    public void setAdText(String adText) {
        // The null check covers a layout with no tv_ad view, in which case the text is ignored.
        if (this.adText != null) {
            this.adText.setText(adText);
        }
    }

    // 設置VIP文字
    public void setVipText(String vipText) {
        if (this.vipText != null) {
            this.vipText.setText(vipText);
        }
    }

    @Override
    public void show() {
        // The page view is recorded only after the dialog is showing.
        super.show();
        // 顯示頁面埋點
        EventTracker.trackPageView(mPageName);
    }

    public void setListener(TaskCallbacks listener) {
        this.listener = listener;
    }
}
