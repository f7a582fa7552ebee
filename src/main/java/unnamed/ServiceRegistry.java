/*
 * Maps each service interface's canonical name to an implementation class name, and in init
 * creates every implementation by reflection, calls its init with the Application, and stores it
 * under the interface name for getService. init runs only while nothing is stored, so later calls
 * return at once. When the listed class cannot be loaded or built, a class named from the
 * interface name plus a fixed suffix is tried instead, and if that fails too an
 * IllegalStateException stops initialization.
 */
package unnamed;

import android.app.Application;

import androidx.annotation.NonNull;

import com.xiang.yun.common.base.services.IAliSdkService;
import com.xiang.yun.common.base.services.IInnerBuyService;
import com.xiang.yun.common.base.services.IModuleSceneAdService;
import com.xiang.yun.common.base.services.ISdkConfigService;
import com.xiang.yun.common.base.services.ISupportService;
import com.xiang.yun.common.base.services.IUserService;
import com.xiang.yun.common.base.services.IWeChatService;

import java.util.HashMap;
import java.util.Map;

/**
 * 组件Application中各服务注入
 */
public class ServiceRegistry {
    /**
     * Seven entries, one per imported service interface; the keys are canonical names so they
     * match the lookup in getService.
     */
    private static final Map<String, String> interfaceToImpl = new HashMap<>();

    static {
        interfaceToImpl.put(IModuleSceneAdService.class.getCanonicalName(), StringDecryptor.decrypt(""));
        interfaceToImpl.put(ISdkConfigService.class.getCanonicalName(), StringDecryptor.decrypt(""));
        interfaceToImpl.put(IUserService.class.getCanonicalName(), StringDecryptor.decrypt(""));
        interfaceToImpl.put(ISupportService.class.getCanonicalName(), StringDecryptor.decrypt(""));
        interfaceToImpl.put(IWeChatService.class.getCanonicalName(), StringDecryptor.decrypt(""));
        interfaceToImpl.put(IAliSdkService.class.getCanonicalName(), StringDecryptor.decrypt(""));
        interfaceToImpl.put(IInnerBuyService.class.getCanonicalName(), StringDecryptor.decrypt(""));
    }

    /**
     * Written only by init and read by getService; no locking is done around it.
     */
    private static final Map<String, ApplicationHolder> instances = new HashMap<>();

    @NonNull
    private static ApplicationHolder createInstance(String key) {
        String name = key + StringDecryptor.decrypt("");
        ApplicationHolder instance = null;
        try {
            Class<?> clz = Class.forName(name);
            // newInstance needs an accessible no-argument constructor, and a class that is not an
            // ApplicationHolder fails at the cast; both land in the catch below.
            instance = (ApplicationHolder) clz.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            // The message joins the fallback class name, the key and the cause's message.
            throw new IllegalStateException(StringDecryptor.decrypt("") + name
                    + StringDecryptor.decrypt("") + key
                    + StringDecryptor.decrypt("") + e.getMessage());
        }
        return instance;
    }

    @NonNull
    public static <T extends ApplicationHolder> T getService(Class<T> service) {
        // Returns null when init has not run or the interface was never registered; the cast to T
        // is unchecked.
        return (T) instances.get(service.getCanonicalName());
    }

    public static void init(Application application) {
        // A non-empty map means init already ran; if an earlier call threw part-way, the services
        // stored before the failure also prevent a retry.
        if (!instances.isEmpty()) return;

        // HashMap iteration order is unspecified, so the services are created and initialized in
        // no fixed order.
        for (Map.Entry<String, String> entry : interfaceToImpl.entrySet()) {
            String key = entry.getKey();
            String impl = entry.getValue();

            ApplicationHolder instance;
            try {
                Class<?> clz = Class.forName(impl);
                instance = (ApplicationHolder) clz.newInstance();
            } catch (Exception e) {
                AdLogger.logInfo(null, StringDecryptor.decrypt("") +
                        impl + StringDecryptor.decrypt(""));
                instance = createInstance(key);
            }
            // init runs before the instance is stored, so if it throws, that service stays
            // unregistered and the loop stops.
            instance.init(application);
            instances.put(key, instance);
        }
    }
}
