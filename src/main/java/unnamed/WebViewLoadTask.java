/*
 * A Runnable that injects the host's jsInterface into the held WebView through
 * WebViewUtils.injectBridge, so the injection can be posted to run later.
 */
package unnamed;

import android.webkit.WebView;

public class WebViewLoadTask implements Runnable  {
    public final JsBridgeHost target;
    public final WebView webView;

    @Override
    public void run() {
        WebViewUtils.injectBridge(this.webView, this.target.jsInterface);
    }

    public WebViewLoadTask(JsBridgeHost jsBridgeHost, WebView view) {
        this.target = jsBridgeHost;
        this.webView = view;
    }
}
