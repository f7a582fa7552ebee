package unnamed;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 主进程初始化：网络层上下文、路由、Activity 生命周期分发
 */
public class MainProcessInitializer extends ProcessInitializer {

    public MainProcessInitializer(Application application) {
        super(application);
    }

    @Override
    public void start() {
        ServiceLocator.init(application);
        RouteTables.register();
        ARouter.init(application);
        ActivityLifecycleDispatcher.register(application);
        ActivityLifecycleDispatcher.addListener(ActivityLaunchGuard.getInstance());
    }
}
