/*
 * Receives a slot config load's outcome: the parsed bean, or an error code and message.
 */
package unnamed;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

/**
 * 广告位配置的加载结果
 */
public interface AdLoadCallback2 {

    void onSuccess(PositionConfigBean bean);

    void onFailure(int code, String msg);
}
