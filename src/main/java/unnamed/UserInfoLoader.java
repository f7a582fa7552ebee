/*
 * Fetches the user profile through ApiService and passes the success data, or the failure code and
 * message, unchanged to a caller's Object-typed IResponse.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.telravik.tool.network.response.IResponse;

/**
 * 拉取用户状态(未登录用户启动时判断是否展示活动页)
 */
public class UserInfoLoader {

    public static void loadUserStatus(IResponse<Object> response) {
        ApiService.getInstance().fetchUserProfile(new IResponse<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                response.onSuccess(data);
            }

            @Override
            public void onFailure(String code, String msg) {
                response.onFailure(code, msg);
            }
        });
    }
}
