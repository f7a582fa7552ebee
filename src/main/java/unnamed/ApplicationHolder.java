/*
 * Holds the Application given to init and hands back it and its context.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

public interface ApplicationHolder {
    Application getApplication();

    Context getApplicationContext();

    void init(Application application);

}
