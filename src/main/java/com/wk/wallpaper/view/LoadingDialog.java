/*
 * Builds a loading dialog that uses the NoBackGroundDialog style, removes the dim behind the
 * window, and shows an optional message.
 */
package com.wk.wallpaper.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.wk.wallpaper.R;

import org.jetbrains.annotations.NotNull;

public class LoadingDialog extends AppCompatDialog {

    private final TextView contentView;

    public LoadingDialog(@NonNull @NotNull Context context) {
        super(context, R.style.NoBackGroundDialog);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Window features must be requested before setContentView, so this order has to stay.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
        contentView = (TextView) findViewById(R.id.content);
    }

    public void setMessage(String content) {
        // A null or empty message is ignored, leaving any earlier text and its visibility as they
        // were.
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
            contentView.setVisibility(View.VISIBLE);
        }
    }
}
