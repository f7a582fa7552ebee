/*
 * A WebView with both standard constructors plus addWebInterface, which binds a Java object for
 * page scripts under the name StringDecryptor returns. Scripts then reach the object's
 * JavaScript-exposed methods through that global name.
 */
package com.xiang.yun.major.adcore.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import unnamed.StringDecryptor;

/**
 * SDK 的 H5 页面 WebView, 可注入 JS 接口对象
 */
public class XYSdkWebView extends WebView {

    public XYSdkWebView(Context context) {
        super(context);
    }

    public XYSdkWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public void addWebInterface(Object webInterface) {
        addJavascriptInterface(webInterface, StringDecryptor.decrypt(""));
    }
}
