/*
 * Writes a flag into a JSON payload when a global device setting reported by DeviceInfo3 is
 * enabled, and logs the value.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class NewUserModeCollector extends BaseCollector {

    public Context context;

    public NewUserModeCollector(Context context) {
        super(true, false);
        this.context = context;
    }

    @SuppressLint("MissingPermission")
    @Override
    public boolean collect(JSONObject jsonObject) throws JSONException {
        boolean newUserMode = DeviceInfo3.isGlobalSettingEnabled(context);
        // The key is written only when the setting is on, so a disabled setting leaves no key at
        // all.
        if (newUserMode){
            jsonObject.put("new_user_mode",1);
        }
        // Logs on every call in debug mode, otherwise only when the setting is on.
        if (AppLogger.debug || newUserMode){
            AppLogger.log("new user mode = "+newUserMode,null);
        }
        // Returns true whether or not a key was written.
        return true;
    }
}
