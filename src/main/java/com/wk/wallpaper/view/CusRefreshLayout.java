/*
 * Adds no behaviour to ClassicsHeader. The one-argument constructor passes no attributes.
 */
package com.wk.wallpaper.view;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * 列表下拉刷新的头部
 */
public class CusRefreshLayout extends ClassicsHeader {

    public CusRefreshLayout(Context context) {
        this(context, null);
    }

    public CusRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
