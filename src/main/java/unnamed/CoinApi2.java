/*
 * Static entry points for coin features that pass their arguments to the CoinRepository singleton,
 * with results and failures returned through the supplied SuccessCallback2 and ErrorCallback2.
 * None of the forwarding methods returns a value or does work of its own, except for two kinds of
 * logic. The two operate-coin methods convert a zero amount before forwarding. storeIntFlag and
 * storeBoolFlag build a JSON request around AdRequestParams.getApiBaseUrl() and hand it to
 * SdkCore.openInternalPage.
 */
package unnamed;

import android.content.Context;

import com.xiang.yun.component.beans.CoinConfig;
import com.xiang.yun.component.beans.OperateCoinInfo;
import com.xiang.yun.component.beans.UserCoinInfo;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CoinApi2 {
    /**
     * Passes key and type straight to getCoinDetail, so any validation or caching belongs to
     * CoinRepository.
     */
    public static void queryTaskJson(String key, int type, SuccessCallback2<JSONObject> onSuccess, ErrorCallback2 onError) {
        CoinRepository.getInstance().getCoinDetail(key, type, onSuccess, onError);
    }

    public static void fetchCoinConfig(String key, SuccessCallback2<CoinConfig> onSuccess, ErrorCallback2 onError) {
        CoinRepository.getInstance().getCoinConfig(key, onSuccess, onError);
    }

    /**
     * Forwards with a null extra, so the zero-amount rule of reportOperateCoinWithExtra applies
     * here too.
     */
    public static void reportOperateCoin(String key, int type, double amount, SuccessCallback2<OperateCoinInfo> onSuccess, ErrorCallback2 onError) {
        reportOperateCoinWithExtra(key, type, amount, (String)null, onSuccess, onError);
    }

    public static void submitRequest(String key, String value, SuccessCallback2<ErrorMapper> onSuccess, ErrorCallback2 onError) {
        CoinRepository.getInstance().submitTask(key, value, onSuccess, onError);
    }

    public static void fetchJsonList(String key, SuccessCallback2<JSONArray> onSuccess, ErrorCallback2 onError) {
        CoinRepository.getInstance().getBanners(key, onSuccess, onError);
    }

    // A zero amount is sent as null.
    public static void reportOperateCoinWithExtra(String key, int type, double amount, String extra, SuccessCallback2<OperateCoinInfo> onSuccess, ErrorCallback2 onError) {
        // The comparison is exact, so -0.0 also counts as zero (0.0 == -0.0 is true), while a tiny
        // value such as 1e-9 is forwarded as a real amount.
        if (amount == 0.0D) {
            CoinRepository.getInstance().operateCoinWithTag(key, type, (Double)null, extra, onSuccess, onError);
        } else {
            // The primitive amount is autoboxed to the Double parameter that the null branch also
            // fills.
            CoinRepository.getInstance().operateCoinWithTag(key, type, amount, extra, onSuccess, onError);
        }

    }

    /**
     * Unlike submitRequest, the type comes first and the call goes to reportTask instead of
     * submitTask.
     */
    public static void postCoinRequest(int type, String key, String value, SuccessCallback2<ErrorMapper> onSuccess, ErrorCallback2 onError) {
        CoinRepository.getInstance().reportTask(type, key, value, onSuccess, onError);
    }

    // A zero amount is sent as null.
    public static void reportCoinOperation(String key, int type, double amount, SuccessCallback2<OperateCoinInfo> onSuccess, ErrorCallback2 onError) {
        if (amount == 0.0D) {
            // Same zero rule as reportOperateCoinWithExtra, but this path calls operateCoin, which
            // takes no extra tag.
            CoinRepository.getInstance().operateCoin(key, type, (Double)null, onSuccess, onError);
        } else {
            CoinRepository.getInstance().operateCoin(key, type, amount, onSuccess, onError);
        }

    }

    /**
     * The parameter named data is the success callback that receives the config list.
     */
    public static void fetchCoinList(SuccessCallback2<List<CoinConfig>> data , ErrorCallback2 onError) {
        CoinRepository.getInstance().getCoinConfigList(data, onError);
    }

    public static void fetchUserCoinInfo(String key, SuccessCallback2<UserCoinInfo> onSuccess, ErrorCallback2 onError) {
        CoinRepository.getInstance().getUserCoin(key, onSuccess, onError);
    }

    public static void fetchJsonArrayByKey(String key, SuccessCallback2<JSONArray> onSuccess, ErrorCallback2 onError) {
        CoinRepository.getInstance().getTaskList(key, onSuccess, onError);
    }

    public static void fetchJsonArrayByTag(String key, SuccessCallback2<JSONArray> onSuccess, ErrorCallback2 onError) {
        CoinRepository.getInstance().getRecords(key, onSuccess, onError);
    }

    public static void storeIntFlag(Context context, String path) {
        try {
            // The outer object gets one fixed entry plus a nested params object, and params is
            // filled only after it is attached. The request is serialized just once, at
            // openInternalPage, after every put has run.
            JSONObject request = new JSONObject();
            JSONObject params = new JSONObject();
            request.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            request.put(StringDecryptor.decrypt(""), params);
            StringBuilder stringBuilder = new StringBuilder();
            // The page URL is the API base URL, then a fixed segment, then the caller's path, with
            // no separator added between them.
            params.put(StringDecryptor.decrypt(""), stringBuilder.append(AdRequestParams.getApiBaseUrl()).append(StringDecryptor.decrypt("")).append(path).toString());
            params.put(StringDecryptor.decrypt(""), 1);
            SdkCore.openInternalPage(context, request.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the same request as storeIntFlag; the only difference is that the last params entry
     * is the boolean true instead of the int 1.
     */
    public static void storeBoolFlag(Context context, String path) {
        try {
            JSONObject request = new JSONObject();
            JSONObject params = new JSONObject();
            request.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            request.put(StringDecryptor.decrypt(""), params);
            StringBuilder stringBuilder = new StringBuilder();
            params.put(StringDecryptor.decrypt(""), stringBuilder.append(AdRequestParams.getApiBaseUrl()).append(StringDecryptor.decrypt("")).append(path).toString());
            params.put(StringDecryptor.decrypt(""), true);
            SdkCore.openInternalPage(context, request.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
