/*
 * Singleton that answers a stored boolean state and falls back to the server through
 * StatusRequest. checkLoginState calls back with true at once when the stored mark is set.
 * Otherwise it calls requestInactive, and handleCheckResult saves three returned values through
 * saveState before calling back. registerLogoutHint chains a StopHintManager stop request into
 * this check and starts LogoutHintActivity when the check yields true.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.android.volley.Response;
import com.xiang.yun.component.activities.LogoutHintActivity;

import org.json.JSONObject;

public class UserSessionManager {
    
    private static final String KEY_SESSION = StringDecryptor.decrypt("");
    
    /**
     * volatile is needed for the double-checked locking in getInstance to publish a fully built
     * instance.
     */
    private static volatile UserSessionManager sInstance;
    private final StatusRequest apiClient;

    private UserSessionManager(Context ctx) {
        // The application context is kept, so the singleton does not hold on to an activity.
        apiClient = new StatusRequest(ctx.getApplicationContext());
    }

    /**
     * Only the first caller's context is used; the contexts passed by later callers are ignored.
     */
    public static UserSessionManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (UserSessionManager.class) {
                if (sInstance == null) {
                    sInstance = new UserSessionManager(context);
                }
            }
        }
        return sInstance;
    }

    public boolean isLoggedIn() {
        return new KeyValueStore(SdkCore.getApplication(), StringDecryptor.decrypt(""))
                .getBoolean(StringDecryptor.decrypt(""), false);
    }

    public void registerLogoutHint(final Activity activity) {
        StopHintManager.getInstance().requestStop(new SessionListener() {

            @Override
            public void onSessionResult(boolean loggedOut) {
                // Only a false result goes on to the login check; true ends the hint flow here.
                if (loggedOut) {
                    return;
                }
                UserSessionManager.this.checkLoginState(loggedIn -> {
                    if (loggedIn) {
                        LogoutHintActivity.start(activity);
                    }
                });
            }

            @Override
            public void onSessionStart() {

            }
        });
    }

    public void checkLoginState(LogoutCallback callback) {
        final KeyValueStore preferences = new KeyValueStore(SdkCore.getApplication(), StringDecryptor.decrypt(""));
        final boolean loginMark = preferences.getBoolean(StringDecryptor.decrypt(""), false);
        if (loginMark) {
            callback.onResult(true);
        } else {
            // The error listener is null, so if the request fails the callback is never called.
            apiClient.requestInactive(response -> handleCheckResult(callback, response), null);
        }
    }

    private void handleCheckResult(LogoutCallback callback, JSONObject obj) {
        // Missing fields default to false. The timestamp is kept only when the first flag is true
        // and is otherwise saved as 0. For example, a first flag of true with timestamp 123 saves
        // 123 and calls back with true.
        final boolean isUnbinding = obj.optBoolean(StringDecryptor.decrypt(""), false);
        final boolean isExpired = obj.optBoolean(StringDecryptor.decrypt(""), false);
        final long expireTimestamp = isUnbinding ? obj.optLong(StringDecryptor.decrypt(""), 0L) : 0L;
        saveState(isUnbinding, isExpired, expireTimestamp);
        // The callback receives the first response flag, not the stored mark.
        callback.onResult(isUnbinding);
    }

    /**
     * Opens the store on each call and writes the two flags and the timestamp under three separate
     * keys.
     */
    public void saveState(boolean isRegister, boolean isExpired, long expiredTime) {
        final KeyValueStore preferences = new KeyValueStore(SdkCore.getApplication(), StringDecryptor.decrypt(""));
        preferences.putBoolean(StringDecryptor.decrypt(""), isRegister);
        preferences.putBoolean(StringDecryptor.decrypt(""), isExpired);
        preferences.putLong(StringDecryptor.decrypt(""), expiredTime);
    }

    public void requestUserInfo(Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        apiClient.requestActive(responseListener, errorListener);
    }

    public interface LogoutCallback {
        void onResult(boolean isLoggedIn);
    }

}
