// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout, not served): ClassicsFooter
// (title text, arrow and progress views, the state texts), with the members that the app's subclass
// (com.wk.wallpaper.view.CusLoadMoreLayout) uses.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class ClassicsFooter extends LinearLayout implements RefreshFooter {

    /** title text */
    protected TextView mTitleText;
    /** arrow view */
    protected View mArrowView;
    /** progress view */
    protected View mProgressView;
    /** no more data */
    protected boolean mNoMoreData;
    /** pull up text */
    protected String mTextPulling = "";
    /** release text */
    protected String mTextRelease = "";
    /** loading text */
    protected String mTextLoading = "";
    /** refreshing text */
    protected String mTextRefreshing = "";
    /** finish text */
    protected String mTextFinish = "";

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Unlike the library's footer, which inflates sized arrow and progress drawables and loads its
     * state texts from string resources, this adds three bare views, and every text stays empty
     * unless a subclass sets it.
     */
    public ClassicsFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mArrowView = new ImageView(context);
        mProgressView = new ProgressBar(context);
        mProgressView.setVisibility(GONE);
        mTitleText = new TextView(context);
        addView(mArrowView);
        addView(mProgressView);
        addView(mTitleText);
    }

    /** shows the finish text, returns the delay before the footer goes back */
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // The library shows a failure text when success is false; here success is ignored.
        if (!mNoMoreData) {
            mTitleText.setText(mTextFinish);
            mProgressView.setVisibility(GONE);
        }
        // The library returns its finish duration, 500 ms by default, so the footer lingers before
        // retracting; this always returns 0.
        return 0;
    }

    public void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (mNoMoreData) {
            return;
        }
        switch (newState) {
            case None:
            case PullUpToLoad:
                mArrowView.setVisibility(VISIBLE);
                mTitleText.setText(mTextPulling);
                break;
            case Loading:
            case LoadReleased:
                mArrowView.setVisibility(GONE);
                mProgressView.setVisibility(VISIBLE);
                mTitleText.setText(mTextLoading);
                break;
            case ReleaseToLoad:
                mTitleText.setText(mTextRelease);
                break;
            case Refreshing:
                mTitleText.setText(mTextRefreshing);
                mArrowView.setVisibility(GONE);
                break;
            default:
                break;
        }
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }
}
