package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 本地存储服务（ServiceLocator2.getStorageService）
 */
public interface StorageService extends IProvider {
    boolean isFirstLaunch();

    boolean isUserActive();
}
