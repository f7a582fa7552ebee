/*
 * Helpers for configuring, tracking, tearing down and scripting Android WebViews. A static list of
 * weak references, guarded by the class lock, records views registered through addWebView, which
 * setupWebView calls. setBlockNetworkImageAll then updates each live view in that list. Both
 * methods prune cleared references whenever they walk it. Template helpers splice values in at the
 * first match of a decrypted placeholder, wrapping String values in decrypted affixes. Other
 * methods run JavaScript, post JSON bodies, send URLs to activities and post log events on the
 * default EventBus.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import wendu.dsbridge.DWebView;

public class WebViewUtils {
    /**
     * Registry of WebViews held weakly, so registration does not keep a view alive; it is created
     * lazily and read or changed only under the WebViewUtils.class lock.
     */
    private static ArrayList<WeakReference<WebView>> webViews;

    public static void addWebView(WebView view) {
        if (view == null) {
            return;
        }
        // Same monitor as setBlockNetworkImageAll, so the list is never iterated in one thread
        // while modified in another.
        synchronized (WebViewUtils.class) {
            if (webViews == null) {
                webViews = new ArrayList<>();
            }
            // Dead entries are collected and removed after the loop, because removing inside a
            // for-each loop would throw ConcurrentModificationException.
            ArrayList<WeakReference<WebView>> needRemoveList = new ArrayList<>();
            for (WeakReference<WebView> webView : webViews) {
                if (webView == null) {
                    needRemoveList.add(webView);
                } else {
                    WebView temp = webView.get();
                    if (temp == null) {
                        needRemoveList.add(webView);
                    } else {
                        if (temp == view) {
                            // Already registered: returning here also skips removing the dead
                            // entries found so far; a later pass prunes them.
                            return;
                        }
                    }
                }
            }
            webViews.removeAll(needRemoveList);
            // Example: a list holding one cleared reference and live view B, called with view C,
            // ends up holding B and C.
            webViews.add(new WeakReference<>(view));
        }
    }

    public static void destroyWebView(WebView webView) {
        if (webView == null) {
            return;
        }

        // Detaching from the parent happens only on API 15 and above; on older versions the view
        // stays attached when destroyed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
        }
        // Child views are removed before destroy. The registry is not touched; this view's entry
        // is dropped once its weak reference clears.
        webView.removeAllViews();
        webView.destroy();
    }

    /**
     * 添加值
     *
     * @param template   模板
     * @param defaultStr 值
     */
    public static String fillPlaceholder(String template, Object defaultStr) {
        // A null, empty or whitespace-only template, or a null value, returns the template
        // unchanged.
        if (template == null || TextUtils.isEmpty(template.trim()) ||
                defaultStr == null) {
            return template;
        }
        String placeholder = StringDecryptor.decrypt("");
        // Only the first occurrence is used; with no match the template is returned as is.
        int index = template.indexOf(placeholder);
        if (index != -1) {
            if (defaultStr instanceof String) {
                // String values get a decrypted prefix and suffix; other objects are appended
                // through their string form.
                defaultStr = StringDecryptor.decrypt("") + defaultStr + StringDecryptor.decrypt("");
            }
            StringBuffer sb = new StringBuffer();
            // The split is at index + 1, so the first character of the match stays before the
            // value. Example: a match at index 3 keeps characters 0 to 3, then the value, then
            // characters from 4 on.
            sb.append(template.substring(0, index + 1))
                    .append(defaultStr)
                    .append(template.substring(index + 1, template.length()));
            template = sb.toString();
        }
        return template;
    }

    /**
     * The flag goes straight to setBlockNetworkImage: true stops network images loading in every
     * live registered view, false allows them.
     */
    public static void setBlockNetworkImageAll(boolean show) {
        synchronized (WebViewUtils.class) {
            if (webViews == null) {
                // Nothing has been registered yet, so there is no view to update.
                return;
            }
            ArrayList<WeakReference<WebView>> needRemoveList = new ArrayList<>();
            for (WeakReference<WebView> webView : webViews) {
                if (webView == null) {
                    needRemoveList.add(webView);
                } else {
                    WebView temp = webView.get();
                    if (temp == null) {
                        needRemoveList.add(webView);
                    } else {
                        WebSettings settings = temp.getSettings();
                        // A view with null settings is skipped but stays registered.
                        if (settings != null) {
                            settings.setBlockNetworkImage(show);
                        }
                    }
                }
            }
            webViews.removeAll(needRemoveList);
        }
    }
    /**
     * 添加值
     *
     * @param template   模板
     * @param defaultStr 值
     */
    public static String fillPlaceholders(String template, Object ... defaultStr) {
        if (template == null || TextUtils.isEmpty(template.trim()) ||
                defaultStr == null) {
            // Same guards as fillPlaceholder; a null array, passed explicitly, also returns the
            // template.
            return template;
        }
        String placeholder = StringDecryptor.decrypt("");
        int index = template.indexOf(placeholder);
        if (index != -1) {
            StringBuffer sb = new StringBuffer();
            sb.append(template.substring(0, index + 1));

            // validate counts the non-null values appended so far. Null values are skipped, and
            // each value after the first gets a decrypted separator in front. Example: values
            // ("x", null, 5) append the wrapped x, then a separator and 5, leaving validate at 2.
            int validate = 0;
            for (int i = 0; i < defaultStr.length; i++) {
                Object object = defaultStr[i];
                if (object != null) {
                    if (object instanceof String) {
                        object = StringDecryptor.decrypt("") + object + StringDecryptor.decrypt("");
                    }
                    if (validate == 0) {
                        sb.append(object);
                    } else {
                        sb.append(StringDecryptor.decrypt("")).append(object);
                    }
                    validate++;
                }
            }

            // If every value is null, nothing is inserted and the rebuilt string equals the
            // original template.
            sb.append(template.substring(index + 1, template.length()));
            template = sb.toString();
        }
        return template;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setupWebView(Context context, final WebView webView, boolean debuggable) {
        if (webView == null || context == null) {
            return;
        }
        // The application context is used below only to locate the database directory.
        Context application = context.getApplicationContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // This switch is process-wide, so the latest call decides debugging for every WebView
            // in the app.
            WebView.setWebContentsDebuggingEnabled(debuggable);
        }

        WebChromeClient webChromeClient = new WebChromeClient();
        webView.setWebChromeClient(webChromeClient);

        WebSettings settings = webView.getSettings();
        if (settings == null) {
            // Without settings the method returns before registration and before
            // removeJsInterfaces, so the view is never added to the registry.
            return;
        }

        settings.setJavaScriptEnabled(true);  //支持js
        settings.setJavaScriptCanOpenWindowsAutomatically(true);  //支持通过JS打开新窗口
        settings.setAppCacheEnabled(true);  //开启应用缓存
        settings.setDomStorageEnabled(true);  //开启本地DOM存储
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);  // 缩放至屏幕的大小
        settings.setSupportZoom(true);  //支持缩放
        settings.setBuiltInZoomControls(true);  //设置内置的缩放控件。若为false，则该WebView不可缩放
        settings.setDisplayZoomControls(false);  //隐藏原生的缩放控件
        settings.setAllowFileAccess(true);  //是否允许WebView使用File协议
        settings.setLoadsImagesAutomatically(true); //支持自动加载图片
        settings.setCacheMode(WebSettings.LOAD_DEFAULT); //设置缓存模式
        settings.setSupportMultipleWindows(false);  //不支持多窗口
        settings.setDatabaseEnabled(true);
        // getDir with mode 0, private, creates the named directory in the app's data area if it is
        // missing.
        settings.setDatabasePath(application.getDir(StringDecryptor.decrypt(""), 0).getPath());
        settings.setGeolocationEnabled(true);
        settings.setTextZoom(100);
        settings.setAllowUniversalAccessFromFileURLs(false);
        // Registers the view so later setBlockNetworkImageAll calls reach it; setting up the same
        // view twice still registers it once.
        addWebView(webView);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets some insecure subresources load on secure pages; the setting
            // exists only from API 21.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        removeJsInterfaces(webView);

    }

    public static void postEvent(int type, String expand) {
        // A null payload posts nothing, even though a type was given.
        if (expand == null) {
            return;
        }
        LogEvent logEvent = new LogEvent(type, expand);
        // Delivered to subscribers of LogEvent on the default EventBus instance.
        EventBus.getDefault().post(logEvent);
    }

    public static void evaluateJs(DWebView webView, String function) {
        try {
            // A null view, null script or whitespace-only script is skipped; any exception from
            // evaluation is printed, not rethrown.
            if (webView != null && function != null && !TextUtils.isEmpty(function.trim())) {
                webView.evaluateJavascript(function);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动其他页面
     */
    public static boolean handleIntentUrl(Context context, String url) {
        // URLs with either of these two prefixes return false, meaning this method does not handle
        // them. url must be non-null here, since startsWith runs before isSpecialScheme's null
        // check.
        if (url.startsWith(StringDecryptor.decrypt("")) || url.startsWith(StringDecryptor.decrypt(""))) {
            return false;
        }

        // Special schemes count as handled without starting anything.
        if (isSpecialScheme(url)) {
            return true;
        }
        try {
            // Any other URL goes to an activity via an Intent built from a decrypted action and
            // the parsed URI. A failure to start it is ignored, and true is still returned.
            Intent intent = new Intent(StringDecryptor.decrypt(""), Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception e) {
        }
        return true;
    }

    public static void evaluateJsBoolean(WebView view, String function, ValueCallback<Boolean> valueCallback) {
        // An empty script answers false at once when a callback exists.
        if (TextUtils.isEmpty(function) && valueCallback != null) {
            valueCallback.onReceiveValue(false);
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                // replaceAll treats each decrypted pattern as a regular expression. Two patterns
                // are stripped before the script is placed into a format string that uses it
                // twice.
                function = function.replaceAll(StringDecryptor.decrypt(""), "");
                function = function.replaceAll(StringDecryptor.decrypt(""), "");
                function = String.format(StringDecryptor.decrypt(""), function, function);
                view.evaluateJavascript(function, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        if (valueCallback != null) {
                            // Only a result exactly equal to the decrypted constant maps to true;
                            // any other result maps to false.
                            valueCallback.onReceiveValue(TextUtils.equals(StringDecryptor.decrypt(""), value));
                        }
                    }
                });
            } catch (Exception e) {
                // A failure while building or starting the evaluation answers true, the same as
                // the branch below API 19.
                if (valueCallback != null) {
                    valueCallback.onReceiveValue(true);
                }
            }
        } else {
            if (valueCallback != null) {
                valueCallback.onReceiveValue(true);
            }
        }
    }

    /**
     * 拦截特殊链接
     */
    private static boolean isSpecialScheme(String url) {
        if (url == null) {
            // Null counts as special.
            return true;
        }
        // Four decrypted prefixes are checked in order. A match on any of them returns true; any
        // other URL returns false.
        if (url.startsWith(StringDecryptor.decrypt(""))) {
            return true;
        } else if (url.startsWith(StringDecryptor.decrypt(""))) {
            return true;
        } else if (url.startsWith(StringDecryptor.decrypt(""))) {
            return true;
        } else if (url.startsWith(StringDecryptor.decrypt(""))) {
            return true;
        }
        return false;
    }

    /** 把 JS 接口注入页面 (与 XYSdkWebView.addWebInterface 同一个接口名) */
    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public static void injectBridge(WebView webView, Object jsInterface) {
        // Registers the object under a decrypted interface name, visible to script in pages loaded
        // afterwards.
        webView.addJavascriptInterface(jsInterface, StringDecryptor.decrypt(""));
    }

    public static void removeJsInterfaces(WebView webView) {
        if (webView == null) {
            return;
        }
        // 仅在 API 17 以下移除这些 JS 接口
        if (Build.VERSION.SDK_INT >= 17) {
            return;
        }
        webView.removeJavascriptInterface(StringDecryptor.decrypt(""));
        webView.removeJavascriptInterface(StringDecryptor.decrypt(""));
        webView.removeJavascriptInterface(StringDecryptor.decrypt(""));
    }

    public static void postJsonUrl(WebView webView, String url, JSONObject jsonObject) {
        // The body holds three decrypted keys: the first two are set to 0, the third holds the
        // caller's object.
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecryptor.decrypt(""), 0);
            body.put(StringDecryptor.decrypt(""), 0);
            body.put(StringDecryptor.decrypt(""), jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // getBytes uses the platform default charset, UTF-8 on Android.
        byte[] postData = body.toString().getBytes();
        webView.postUrl(url, postData);

        // The same URL and bytes are then passed to the SensorsData tracking helper.
        SensorsDataAutoTrackHelper.postUrl2(webView, url, postData);
    }
}
