/*
 * Shows a full-screen, transparent-backed dialog that slides in from the bottom and offers a
 * confirm button plus two close buttons. The constructor sets up the window first, then inflates
 * the layout and wires the clicks. Both close buttons record a tracking event and dismiss. Confirm
 * only forwards to the listener set through setOnConfirmListener and leaves the dialog open. show
 * records a page view after the dialog is displayed.
 */
package com.wk.wallpaper.realpage.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.wk.wallpaper.R;

import org.jetbrains.annotations.NotNull;

import unnamed.EventTracker;
import unnamed.StringDecryptor;

/**
 * 引導權限窗
 */
public class GuidePermissionOpenDialog extends AppCompatDialog {

    /**
     * Stays null until setOnConfirmListener is called, so onConfirmClick checks it before each
     * use.
     */
    private ConfirmListener listener;
    /**
     * 確認按鈕
     */
    private final TextView confirm;

    /**
     * 引導開啟權限窗
     *
     * @param context 上下文
     */
    public GuidePermissionOpenDialog(@NonNull @NotNull Context context) {
        super(context);
        // 取得視窗
        Window window = getWindow();
        // Zeroing the decor padding lets the MATCH_PARENT size set below reach the screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        // 設定出現方向底部
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setWindowAnimations(R.style.bottomShow);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // setAttributes pushes the bottom gravity and full-screen size changes to the window.
        window.setAttributes(attributes);

        // 隱藏標題欄
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // 設定布局
        setContentView(R.layout.dialog_guide_permission_open);

        // 第一個叉叉鈕
        findViewById(R.id.iv_close1).setOnClickListener(this::onFirstCloseClick);
        // 第二個叉叉鈕
        findViewById(R.id.iv_close2).setOnClickListener(this::onSecondCloseClick);
        // 神策埋點:內容
        findViewById(R.id.cl_dialog).setOnClickListener(v -> {
            // Tapping the content area only reports the click to SensorsDataAutoTrackHelper, and
            // the dialog stays open.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // 引導確認按鈕
        confirm = findViewById(R.id.tv_confirm);
        // 確認鈕事件
        confirm.setOnClickListener(this::onConfirmClick);
    }

    // 點第一個叉叉
    @SensorsDataInstrumented
    private void onFirstCloseClick(View v) {
        // 叉叉點擊自定義埋點
        EventTracker.trackEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        // 關閉視窗
        dismiss();

        // 神策埋點click自動觸發
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    // 點第二個叉叉
    @SensorsDataInstrumented
    private void onSecondCloseClick(View v) {
        // 叉叉點擊自定義埋點
        EventTracker.trackEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        // 關閉視窗
        dismiss();

        // 神策埋點click自動觸發
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    // 確認按鈕點擊
    @SensorsDataInstrumented
    private void onConfirmClick(View v) {
        // Without a listener a tap does nothing but the auto-track call, because the custom event
        // and the callback both need one. The dialog is not dismissed here, so the listener must
        // close it if that is wanted.
        if (listener != null) {
            // 確認按鈕自定義埋點
            EventTracker.trackEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            listener.onConfirm();
        }
        // 神策埋點click自動觸發
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void show() {
        // super.show runs first, so the page-view event is recorded only once the dialog is
        // displayed.
        super.show();
        // 顯示頁面自定義埋點
        EventTracker.trackPageView(StringDecryptor.decrypt(""));
    }

    // 設定確認回調
    public GuidePermissionOpenDialog setOnConfirmListener(ConfirmListener listener) {
        this.listener = listener;
        // Returning this allows chaining, e.g. new
        // GuidePermissionOpenDialog(ctx).setOnConfirmListener(l).show().
        return this;
    }

    // 確認回調介面
    public interface ConfirmListener {

        void onConfirm();
    }

}
