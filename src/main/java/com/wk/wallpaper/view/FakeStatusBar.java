/*
 * Blank view whose height is set, after construction, to the device status bar height so content
 * below it clears the real status bar.
 */
package com.wk.wallpaper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import unnamed.ActivityHelper;

public class FakeStatusBar extends View {
    public FakeStatusBar(Context context) {
        this(context, null);
    }

    public FakeStatusBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FakeStatusBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Deferred with post because getLayoutParams is only available once a parent has assigned
        // layout params.
        post(() -> applyStatusBarHeight());
    }

    private void applyStatusBarHeight() {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ActivityHelper.getStatusBarHeight(getContext().getResources());
        setLayoutParams(layoutParams);
    }
}
