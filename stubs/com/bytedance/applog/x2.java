// Stand-in for the obfuscated network helper of Volcengine/Rangers AppLog (com.bytedance.applog.x2), which no
// registry serves: oOoOoO(Context) tells whether a network is available (HttpPostTask asks before posting).
package com.bytedance.applog;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class x2 {
    public static boolean oOoOoO(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
