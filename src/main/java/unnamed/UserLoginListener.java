/*
 * Handles a successful ad-head upload response: parses it into an ItemModel, reports the login
 * fields, waits for the ad strategy to load, then sends the item through the ad config loader when
 * one is configured, or straight to processLoginSuccess with a null flag.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.Response;

import org.json.JSONObject;

public class UserLoginListener implements Response.Listener<JSONObject> {
    public final UserSessionManager2 manager;

    public UserLoginListener(UserSessionManager2 userSessionManager2) {
        this.manager = userSessionManager2;
    }

    /**
     * A non-empty strategy string forces enabledByDefault on before dispatch; with no loader the
     * flag passed on stays null, so handleLoginSuccess stores no force flag.
     */
    private void saveTokenAndDispatch(ItemModel info, String str) {
        if (!TextUtils.isEmpty(str)) {
            info.enabledByDefault = true;
        }
        if (SdkCore.getConfig().getAdConfigLoader() != null) {
            SdkCore.getConfig().getAdConfigLoader().loadConfig(info, new SessionSwitchCallback(this, info));
        } else {
            UserSessionManager2.processLoginSuccess(this.manager, info, (Boolean) null);
        }
    }

    @Override
    public void onResponse(JSONObject jSONObject) {
        AdLogger.logChunkedWarning(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + jSONObject);
        ItemModel info = ConfigJsonParser.parseDetailConfig(jSONObject);
        info.statusCode = 200;
        String str = info.tag;
        boolean z = info.enabledByDefault;
        UserSessionManager2.logLoginStatus(manager, StringDecryptor.decrypt(""), str, z, info.errorCode, info.cacheable);
        AdStrategyManager2.getInstance().load(SdkCore.getApplication().getApplicationContext(), (s) -> {
            saveTokenAndDispatch(info, s);
        });
    }
}
