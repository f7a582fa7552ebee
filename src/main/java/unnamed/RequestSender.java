package unnamed;

import static unnamed.ApiUrls.apiUrl;
import static unnamed.StringCipher.decrypt;

import android.content.Context;

import com.telravik.tool.network.response.IResponse;

public class RequestSender {
    public RequestSender(Context applicationContext) {
    }

    public void requestLong(IResponse<Long> response) {

        ServiceLocator.get2(apiUrl(decrypt(""))).send(response);
    }

    public void request(IResponse response) {

        ServiceLocator.get2(apiUrl(decrypt(""))).send(response);
    }

}
