/*
 * report ignores the context and properties and logs only the event name through AdLogger.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * 未配置第三方统计时的默认实现: 不转发到第三方, 只记日志
 */
public class DefaultStatistics implements AdLoaderSpec {

    @Override
    public void report(Context context, String eventName, JSONObject properties) {
        AdLogger.logMessage(StringDecryptor.decrypt(""), eventName);
    }
}
