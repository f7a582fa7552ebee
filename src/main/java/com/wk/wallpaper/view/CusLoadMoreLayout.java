package com.wk.wallpaper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import unnamed.StringDecryptor;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class CusLoadMoreLayout extends ClassicsFooter {


    public CusLoadMoreLayout(Context context) {
        this(context, null);
    }

    public CusLoadMoreLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CusLoadMoreLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        oO0O0oOo = StringDecryptor.decrypt("");
    }

    @Override
    public int oOoOoO(@NonNull RefreshLayout layout, boolean success) {
        oO0O0oOo = StringDecryptor.decrypt("");
        return 0;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Scale;
    }

    @Override
    public void ooOooO0O(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (oOO0oo) {
            return;
        }
        final View arrowView = oOOOoOo0;
        switch (newState) {
            case None:
                arrowView.setVisibility(VISIBLE);
                // 继续显示上拉提示
            case PullUpToLoad:
                o0oo0oo0.setText(OooOOo0);
                arrowView.animate().rotation(180);
                break;
            case Loading:
            case LoadReleased:
                arrowView.setVisibility(GONE);
                o0oo0oo0.setText(oooo0O0O);
                break;
            case ReleaseToLoad:
                o0oo0oo0.setText(oOOo00o0);
                arrowView.animate().rotation(0);
                break;
            case Refreshing:
                o0oo0oo0.setText(oOo0O00o);
                arrowView.setVisibility(GONE);
                break;
            case LoadFinish:
                oo0OOo.setVisibility(GONE);
                break;
        }

    }
}
