/*
 * Takes a BaseResp and a WxLoginCallback; the method body does nothing with either.
 */
package unnamed;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public final class WxResponseHandler {

    public static void handleWxResponse(WxLoginCallback is, BaseResp baseResp) {
    }
}
