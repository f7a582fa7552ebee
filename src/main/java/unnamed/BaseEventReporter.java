/*
 * Abstract event sender: subclasses implement sendEvent, and getAdService looks the ad-component
 * service up in ServiceRegistry again on every call.
 */
package unnamed;

import android.content.Context;

import com.xiang.yun.common.base.services.IModuleSceneAdService;

import org.json.JSONObject;

/**
 * 统计事件上报器的基类
 */
public abstract class BaseEventReporter {

    /**
     * 广告组件服务: 环境、产品、请求头
     */
    public IModuleSceneAdService getAdService() {
        return ServiceRegistry.getService(IModuleSceneAdService.class);
    }

    /**
     * 上报一个事件
     */
    public abstract void sendEvent(Context context, String event, JSONObject jsonObject);
}
