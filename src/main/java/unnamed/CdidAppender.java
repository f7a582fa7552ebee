/*
 * Adds a cdid field to a JSON payload, taking the id from the device identity held by the given
 * device info.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据收集者：拼接 cdid
 */
public final class CdidAppender extends BaseCollector {

    public final DeviceInfo2 mDeviceInfo;

    public CdidAppender(DeviceInfo2 deviceInfo) {
        super(true, false);
        mDeviceInfo = deviceInfo;
    }

    @Override
    public boolean collect(JSONObject json) throws JSONException {
        // 拼接 cdid
        String cdid = DeviceIdHelper.deviceId.get(mDeviceInfo.deviceIdentity);
        // A null or empty id leaves the JSON untouched and returns false, so the caller can tell
        // that nothing was added.
        if (!TextUtils.isEmpty(cdid)) {
            json.put("cdid", cdid);
            return true;
        }
        return false;
    }
}
