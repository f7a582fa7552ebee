/*
 * Opens web pages through WebPageLauncher, all with the same flag arguments. Two helpers take a
 * URL from the caller, and two build the URL from decoded host strings.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public class DialogLauncher {

    public static void showActivityDialog(Activity context, String url) {
        // Passes the Activity to the Context-based helper, so the page opens through
        // openWebViewWithJs.
        showDialogWith(context, url, false);
    }

    public static void showContextDialog(Context context, String url, boolean isActivity) {
        WebPageLauncher.startWebActivity(context, url, true, false, "", true, false);
    }

    public static void showStartupDialog(Context context) {
        String webpageHost = StringDecryptor.decrypt("");
        // On the test network the host is replaced by a second decoded host.
        if (EnvironmentFlags.isTestNetwork()) {
            webpageHost = StringDecryptor.decrypt("");
        }

        String startupUrl;
        // Legacy versions open the bare host, and every other version appends a decoded path to
        // it.
        if (VersionGate.isAnyLegacyVersion() || VersionGate.isVersion110712Legacy()) {
            startupUrl = webpageHost;
        } else {
            startupUrl = webpageHost + StringDecryptor.decrypt("");
        }
        WebPageLauncher.startWebActivity(context, startupUrl, true, false, "", true, false);
    }

    public static void showAltDialog(Context context) {
        String webpageHost = StringDecryptor.decrypt("");
        // The test network uses its own decoded URL; otherwise the host itself is opened.
        String altUrl = EnvironmentFlags.isTestNetwork()
                ? StringDecryptor.decrypt("")
                : webpageHost;
        WebPageLauncher.startWebActivity(context, altUrl, true, false, "", true, false);
    }

    public static void showDialogWith(Context context, String url, boolean isActivity) {
        // Unlike the other helpers, this one goes through openWebViewWithJs rather than
        // startWebActivity.
        WebPageLauncher.openWebViewWithJs(context, url, true, false, "", true, false);
    }

}
