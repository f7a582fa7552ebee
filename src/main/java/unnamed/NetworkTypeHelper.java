/*
 * Maps the network type reported by NetworkUtils to a label produced by StringDecryptor.decrypt,
 * one label per listed case.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;

public class NetworkTypeHelper {
    public static String getNetworkTypeName(Context context) {
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        // NETWORK_UNKNOWN and NETWORK_NO have their own cases, separate from the default.
        switch (networkType) {
            case NETWORK_ETHERNET:
                return StringDecryptor.decrypt("");
            case NETWORK_WIFI:
                return StringDecryptor.decrypt("");
            case NETWORK_4G:
                return StringDecryptor.decrypt("");
            case NETWORK_3G:
                return StringDecryptor.decrypt("");
            case NETWORK_2G:
                return StringDecryptor.decrypt("");
            case NETWORK_UNKNOWN:
                return StringDecryptor.decrypt("");
            case NETWORK_NO:
                return StringDecryptor.decrypt("");
            // Any NetworkType constant not listed above gets this label.
            default:
                return StringDecryptor.decrypt("");
        }
    }
}
