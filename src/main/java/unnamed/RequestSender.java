/*
 * Both methods build a URL for one decrypted path with ApiParams, obtain a sender through
 * ServiceLocator.get2 and hand it the response callback; the constructor ignores its context.
 */
package unnamed;

import static unnamed.StringDecryptor.decrypt;

import android.content.Context;

import com.telravik.tool.network.response.IResponse;

public class RequestSender {
    public RequestSender(Context applicationContext) {
    }

    public void requestLong(IResponse<Long> response) {

        ServiceLocator.get2(ApiParams.buildPathUrl(decrypt(""))).send(response);
    }

    public void request(IResponse response) {

        ServiceLocator.get2(ApiParams.buildPathUrl(decrypt(""))).send(response);
    }

}
