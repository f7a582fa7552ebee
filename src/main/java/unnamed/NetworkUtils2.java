/*
 * Static connectivity checks for Android. isNetworkAvailable asks ConnectivityManager for the
 * active network and reports its availability, returning false for a null context, a missing
 * service or no active network. hasNetworkInterface scans all network interfaces for either of two
 * fixed names.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class NetworkUtils2 {

    /**
     * 获取当前网络是否可用
     */
    public static boolean isNetworkAvailable(Context pContext) {
        if (pContext == null) {
            return false;
        }
        ConnectivityManager connectivity = (ConnectivityManager) pContext
                .getSystemService(StringDecryptor.decrypt(""));
        if (connectivity != null) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null) {
                return info.isAvailable();
            }
        }
        return false;
    }

    /**
     * 是否存在指定名称的网络接口
     */
    public static boolean hasNetworkInterface() {
        // Any failure while listing interfaces, including a null enumeration rejected by
        // Collections.list, is caught and reported as false.
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                if (intf.getName().equals(StringDecryptor.decrypt(""))
                        || intf.getName().equals(StringDecryptor.decrypt(""))) {
                    return true;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return false;
    }
}
