package com.tools.base.sdk

/**
 * desc: 注入到 H5 页面的 JS 接口对象 (由 XYSdkWebView.addWebInterface / injectJavascriptInterface 注入)
 */
class CustomWebInterface
