package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * ECPM 服务的实现
 */
@Route(path = "/toolecpm/ecpm")
public class EcpmServiceImpl implements EcpmProviderExporter {

    @Override
    public void init(Context context) {
    }

    @Override
    public String getPath() {
        return EcpmManager.getInstance().getPath();
    }

    @Override
    public EventTracker2 getConfig() {
        return EcpmManager.getInstance().getTracker();
    }

    @Override
    public String getKey() {
        return EcpmManager.getInstance().getKey();
    }

    @Override
    public boolean isEnabled() {
        return EcpmManager.getInstance().isEnabled();
    }

    @Override
    public String getUrl() {
        return EcpmManager.getInstance().getUrl();
    }

    @Override
    public boolean isDebugMode() {
        return EcpmManager.getInstance().isDebugMode();
    }

    @Override
    public String getToken() {
        return EcpmManager.getInstance().getToken();
    }
}
