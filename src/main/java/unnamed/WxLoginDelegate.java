/*
 * Relays login callbacks to whichever WxLoginCallback was last passed to setDelegate; onLogin and
 * onResp are dropped while no delegate is set, and onUserLogin is never forwarded.
 */
package unnamed;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xiang.yun.common.base.beans.wx.WxLoginResult;
import com.xiang.yun.common.base.beans.wx.WxUserLoginResult;

public class WxLoginDelegate implements WxLoginCallback {

    private WxLoginCallback delegate;

    public void setDelegate(WxLoginCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onLogin(WxLoginResult result) {
        if (delegate != null) {
            delegate.onLogin(result);
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        if (delegate != null) {
            delegate.onResp(resp);
        }
    }

    @Override
    public void onUserLogin(WxUserLoginResult result) {

    }
}
