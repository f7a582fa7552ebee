/*
 * Registers a fixed list of ARouter route classes once per process by calling LogisticsCenter's
 * private register method through reflection. Each class name is built from the routes package and
 * probed with Class.forName. Names that are not found are skipped, so a missing table does not
 * stop the others.
 */
package unnamed;

import java.lang.reflect.Method;

/**
 * 注册 ARouter 注解处理器生成的路由表（代替 arouter-register 插件在 LogisticsCenter.loadRouterMap 中注入的 register 调用）
 */
public class RouteTables {

    private static final String ROUTE_ROOT_PACKAGE = "com.alibaba.android.arouter.routes";
    private static final String[] TABLES = {
            // ARouter 自带的服务（拦截器服务、自动注入服务）
            "ARouter$$Root$$arouterapi",
            "ARouter$$Providers$$arouterapi",
            // 本应用
            "ARouter$$Root$$app",
            "ARouter$$Providers$$app",
            "ARouter$$Interceptors$$app",
    };

    private static boolean registered;

    public static synchronized void register() {
        if (registered) {
            return;
        }
        // The flag is set before the work starts, so a failed attempt is not retried on later
        // calls.
        registered = true;
        try {
            Method register = Class.forName("com.alibaba.android.arouter.core.LogisticsCenter").getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : TABLES) {
                String className = ROUTE_ROOT_PACKAGE + "." + table;
                try {
                    Class.forName(className);
                } catch (ClassNotFoundException e) {
                    continue;
                }
                register.invoke(null, className);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
