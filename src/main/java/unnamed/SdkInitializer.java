/*
 * Two static init entry points, one per context type; both bodies are empty.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

public class SdkInitializer {

    public static void initSdkWithContext(Context applicationContext) {
    }

    public static void initSdkWithApplication(Application context) {
    }
}
