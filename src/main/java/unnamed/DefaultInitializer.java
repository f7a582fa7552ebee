/*
 * start sets up ServiceLocator, registers RouteTables and then initializes ARouter, all with the
 * application and in that order.
 */
package unnamed;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 非主进程初始化：只准备路由与网络层上下文
 */
public class DefaultInitializer extends ProcessInitializer {

    public DefaultInitializer(Application application) {
        super(application);
    }

    @Override
    public void start() {
        ServiceLocator.init(application);
        RouteTables.register();
        ARouter.init(application);
    }
}
