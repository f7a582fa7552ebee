/*
 * Stores the ad config loader's verdict in the config's enabledOverride, then schedules
 * ProfileApplyRunnable on the UI thread to finish applying that config.
 */
package unnamed;

public class ProfileCallback implements AdConfigLoader.AdConfigCallback {
    public final RequestConfig2 config;
    public final UserSessionManager2 manager;

    public ProfileCallback(UserSessionManager2 userSessionManager2, RequestConfig2 result) {
        this.manager = userSessionManager2;
        this.config = result;
    }

    @Override
    public void onResult(boolean z) {
        this.config.enabledOverride = z;
        ThreadUtils2.runOnUiThread(new ProfileApplyRunnable(this, z));
    }
}
