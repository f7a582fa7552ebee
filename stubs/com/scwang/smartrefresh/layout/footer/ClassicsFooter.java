// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout, not served): ClassicsFooter
// (title text, arrow and progress views, the state texts), under the obfuscated member names the app's
// subclass (com.wk.wallpaper.view.CusLoadMoreLayout) uses.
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
    protected TextView o0oo0oo0;
    /** arrow view */
    protected View oOOOoOo0;
    /** progress view */
    protected View oo0OOo;
    /** no more data */
    protected boolean oOO0oo;
    /** pull up text */
    protected String OooOOo0 = "";
    /** release text */
    protected String oOOo00o0 = "";
    /** loading text */
    protected String oooo0O0O = "";
    /** refreshing text */
    protected String oOo0O00o = "";
    /** finish text */
    protected String oO0O0oOo = "";

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassicsFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        oOOOoOo0 = new ImageView(context);
        oo0OOo = new ProgressBar(context);
        oo0OOo.setVisibility(GONE);
        o0oo0oo0 = new TextView(context);
        addView(oOOOoOo0);
        addView(oo0OOo);
        addView(o0oo0oo0);
    }

    /** onFinish: shows the finish text, returns the delay before the footer goes back */
    public int oOoOoO(@NonNull RefreshLayout layout, boolean success) {
        if (!oOO0oo) {
            o0oo0oo0.setText(oO0O0oOo);
            oo0OOo.setVisibility(GONE);
        }
        return 0;
    }

    /** onStateChanged */
    public void ooOooO0O(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (oOO0oo) {
            return;
        }
        switch (newState) {
            case None:
            case PullUpToLoad:
                oOOOoOo0.setVisibility(VISIBLE);
                o0oo0oo0.setText(OooOOo0);
                break;
            case Loading:
            case LoadReleased:
                oOOOoOo0.setVisibility(GONE);
                oo0OOo.setVisibility(VISIBLE);
                o0oo0oo0.setText(oooo0O0O);
                break;
            case ReleaseToLoad:
                o0oo0oo0.setText(oOOo00o0);
                break;
            case Refreshing:
                o0oo0oo0.setText(oOo0O00o);
                oOOOoOo0.setVisibility(GONE);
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
