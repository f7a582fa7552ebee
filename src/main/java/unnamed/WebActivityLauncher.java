/*
 * Turns a banner JSON object into an explicit Intent for WallpaperCommonWebActivity and starts it.
 * Only one action value leads to a launch. The nested parameter object is copied key by key into
 * intent extras, plus a URL variant that carries the ad position and copy ids. Other actions,
 * missing data and any exception all end without a launch.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tools.base.sdk.WallpaperCommonWebActivity;
import com.xiang.yun.common.base.common.ad.XYAdPath;

import org.json.JSONObject;

/**
 * WebActivity启动辅助类，处理WebActivity相关逻辑
 */
public class WebActivityLauncher {

    /**
     * 启动WebActivity
     */
    public static void launchWebActivity(Context context, JSONObject bannerValue) {
        // All failures are caught and only printed, including a null bannerValue or a failing
        // startActivity, so no exception reaches the caller.
        try {
            String action = bannerValue.optString(StringDecryptor.decrypt(""));
            if (TextUtils.isEmpty(action)) {
                return;
            }

            JSONObject param = bannerValue.optJSONObject(StringDecryptor.decrypt(""));
            // Only the one action compared here launches anything. Any other non-empty action
            // returns without effect, and so does a missing parameter object.
            if (!TextUtils.isEmpty(action) && action.equals(StringDecryptor.decrypt(""))) {
                if (param == null) {
                    return;
                }

                // optInt gives 0 for a missing id. Missing strings become empty strings, and each
                // missing boolean takes the default written beside its key.
                int adId = param.optInt(StringDecryptor.decrypt(""));
                Intent i = new Intent();
                i.putExtra(StringDecryptor.decrypt(""), adId);
                i.putExtra(StringDecryptor.decrypt(""), param.optString(StringDecryptor.decrypt("")));

                String url = param.optString(StringDecryptor.decrypt(""));
                i.putExtra(StringDecryptor.decrypt(""), url);

                i.putExtra(StringDecryptor.decrypt(""), param.optBoolean(StringDecryptor.decrypt(""), true));
                i.putExtra(StringDecryptor.decrypt(""), param.optBoolean(StringDecryptor.decrypt(""), false));
                i.putExtra(StringDecryptor.decrypt(""), param.optBoolean(StringDecryptor.decrypt(""), false));
                i.putExtra(StringDecryptor.decrypt(""), param.optString(StringDecryptor.decrypt("")));
                i.putExtra(StringDecryptor.decrypt(""), param.optBoolean(StringDecryptor.decrypt(""), false));
                i.putExtra(StringDecryptor.decrypt(""), param.optBoolean(StringDecryptor.decrypt(""), false));
                i.putExtra(StringDecryptor.decrypt(""), param.optBoolean(StringDecryptor.decrypt(""), false));
                i.putExtra(StringDecryptor.decrypt(""), param.optBoolean(StringDecryptor.decrypt(""), false));
                i.putExtra(StringDecryptor.decrypt(""), param.optString(StringDecryptor.decrypt("")));
                i.putExtra(StringDecryptor.decrypt(""), param.optBoolean(StringDecryptor.decrypt(""), false));

                i.putExtra(StringDecryptor.decrypt(""), param.optString(StringDecryptor.decrypt("")));
                i.putExtra(StringDecryptor.decrypt(""), param.optString(StringDecryptor.decrypt("")));
                i.putExtra(StringDecryptor.decrypt(""), param.optString(StringDecryptor.decrypt("")));
                i.putExtra(StringDecryptor.decrypt(""), param.optString(StringDecryptor.decrypt("")));
                i.putExtra(StringDecryptor.decrypt(""), param.optString(StringDecryptor.decrypt("")));
                i.putExtra(StringDecryptor.decrypt(""), param.optString(StringDecryptor.decrypt("")));

                i.putExtra(StringDecryptor.decrypt(""), param.optBoolean(StringDecryptor.decrypt(""), true));
                i.putExtra(StringDecryptor.decrypt(""), param.optBoolean(StringDecryptor.decrypt(""), true));

                String advposId = param.optString(StringDecryptor.decrypt(""));
                String copyId = param.optString(StringDecryptor.decrypt(""));
                i.putExtra(StringDecryptor.decrypt(""), advposId);
                i.putExtra(StringDecryptor.decrypt(""), copyId);

                // The raw url stays as its own extra, while this variant carries the ad position
                // and copy ids attached by AdUrlUtils.
                String appendParamUrl = AdUrlUtils.appendAdPathToUrl(url, new XYAdPath(advposId, copyId));
                i.putExtra(StringDecryptor.decrypt(""), appendParamUrl);

                // The context may not be an Activity, and starting an activity from a non-Activity
                // context requires a new task.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // No default is given, so a missing key yields false.
                i.putExtra(StringDecryptor.decrypt(""), param.optBoolean(StringDecryptor.decrypt("")));

                // Added after the fixed keys: further data from the parameter object and the url
                // again under one more key.
                H5Launcher.putJsonExtras(i, param);
                H5Launcher.putExtra(i, StringDecryptor.decrypt(""), url);

                i.setClass(context, WallpaperCommonWebActivity.class);
                context.startActivity(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
