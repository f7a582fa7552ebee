/*
 * Opens a URI, built from a decoded prefix plus the given string, in any activity that can handle
 * it, and returns whether it started one.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;

public class IntentOpener {
    public static boolean openUri(String str) {
        Intent intent = new Intent();
        // The caller's string is appended as-is, without encoding.
        intent.setData(Uri.parse(StringDecryptor.decrypt("") + str));
        try {
            // If no activity resolves the intent, a toast is shown and false is returned. Any
            // exception during the lookup or the start gives the same result.
            if (intent.resolveActivity(Utils.getApp().getPackageManager()) != null) {
                ActivityUtils.startActivity(intent);
                return true;
            }
            ToastUtils.showShort(StringDecryptor.decrypt(""));
            return false;
        } catch (Exception unused) {
            ToastUtils.showShort(StringDecryptor.decrypt(""));
            return false;
        }
    }
}
