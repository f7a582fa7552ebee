/*
 * Makes a JavaScript-enabled XYSdkWebView the fragment's whole view and loads the URL passed to
 * setUrl. The URL may be set before or after the view exists: it is kept in a field and loaded
 * either in onCreateView or at once. handleBack lets the host activity send its back press to web
 * history first.
 */
package com.xiang.yun.major.adcore.web;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.wp.host.R;

/**
 * SDK 的 H5 页面 fragment: 用 XYSdkWebView 打开 setUrl 给的地址
 */
public class XYSdkWebFragment extends Fragment {

    private String url;
    private XYSdkWebView webView;

    public static XYSdkWebFragment newInstance() {
        return new XYSdkWebFragment();
    }

    /**
     * Before onCreateView or after onDestroyView the web view is null, so the URL is only stored
     * and gets loaded when the view is next created.
     */
    public void setUrl(String url) {
        this.url = url;
        if (webView != null && !TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        webView = new XYSdkWebView(inflater.getContext());
        webView.setId(R.id.sign_fuli_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        return webView;
    }

    public View findViewById(int id) {
        View view = getView();
        return view == null ? null : view.findViewById(id);
    }

    /**
     * 返回键: 网页能后退时后退并消费
     */
    public boolean handleBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        // Nulling the field after destroy keeps setUrl and handleBack from calling into a
        // destroyed WebView.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}
