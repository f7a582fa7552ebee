/*
 * Runs on the UI thread after the ad config loader answers for a login item, passing the
 * listener's manager, the item and the boxed flag to processLoginSuccess.
 */
package unnamed;

public class SessionApplyRunnable implements Runnable {
    public final SessionSwitchCallback callback;
    public final boolean flag;

    public SessionApplyRunnable(SessionSwitchCallback switchCallback, boolean z) {
        this.callback = switchCallback;
        this.flag = z;
    }

    @Override
    public void run() {
        SessionSwitchCallback switchCallback = callback;
        UserSessionManager2.processLoginSuccess(switchCallback.listener.manager, switchCallback.user, flag ? Boolean.TRUE : Boolean.FALSE);
    }
}
