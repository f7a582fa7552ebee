/*
 * Records the ad config loader's verdict in the login item's flagged field, then queues
 * SessionApplyRunnable on the UI thread to complete the login.
 */
package unnamed;

public class SessionSwitchCallback implements AdConfigLoader.AdConfigCallback {
    public final UserLoginListener listener;
    public final ItemModel user;

    public SessionSwitchCallback(UserLoginListener loginListener, ItemModel info) {
        this.listener = loginListener;
        this.user = info;
    }

    @Override
    public void onResult(boolean z) {
        user.flagged = z;
        ThreadUtils2.runOnUiThread(new SessionApplyRunnable(this, z));
    }
}
