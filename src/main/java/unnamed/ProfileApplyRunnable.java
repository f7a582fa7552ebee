/*
 * Hands a config result and the ad config loader's verdict, already on the UI thread, to
 * UserSessionManager2.applyConfig, boxing the flag as a Boolean.
 */
package unnamed;

public class ProfileApplyRunnable implements Runnable {
    public final ProfileCallback callback;
    public final boolean flag;

    public ProfileApplyRunnable(ProfileCallback profileCallback, boolean z) {
        this.callback = profileCallback;
        this.flag = z;
    }

    @Override
    public void run() {
        ProfileCallback profileCallback = callback;
        UserSessionManager2.applyConfig(profileCallback.manager, profileCallback.config, flag ? Boolean.TRUE : Boolean.FALSE);
    }
}
