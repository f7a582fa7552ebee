/*
 * Adds the SIM card's country ISO code, read from the telephony system service, to the collected
 * JSON under "sim_region", and always reports that collection succeeded.
 */
package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.json.JSONException;
import org.json.JSONObject;

public class SimRegionParam extends BaseCollector {
    public final Context context;

    public SimRegionParam(Context context) {
        super(true, false);
        this.context = context;
    }

    @Override
    public boolean collect(JSONObject object) throws JSONException {
        SyncConfig.putString(object, "sim_region", ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimCountryIso());
        return true;
    }
}
