/*
 * Offers an initialize hook that takes a context and an application; its body is empty.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

public class AppStarter {

    /**
     * 空实现
     */
    public static void initialize(Context context, Application application) {
    }
}
