package unnamed;

import android.app.Application;

import com.tencent.mmkv.MMKV;

/**
 * 在 attachBaseContext 中登记 Application：键值存储（MMKV）和应用配置（EcpmManager）要在任何模块读取之前就绪
 */
public class ModuleInitializer {

    private static Application application;

    public static void register(Application app) {
        if (application != null) {
            return;
        }
        application = app;
        MMKV.initialize(app);
        EcpmManager.init(app);
    }

    public static Application getApplication() {
        return application;
    }
}
