/*
 * Load-more footer for SmartRefreshLayout, built on ClassicsFooter, that replaces its finish text,
 * scales with the pull distance and maps each refresh state to the inherited arrow, title and
 * progress views.
 */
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
        // Overrides the finish text set by the parent constructor.
        mTextFinish = StringDecryptor.decrypt("");
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // Resets the finish text on each finish and returns 0 without calling the parent, so no
        // finish delay is asked for.
        mTextFinish = StringDecryptor.decrypt("");
        return 0;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Scale makes the footer stretch with the pull instead of sliding.
        return SpinnerStyle.Scale;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Once no more data is flagged, the text and arrow stay as they are for every later state.
        if (mNoMoreData) {
            return;
        }
        final View arrowView = mArrowView;
        switch (newState) {
            case None:
                // Falls through on purpose: returning to None shows the arrow again and then
                // applies the pull-up text and rotation.
                arrowView.setVisibility(VISIBLE);
                // 继续显示上拉提示
            case PullUpToLoad:
                mTitleText.setText(mTextPulling);
                arrowView.animate().rotation(180);
                break;
            case Loading:
            case LoadReleased:
                arrowView.setVisibility(GONE);
                mTitleText.setText(mTextLoading);
                break;
            case ReleaseToLoad:
                mTitleText.setText(mTextRelease);
                arrowView.animate().rotation(0);
                break;
            case Refreshing:
                mTitleText.setText(mTextRefreshing);
                arrowView.setVisibility(GONE);
                break;
            case LoadFinish:
                // Only the progress view is hidden; the title keeps the loading text.
                mProgressView.setVisibility(GONE);
                break;
        }

    }
}
