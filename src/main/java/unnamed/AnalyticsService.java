package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface AnalyticsService extends IProvider {

    String resolve(String event);
}
