/*
 * Declares how a provider returns its enabled flag and name, and checks availability from a
 * Context.
 */
package unnamed;

import android.content.Context;

public interface AdConfigProvider {

    ProviderConfig getConfig(Context context);

    boolean checkAvailable(Context context);

    class ProviderConfig {
        public boolean enabled;
        public String name;
    }

}
