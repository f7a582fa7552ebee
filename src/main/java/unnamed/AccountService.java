/*
 * A routed provider whose status query hands its result to StatusCallback instead of returning it.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.template.IProvider;

import org.json.JSONObject;

/**
 * ServiceLocator2 按路由取得的服务
 */
public interface AccountService extends IProvider {

    /** 查询账号状态，结果（查询失败时为 null）交给回调 */
    void queryStatus(StatusCallback callback);

    interface StatusCallback {
        void onStatus(@Nullable JSONObject status);
    }
}
