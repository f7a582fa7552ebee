package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.telravik.tool.network.response.IResponse;

/**
 * 启动时拉取远程配置, 把下发的镜像域名和设备标识交给 WallPaperLinkHelper
 */
public class LauncherAppReporter {

    public static void loadRemoteConfig(Activity activity) {
        ApiService.getInstance().fetchConfig(new IResponse<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                if (data == null) {
                    return;
                }
                String mirrorHost = data.getString(StringDecryptor.decrypt(""));
                if (!TextUtils.isEmpty(mirrorHost)) {
                    WallPaperLinkHelper.INSTANCE.setMirrorHost(mirrorHost);
                }
                String deviceKey = data.getString(StringDecryptor.decrypt(""));
                if (!TextUtils.isEmpty(deviceKey)) {
                    WallPaperLinkHelper.INSTANCE.setDeviceKey(deviceKey);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                Logger2.logPairInfo(StringDecryptor.decrypt(""), code + StringDecryptor.decrypt("") + msg);
            }
        });
    }
}
