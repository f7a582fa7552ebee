/*
 * Handles a jump request whose payload is a JSON string. It reads a target-type field, and when
 * that equals one specific decrypted value it opens a web activity with a nested JSON object; that
 * type returns true and every other case returns false.
 */
package com.wp.host.scenead;

import android.content.Context;
import android.text.TextUtils;

import com.telravik.tool.web.BaseModuleProtocolHandle;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecryptor;
import unnamed.WebActivityLauncher;

public class LaunchOwnerJumpProtocolHandle extends BaseModuleProtocolHandle {

    @Override
    public boolean doLaunchSelf(Context context, String jsonData) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(jsonData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Malformed JSON is caught above and leaves jsonObject null, which is reported as not
        // handled.
        if(jsonObject == null){
            return false;
        }
        String targetType = jsonObject.optString(StringDecryptor.decrypt(""));
        if(TextUtils.isEmpty(targetType)){
            return false;
        }
        if(targetType.equals(StringDecryptor.decrypt(""))){
            JSONObject targetJson = jsonObject.optJSONObject(StringDecryptor.decrypt(""));
            if(targetJson != null){
                WebActivityLauncher.launchWebActivity(context,targetJson);
            }
            // Returns true even when the nested object is missing, so the request counts as
            // handled although nothing is launched.
            return true;
        }
        return false;
    }
}
