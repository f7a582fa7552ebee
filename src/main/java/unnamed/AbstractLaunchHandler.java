/*
 * Subclasses decide for each url whether to open it; the boolean reports whether they did.
 */
package unnamed;

import android.content.Context;

/**
 * 按协议打开页面的处理者: 能处理时打开并返回 true
 */
public abstract class AbstractLaunchHandler {

    public abstract boolean tryLaunch(Context context, String url);
}
