/*
 * Registered as an ARouter provider; only the second initialisation hook does work, setting up
 * launch handlers through LaunchHandlerChain, while the first does nothing.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(
        path = "/toolwebview/provider/webviewService"
)
public class WebViewServiceProvider implements ContextInitProvider {
    @Override
    public void init(Context context) {
    }

    @Override
    public void init2(Context context) {
        LaunchHandlerChain.initLaunchHandlers(context);
    }
}
