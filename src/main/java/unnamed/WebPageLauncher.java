/*
 * Opens pages in the app's internal web view in several variants. Most methods build a param JSON
 * object with the URL, title, full-screen and title-bar flags, wrap it as type webview plus param,
 * and pass the string to SdkCore.openInternalPage. The variants differ in which keys they set and
 * in whether the URL first goes through ApiParams.buildPathUrl. startWebActivity instead turns the
 * param object into Intent extras and starts the web activity class directly, and openMemberDialog
 * writes its JSON as text for H5Launcher. A JSONException is printed, and no page opens.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.AppUtils;
import com.tools.base.sdk.CustomWebInterface;
import com.tools.base.sdk.WallpaperCommonWebActivity;
import com.wk.wallpaper.bean.WallPaperSourceBean;
import com.xiang.yun.common.base.common.ad.XYAdPath;

import org.json.JSONException;
import org.json.JSONObject;

public class WebPageLauncher {
    private static final String KEY_TYPE = "type";
    private static final String KEY_PARAM = "param";
    private static final String KEY_FULL_SCREEN = "isFullScreen";
    private static final String KEY_SHOW_TITLE = "showTitle";
    private static final String KEY_HTML_URL = "htmlUrl";
    private static final String KEY_TITLE = "title";
    private static final String KEY_WITH_HEAD = "withHead";
    private static final String KEY_WEBVIEW = "webview";

    /**
     * Sets withHead to true and passes takeOverBackPressed through from the caller. With injectJs,
     * the CustomWebInterface class name is added under injectJavascriptInterface, so the page is
     * told which interface to expose by class name.
     */
    public static void openWebViewWithJs(Context context, String url, boolean fullScreen, boolean showTitle, String title, boolean injectJs, boolean takeOverBackPressed) {
        try {
            JSONObject param = new JSONObject();
            param.put("takeOverBackPressed", takeOverBackPressed);
            param.put(KEY_FULL_SCREEN, fullScreen);
            param.put(KEY_TITLE, title);
            param.put(KEY_HTML_URL, url);
            param.put(KEY_SHOW_TITLE, showTitle);
            param.put(KEY_WITH_HEAD, true);
            if (injectJs) {
                param.put("injectJavascriptInterface", CustomWebInterface.class.getName());
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(KEY_TYPE, KEY_WEBVIEW);
            jsonObject.put(KEY_PARAM, param);
            SdkCore.openInternalPage(context, jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Always full screen, with an empty title and no title bar; unlike most variants, the URL goes
     * through ApiParams.buildPathUrl first.
     */
    public static void openWebPage(Context context, String url) {
        try {
            JSONObject param = new JSONObject();
            param.put(KEY_FULL_SCREEN, true);
            param.put(KEY_TITLE, "");
            param.put(KEY_HTML_URL, ApiParams.buildPathUrl(url));
            param.put(KEY_SHOW_TITLE, false);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put(KEY_TYPE, KEY_WEBVIEW);
            jsonObject.put(KEY_PARAM, param);
            SdkCore.openInternalPage(context, jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts style 1 both inside param and at the top level of the wrapper, next to the optional JS
     * interface; withHead is not set here.
     */
    public static void openStyledWebView(Context context, String url, boolean fullScreen, boolean showTitle, String title, boolean injectJs) {
        try {
            JSONObject param = new JSONObject();
            param.put(KEY_FULL_SCREEN, fullScreen);
            param.put(KEY_TITLE, title);
            param.put(KEY_HTML_URL, url);
            param.put(KEY_SHOW_TITLE, showTitle);
            param.put("style", 1);
            if (injectJs) {
                param.put("injectJavascriptInterface", CustomWebInterface.class.getName());
            }

            JSONObject jsonObject = new JSONObject();
            jsonObject.put(KEY_TYPE, KEY_WEBVIEW);
            jsonObject.put(KEY_PARAM, param);
            jsonObject.put("style", 1);
            SdkCore.openInternalPage(context, jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets withHead to false and never adds a JS interface.
     */
    public static void openWebViewWithHead(Context context, String url, boolean fullScreen, boolean showTitle, String title) {
        try {
            JSONObject param = new JSONObject();
            param.put(KEY_FULL_SCREEN, fullScreen);
            param.put(KEY_TITLE, title);
            param.put(KEY_HTML_URL, url);
            param.put(KEY_SHOW_TITLE, showTitle);
            param.put(KEY_WITH_HEAD, false);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put(KEY_TYPE, KEY_WEBVIEW);
            jsonObject.put(KEY_PARAM, param);
            SdkCore.openInternalPage(context, jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Like openWebPage, but full screen and title come from the caller; the title bar stays off
     * and the URL goes through ApiParams.buildPathUrl.
     */
    public static void openWebPageNoTitle(Context context, String url, boolean fullScreen, String title) {
        try {
            JSONObject param = new JSONObject();
            param.put(KEY_FULL_SCREEN, fullScreen);
            param.put(KEY_TITLE, title);
            param.put(KEY_HTML_URL, ApiParams.buildPathUrl(url));
            param.put(KEY_SHOW_TITLE, false);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put(KEY_TYPE, KEY_WEBVIEW);
            jsonObject.put(KEY_PARAM, param);
            SdkCore.openInternalPage(context, jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the same keys as openWebPageNoTitle but uses the URL unchanged.
     */
    public static void openTitledWebPage(Context context, String url, boolean fullScreen, String title) {
        try {
            JSONObject param = new JSONObject();
            param.put(KEY_FULL_SCREEN, fullScreen);
            param.put(KEY_TITLE, title);
            param.put(KEY_HTML_URL, url);
            param.put(KEY_SHOW_TITLE, false);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put(KEY_TYPE, KEY_WEBVIEW);
            jsonObject.put(KEY_PARAM, param);
            SdkCore.openInternalPage(context, jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the same param object as openWebViewWithJs, then reads it back with org.json opt
     * getters into Intent extras. Any key it never set gets the getter's default: false for
     * usePost, showToolbar and controlPageBack, true for backIconLight and statusBarLight, and an
     * empty string for text keys such as postData or shareAction.
     */
    public static void startWebActivity(Context context, String url, boolean fullScreen, boolean showTitle, String title, boolean injectJs, boolean takeOverBackPressed) {
        try {
            JSONObject param = new JSONObject();
            param.put("takeOverBackPressed", takeOverBackPressed);
            param.put(KEY_FULL_SCREEN, fullScreen);
            param.put(KEY_TITLE, title);
            param.put(KEY_HTML_URL, url);
            param.put(KEY_SHOW_TITLE, showTitle);
            param.put(KEY_WITH_HEAD, true);
            if (injectJs) {
                param.put("injectJavascriptInterface", CustomWebInterface.class.getName());
            }

            param.optInt("style");
            Intent intent;
            intent = new Intent();
            // The style extra is always 1, whatever param holds.
            intent.putExtra("style", 1);
            intent.putExtra("title", param.optString(KEY_TITLE));
            // url is read back from param, so the later extras use exactly the stored value.
            url = param.optString("htmlUrl");
            intent.putExtra("htmlUrl", url);
            intent.putExtra("withHead", param.optBoolean("withHead", true));
            intent.putExtra("usePost", param.optBoolean("usePost", false));
            intent.putExtra("showToolbar", param.optBoolean("showToolbar", false));
            intent.putExtra("backLaunchParams", param.optString("backLaunchParams"));
            intent.putExtra("takeOverBackPressed", param.optBoolean("takeOverBackPressed", false));
            intent.putExtra("callbackWhenResumAndPause", param.optBoolean("callbackWhenResumAndPause", false));
            intent.putExtra("isFullScreen", param.optBoolean("isFullScreen", false));
            intent.putExtra("showTitle", param.optBoolean("showTitle", true));
            intent.putExtra("postData", param.optString("postData"));
            intent.putExtra("controlPageBack", param.optBoolean("controlPageBack", false));
            intent.putExtra("shareAction", param.optString("shareAction"));
            intent.putExtra("injectJS", param.optString("injectJS"));
            intent.putExtra("injectJavascriptInterface", param.optString("injectJavascriptInterface"));
            intent.putExtra("whenLoginReloadPage", param.optString("whenLoginReloadPage"));
            intent.putExtra("actionbarColor", param.optString("actionbarColor"));
            intent.putExtra("actionbarTitleColor", param.optString("actionbarTitleColor"));
            intent.putExtra("backIconLight", param.optBoolean("backIconLight", true));
            intent.putExtra("statusBarLight", param.optBoolean("statusBarLight", true));
            String activityEntrance = param.optString("activityEntrance");
            String activityId = param.optString("activityId");
            intent.putExtra("activityEntrance", activityEntrance);
            intent.putExtra("activityId", activityId);
            // Replaces the htmlUrl extra put above with the URL carrying an ad path.
            // activityEntrance and activityId are never set in param, so both are empty strings
            // here.
            intent.putExtra("htmlUrl", AdUrlUtils.appendAdPathToUrl(url, new XYAdPath(activityEntrance, activityId)));
            // NEW_TASK lets a context that is not an Activity start the activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("showProgressBar", false);
            H5Launcher.addJsonExtras(intent, param);
            // Stores the plain url under the webview key, not the one with the ad path.
            H5Launcher.addExtra(intent, KEY_WEBVIEW, url);
            param.optString("start_from");
            intent.setClass(context, WallpaperCommonWebActivity.class);
            context.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the JSON as concatenated text rather than with JSONObject. style, statusBarLight,
     * showTitle and isFullScreen become quoted strings, while withHead is a JSON boolean. The URL
     * query carries the app name, fromPage, and the wallpaper's id and title; when data is null,
     * the text null is written for both. Unlike the other methods, this one goes through
     * H5Launcher.launch.
     */
    public static void openMemberDialog(Context context, String fromPage, WallPaperSourceBean.RecordsBean data) {
        String config = "{" +
                "\"" + KEY_TYPE + "\":\"webview\"," +
                "\"" + KEY_PARAM + "\":{ " +
                "\"style\":\"0\" ," +
                "\"statusBarLight\":\"" + true + "\" ," +
                "\"showTitle\":\"" + false + "\" ," +
                "\"isFullScreen\":\"" + true + "\"," +
                " \"htmlUrl\":\"http://h5.example:3002/wallpaper/memberDialog?name=" + AppUtils.getAppName() + "&fromPage=" + fromPage +
                "&wp_id=" + (data == null ? null : data.getId()) + "&wp_name=" + (data == null ? null : data.getTitle()) + "\"," +
                "\"withHead\":true," +
                "\"title\":\"" + "\"," +
                "\"injectJavascriptInterface\":\"" + CustomWebInterface.class.getName() + "\"" +
                "}}";
        H5Launcher.launch(context, config);
    }
}
