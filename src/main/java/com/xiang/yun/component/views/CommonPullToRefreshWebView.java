/*
 * Extends SmartRefreshLayout without changing its behavior. getRefreshableView looks up the child
 * with id swipe_target, which the inflated layout must provide, and returns null when no such
 * child exists.
 */
package com.xiang.yun.component.views;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wp.host.R;
import com.xiang.yun.major.adcore.web.XYSdkWebView;

/**
 * 可下拉刷新的 WebView 容器：内容为 id 为 swipe_target 的 XYSdkWebView
 */
public class CommonPullToRefreshWebView extends SmartRefreshLayout {

    public CommonPullToRefreshWebView(Context context) {
        super(context);
    }

    public CommonPullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XYSdkWebView getRefreshableView() {
        return findViewById(R.id.swipe_target);
    }
}
