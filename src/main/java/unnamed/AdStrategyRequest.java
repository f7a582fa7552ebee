package unnamed;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.xiang.yun.common.base.services.IModuleSceneAdService;
import com.xiang.yun.component.beans.pb.AdAutoStrategyFileProto;
import com.xiang.yun.component.beans.pb.AdAutoStrategyProto;

import org.json.JSONObject;

/**
 * @description: 自动识别策略请求
 */
public class AdStrategyRequest extends BaseApiClient {

    public AdStrategyRequest(Context ctx) {
        super(ctx);
    }

    private String getFileName(boolean isNew) {
        if (isNew) {
            return StringDecryptor.decrypt("");
        }
        return StringDecryptor.decrypt("");
    }

    private String getRequestPath(boolean isNew) {
        if (isNew) {
            return StringDecryptor.decrypt("");
        }
        return StringDecryptor.decrypt("");
    }

    @Override
    public String getBasePath() {
        return StringDecryptor.decrypt("");
    }

    @Override
    public String buildUrl(String fileName) {
        return AdRequestParams.buildSignature(getHost(), getBasePath(), fileName);
    }

    public void requestStrategy(Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        String url = buildUrl(getFileName(false));

        JSONObject params = new JSONObject();
        ApiRequest request = ApiRequest.newBuilder(SdkCore.getApplication())
                .setUrl(url)
                .setParams(params)
                .setListener(successListener)
                .setShouldCache(false)
                .setErrorListener(errorListener)
                .setMethod(com.android.volley.Request.Method.POST)
                .setRetryPolicy(new DefaultRetryPolicy(
                        30000, 3, 1.0f)).build();
        request.send();
    }

    /**
     * 获取请求的base url地址。
     *
     * @return 返回server的地址
     */
    @Override
    public String getHost() {
        IModuleSceneAdService buz = ServiceRegistry.getService(IModuleSceneAdService.class);
        if(buz.getNetMode() == 0){
            return StringDecryptor.decrypt("");
        }
        return StringDecryptor.decrypt("");
    }


    public void requestStrategyFile(Response.Listener<AdAutoStrategyFileProto.AdAutoStrategyFileResponse> successListener, Response.ErrorListener errorListener) {
        String url = buildUrl(getFileName(true));
        AdAutoStrategyFileProto.AdAutoStrategyFileRequest.Builder builder = AdAutoStrategyFileProto.AdAutoStrategyFileRequest.newBuilder();
        ProtobufRequest<AdAutoStrategyFileProto.AdAutoStrategyFileResponse> request = ProtobufRequest.newBuilder(SdkCore.getApplication(), AdAutoStrategyFileProto.AdAutoStrategyFileResponse.getDefaultInstance())
                .setMessage(builder.build()).setUrl(url).setMethod(com.android.volley.Request.Method.POST).setListener(successListener).setErrorListener(errorListener).build();
        request.send();
    }

    public void requestStrategyProto(Response.Listener<AdAutoStrategyProto.AdAutoStrategyResponse> s, Response.ErrorListener error) {
        String url = buildUrl(getRequestPath(true));
        AdAutoStrategyProto.AdAutoStrategyRequest.Builder builder = AdAutoStrategyProto.AdAutoStrategyRequest.newBuilder();
        ProtobufRequest<AdAutoStrategyProto.AdAutoStrategyResponse> r = ProtobufRequest.newBuilder(SdkCore.getApplication(), AdAutoStrategyProto.AdAutoStrategyResponse.getDefaultInstance())
                .setMessage(builder.build()).setUrl(url).setMethod(com.android.volley.Request.Method.POST).setListener(s).setErrorListener(error).build();
        r.send();
    }

}
