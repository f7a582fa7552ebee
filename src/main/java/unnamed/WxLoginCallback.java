/*
 * Receives three kinds of login outcome: a WxLoginResult, a WxUserLoginResult, and the raw OpenSDK
 * BaseResp.
 */
package unnamed;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xiang.yun.common.base.beans.wx.WxLoginResult;
import com.xiang.yun.common.base.beans.wx.WxUserLoginResult;

public interface WxLoginCallback {

    void onLogin(WxLoginResult result);

    void onUserLogin(WxUserLoginResult result);

    void onResp(BaseResp resp);

}
