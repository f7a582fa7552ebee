/*
 * Shows a full-screen-width prompt anchored to the bottom, with a live-permission image, two close
 * icons and a confirm button. Either close icon logs a popup click and dismisses. Confirm acts
 * only once setOnConfirmListener has supplied a listener: it then dismisses, logs and calls
 * onConfirm. Each show also logs a show event.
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

import unnamed.EventTracker;
import unnamed.StringDecryptor;

public class GuideLivePermissionOpenDialog extends AppCompatDialog {
    private GuideLivePermissionOpenDialog.OnConfirmListener confirmListener;
    private final TextView confirmView;

    public GuideLivePermissionOpenDialog(@NonNull @NotNull Context context) {
        super(context);
        Window window = this.getWindow();

        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // -1 width and height fill the screen, and the transparent background leaves the layout to
        // draw the visible card.
        lp.gravity = Gravity.BOTTOM;
        lp.width = -1;
        lp.height = -1;
        window.setWindowAnimations(R.style.bottomShow);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);
        // The no-title request must come before setContentView, because window features cannot be
        // requested after content is added.
        this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_guide_permission_open);
        ImageView imageView10 = (ImageView) this.findViewById(R.id.imageView10);
        imageView10.setImageResource(R.drawable.icon_live_permission);
        this.findViewById(R.id.iv_close1).setOnClickListener((v) -> {
            this.onCloseClick(v);
        });
        this.findViewById(R.id.iv_close2).setOnClickListener((v) -> {
            this.onCloseButton2Click(v);
        });
        // Clicks on the card body only reach the analytics helper; they do not dismiss the dialog.
        this.findViewById(R.id.cl_dialog).setOnClickListener((clickedView) -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(clickedView);
        });
        this.confirmView = (TextView) this.findViewById(R.id.tv_confirm);
        this.confirmView.setOnClickListener((clickedView) -> {
            this.onConfirmClick(clickedView);
        });
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        EventTracker.trackPopupClick(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        this.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCloseButton2Click(View paramView) {
        EventTracker.trackPopupClick(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        this.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(paramView);
    }

    @SensorsDataInstrumented
    private void onConfirmClick(View v) {
        // Without a listener, a confirm click leaves the dialog open and is only reported to the
        // analytics helper.
        if (this.confirmListener != null) {
            this.dismiss();
            EventTracker.trackPopupClick(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            this.confirmListener.onConfirm();
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Returns this so the call can be chained after construction and before show.
     */
    public GuideLivePermissionOpenDialog setOnConfirmListener(GuideLivePermissionOpenDialog.OnConfirmListener listener) {
        this.confirmListener = listener;
        return this;
    }

    @Override
    public void show() {
        // The show event is logged after the window is shown.
        super.show();
        EventTracker.trackPopupShow(StringDecryptor.decrypt(""));
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
