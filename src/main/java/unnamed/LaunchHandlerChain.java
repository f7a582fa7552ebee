/*
 * Builds a static, singly linked chain of every BaseModuleProtocolHandle that ServiceLoader finds,
 * in discovery order, and tryLaunch passes a URL to the first handler. The chain is shared by all
 * instances.
 */
package unnamed;

import android.content.Context;

import com.telravik.tool.web.BaseModuleProtocolHandle;

import java.util.Iterator;
import java.util.ServiceLoader;

public class LaunchHandlerChain extends AbstractLaunchHandler {
    private static BaseModuleProtocolHandle firstHandler;

    public static void initLaunchHandlers(Context context) {
        try {
            // Loads through the context's class loader so that service entries packaged with the
            // app are found.
            ServiceLoader<BaseModuleProtocolHandle> loader = ServiceLoader.load(BaseModuleProtocolHandle.class, context.getClassLoader());
            Iterator iterator = loader.iterator();
            BaseModuleProtocolHandle lastHandler = null;
            while (iterator.hasNext()) {
                BaseModuleProtocolHandle handler = (BaseModuleProtocolHandle) iterator.next();
                StringDecryptor.decrypt("");
                handler.getClass().getSimpleName();
                // On a second call firstHandler is already set, so the first new handler is not
                // linked to it and only later ones are linked to each other.
                if (firstHandler == null) {
                    firstHandler = handler;
                } else if (lastHandler != null) {
                    lastHandler.setNextLaunchHandle(handler);
                }
                lastHandler = handler;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean tryLaunch(Context context, String url) {
        BaseModuleProtocolHandle handler = firstHandler;
        // Returns false when initLaunchHandlers has not run or found no handler.
        if (handler == null) {
            return false;
        }
        return handler.doLaunch(context, url);
    }
}
