/*
 * Lazily creates one shared AdLoaderSpec. It uses the class the ad service supplies when the
 * service has scene parameters and names such a class, and DefaultStatistics otherwise.
 */
package unnamed;

import com.xiang.yun.common.base.services.IModuleSceneAdService;

public class StatisticsProvider {
    private static volatile AdLoaderSpec instance;

    private static void createInstance() {
        IModuleSceneAdService service = ServiceRegistry.getService(IModuleSceneAdService.class);
        if (!service.isSceneAdParamEmpty() && service.getThirdPartyStatisticsClass() != null) {
            Class<? extends AdLoaderSpec> clazz = service.getThirdPartyStatisticsClass();
            try {
                // newInstance needs an accessible no-argument constructor; any failure falls
                // through to the default below.
                instance = clazz.newInstance();
                return;
            } catch (Exception ignored) {
            }
        }
        instance = new DefaultStatistics();
    }

    public static AdLoaderSpec getInstance() {
        // Double-checked locking: the volatile field publishes the fully built instance, and the
        // second check stops two threads from both creating one.
        if (instance == null) {
            synchronized (AdLoaderSpec.class) {
                if (instance == null) {
                    createInstance();
                }
            }
        }
        return instance;
    }
}
