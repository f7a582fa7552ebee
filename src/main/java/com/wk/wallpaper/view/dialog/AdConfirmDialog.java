/*
 * A no-title dialog built from dialog_ad_confirm. Each of its two buttons closes it and then calls
 * the set TaskCallbacks, if there is one.
 */
package com.wk.wallpaper.view.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.wk.wallpaper.R;

import unnamed.TaskCallbacks;

/**
 * Asks the user to watch an ad before the download goes on: confirm reports {@link TaskCallbacks#onStop()},
 * closing reports {@link TaskCallbacks#onStart()}.
 */
public class AdConfirmDialog extends AppCompatDialog {

    private TaskCallbacks listener;

    public AdConfirmDialog(@NonNull Context context) {
        super(context, R.style.NoBackGroundDialog);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_ad_confirm);
        // Outside taps do not close it. The back key still can, and then neither callback runs.
        setCanceledOnTouchOutside(false);
        findViewById(R.id.tv_confirm).setOnClickListener(this::onConfirmClick);
        findViewById(R.id.iv_close).setOnClickListener(this::onCloseClick);
    }

    /**
     * Holds one listener: a later call replaces it, and null makes both buttons only close the
     * dialog.
     */
    public void setListener(TaskCallbacks listener) {
        this.listener = listener;
    }

    private void onConfirmClick(View v) {
        // Dismissed before the callback, so the dialog is gone by the time the listener goes on.
        dismiss();
        if (listener != null) {
            listener.onStop();
        }
    }

    private void onCloseClick(View v) {
        dismiss();
        if (listener != null) {
            listener.onStart();
        }
    }
}
