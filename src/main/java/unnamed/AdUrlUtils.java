/*
 * Adds the two segments of an ad path to outgoing data, either as fields inside a nested object of
 * a JSON string or as two query parameters on a URL. Both methods read the same pair of getters,
 * and their keys come from decoded constants.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.xiang.yun.common.base.common.ad.XYAdPath;

import org.json.JSONException;
import org.json.JSONObject;

public class AdUrlUtils {

    /**
     * 将AdPath附加到JSON字符串中
     * @param jsonString 原始JSON字符串
     * @param adPath 广告路径对象
     * @return 包含广告参数的JSON字符串
     */
    public static String attachAdPathToJson(String jsonString, XYAdPath adPath) {
        try {
            String paramKey = StringDecryptor.decrypt("");
            JSONObject root = new JSONObject(jsonString);
            // An existing nested object under that key is reused so its other fields are kept; a
            // missing one is created.
            JSONObject data = root.optJSONObject(paramKey);
            if (data ==null) {
                data = new JSONObject();
            }

            // 从adPath对象获取参数值
            String fVal = adPath.getFirstSegment();
            String gVal = adPath.getSecondSegment();

            // 添加广告参数
            data.put(StringDecryptor.decrypt(""), fVal);
            data.put(StringDecryptor.decrypt(""), gVal);
            root.put(paramKey, data);
            jsonString = root.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonString;
    }

    /**
     * 将AdPath附加到URL中
     * @param originalUrl 原始URL字符串
     * @param adPath 广告路径对象
     * @return 包含广告参数的完整URL字符串
     */
    public static String appendAdPathToUrl(String originalUrl, XYAdPath adPath) {
        // Null or empty URLs are returned as they are instead of being parsed.
        if (TextUtils.isEmpty(originalUrl)) {
            return originalUrl;
        }
        Uri uri = Uri.parse(originalUrl);
        Uri.Builder builder = uri.buildUpon();

        // 从adPath对象获取参数值
        builder.appendQueryParameter(StringDecryptor.decrypt(""), adPath.getFirstSegment());
        builder.appendQueryParameter(StringDecryptor.decrypt(""), adPath.getSecondSegment());

        return builder.toString();
    }

}
