package unnamed;

import com.xiang.yun.common.base.common.account.UserInfoBean;

/**
 * 登录结果回调 (主线程)
 */
public interface LoginCallback {
    void onSuccess(UserInfoBean userInfo);

    void onFailure(String message);
}
