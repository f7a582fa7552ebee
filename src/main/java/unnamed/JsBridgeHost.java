package unnamed;

/**
 * 持有要注入网页的 JS 接口对象 (WebViewLoadTask 把它注入 WebView)
 */
public class JsBridgeHost {

    public final Object jsInterface;

    public JsBridgeHost(Object jsInterface) {
        this.jsInterface = jsInterface;
    }
}
