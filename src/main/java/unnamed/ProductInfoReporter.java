/*
 * Reports device information to the server. It encrypts the JSON from AppInfo with AesCipher3 and
 * builds a URL from the CDN base, an endpoint, the ciphertext, a product-id parameter name and the
 * product id from the network service. The request is sent through ServiceLocator.get2, and
 * success or failure is only logged. Exceptions thrown while the URL is being built are caught and
 * printed, so reportProductInfo never reports a failure to its caller.
 */
package unnamed;

import android.content.Context;

import com.telravik.tool.network.response.IResponse;

import org.json.JSONObject;

/**
 * 产品信息上报工具类
 * 负责向服务器上报设备信息
 */
public class ProductInfoReporter {
    
    private Context context;
    private static ProductInfoReporter instance;
    
    private ProductInfoReporter(Context context) {
        // Only the application context is kept, so the singleton does not hold the caller's
        // Activity or other short-lived context.
        this.context = context.getApplicationContext();
    }
    
    public static ProductInfoReporter getInstance(Context context) {
        if (instance == null) {
            synchronized (ProductInfoReporter.class) {
                if (instance == null) {
                    instance = new ProductInfoReporter(context);
                }
            }
        }
        return instance;
    }
    
    /**
     * 上报产品信息到服务器
     * 采集设备信息，加密后拼入请求URL上报
     */
    public void reportProductInfo() {
        try {
            // 构建请求URL
            String baseUrl = ApiParams.buildCdnUrl(StringDecryptor.decrypt(""));
            String endpoint = StringDecryptor.decrypt("");

            // 获取设备信息JSON并加密
            JSONObject deviceInfo = AppInfo.getDeviceInfo(context);
            String aesKey = StringDecryptor.decrypt("");
            String encryptedData = AesCipher3.getInstance()
                    .encryptWithDefaultKey(deviceInfo, aesKey);

            // 拼接完整的请求URL
            String prdIdParam = StringDecryptor.decrypt("");
            String prdId = ServiceLocator2.getInstance()
                    .getNetworkService().getPrdId();
            // The encrypted data is placed directly between the endpoint and the product-id
            // parameter name, with the product id value last.
            String fullUrl = baseUrl + endpoint + encryptedData + prdIdParam + prdId;

            // 发送请求
            ServiceLocator.get2(fullUrl)
                .execute(new IResponse<Object>() {
                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        String errorLog = StringDecryptor.decrypt("") +
                                         errorCode + StringDecryptor.decrypt("") + errorMsg;
                        Logger2.printDebug(errorLog);
                    }
                    
                    @Override
                    public void onSuccess(Object response) {
                        String successMsg = StringDecryptor.decrypt("");
                        Logger2.printDebug(successMsg);
                    }
                });
        } catch (Exception e) {
            // Failures reported through the IResponse callback go to onFailure. This catch only
            // handles exceptions thrown while building or starting the request.
            e.printStackTrace();
        }
    }
}
