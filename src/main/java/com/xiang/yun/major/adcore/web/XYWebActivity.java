/*
 * Sets itself up from intent extras: a full-screen flag, an optional title, a class name to inject
 * as a JavaScript interface, and the URL to load. The WebView is taken from the pull-to-refresh
 * container in the layout, with JavaScript and DOM storage turned on. Page file-chooser requests
 * reach openFileChooser, which only stores the callback; handleFileChooser opens the system
 * picker, and onActivityResult passes the chosen URIs back to the page.
 */
package com.xiang.yun.major.adcore.web;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import android.app.Activity;

import com.wp.host.R;
import com.xiang.yun.component.views.CommonPullToRefreshWebView;

/**
 * SDK 的 H5 页面: 按 intent 参数 (htmlUrl, title, showTitle, isFullScreen, injectJavascriptInterface ...) 打开网页
 */
public class XYWebActivity extends Activity {

    private static final int REQUEST_FILE_CHOOSER = 1001;

    protected XYSdkWebView webView;
    private ValueCallback<Uri[]> fileChooserCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent.getBooleanExtra("isFullScreen", false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.xy_activity_web);

        TextView titleView = findViewById(R.id.xy_web_title);
        String title = intent.getStringExtra("title");
        // showTitle defaults to true, but the title view keeps its layout visibility unless a
        // non-empty title is also given.
        if (intent.getBooleanExtra("showTitle", true) && !TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }

        CommonPullToRefreshWebView refreshView = findViewById(R.id.webView);
        webView = refreshView.getRefreshableView();
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                XYWebActivity.this.openFileChooser(callback);
                // Returning true tells WebView this activity now owns the callback and will answer
                // it, even if only with null.
                return true;
            }
        });

        String jsInterface = intent.getStringExtra("injectJavascriptInterface");
        if (!TextUtils.isEmpty(jsInterface)) {
            try {
                // The named class needs a public no-argument constructor; any failure to find or
                // build it is printed, and the page still loads without the interface.
                webView.addWebInterface(Class.forName(jsInterface).newInstance());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String url = intent.getStringExtra("htmlUrl");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /**
     * 网页请求选择文件: 记下回调, 由子类决定如何选择
     */
    public void openFileChooser(ValueCallback<Uri[]> callback) {
        // An earlier unanswered request is completed with null first, so it is closed before the
        // new callback replaces it.
        if (fileChooserCallback != null) {
            fileChooserCallback.onReceiveValue(null);
        }
        fileChooserCallback = callback;
    }

    /**
     * 打开系统文件选择器, 结果交给网页的回调
     */
    public void handleFileChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        startActivityForResult(Intent.createChooser(intent, null), REQUEST_FILE_CHOOSER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FILE_CHOOSER && fileChooserCallback != null) {
            // parseResult gives null for a cancelled pick or missing data, which still completes
            // the page's request; clearing the field stops a later result from reaching the same
            // callback.
            fileChooserCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            fileChooserCallback = null;
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
