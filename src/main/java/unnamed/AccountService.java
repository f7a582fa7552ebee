package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ServiceLocator2 按路由取得的服务
 */
public interface AccountService extends IProvider {
}
