/*
 * Declares a single report call that sends a named event with JSON properties.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * 第三方统计接口: 应用可经 IModuleSceneAdService.getThirdPartyStatisticsClass() 提供自己的实现
 */
public interface AdLoaderSpec {

    void report(Context context, String eventName, JSONObject properties);
}
