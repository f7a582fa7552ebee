/*
 * Offers a chained setup API for LiveEventBus. Each setter changes the shared LiveEventBusCore
 * configuration and returns this, so calls can be chained. Because every call writes to the core
 * singleton, settings hold for the whole bus, not just this object. init gives the application
 * context to both AppUtils and the core config.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.jeremyliao.liveeventbus.core.LiveEventBusCore;
import com.jeremyliao.liveeventbus.utils.AppUtils;

public class LiveEventBusConfig {

    /**
     * 是否开启日志控制台打印
     *
     * @param enable 是否打印日志
     * @return 返回当前配置对象
     */
    public LiveEventBusConfig setLogEnabled(boolean enable) {
        LiveEventBusCore.get().config().enableLogger(enable);
        return this;
    }

    /**
     * The given LogSink2 becomes the core's logger for bus log output.
     */
    public LiveEventBusConfig setConfigListener(@NonNull LogSink2 logSink2) {
        LiveEventBusCore.get().config().setLogger(logSink2);
        return this;
    }

    /**
     * 作用范围设置，即是否跨生命周期
     *
     * @param lifecycleObserverAlwaysActive 是否跨生命周期
     */
    public LiveEventBusConfig setLifecycleEnabled(boolean lifecycleObserverAlwaysActive) {
        LiveEventBusCore.get().config().lifecycleObserverAlwaysActive(lifecycleObserverAlwaysActive);
        return this;
    }

    /**
     * 作用范围设置，
     *
     * @param enabled 是否广播
     */
    public LiveEventBusConfig setBroadcastEnabled(boolean enabled) {
        // The flag is passed to the core config's autoClear setting.
        LiveEventBusCore.get().config().autoClear(enabled);
        return this;
    }

    public LiveEventBusConfig init(Context application) {
        // AppUtils and the core config each get the same context here.
        AppUtils.init(application);
        LiveEventBusCore.get().config().setContext(application);
        return this;
    }
}
