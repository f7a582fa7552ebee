/*
 * Builds a server-to-server bid request from app, screen, network and device identifiers, and
 * returns the parsed bid response through a ResultCallback2. A config switch picks the transport.
 * One option posts a JSON body through a Volley queue and copies the reply field by field into a
 * GDTS2SBiddingBean.Resp. The other sends a protobuf Req through ProtobufRequest, which yields the
 * Resp directly. The JSON path catches failures while building, sending and parsing, and reports
 * each through onFailure. The single instance is bound to the application Context from SdkCore.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.googlecode.protobuf.format.JsonFormat;
import com.xiang.yun.component.beans.pb.GDTS2SBiddingBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BiddingRequester extends BaseApiClient {

    /**
     * Delegates to the holder, so the instance is created when SingletonHolder is first
     * initialized. The JVM's class initialization prevents a second one from being made.
     */
    public static BiddingRequester getInstance(){
        return SingletonHolder.getInstance();
    }

    public static class SingletonHolder{
        private static final BiddingRequester instance = new BiddingRequester();

        private SingletonHolder() {}

        public static BiddingRequester getInstance() {
            return instance;
        }
    }

    /**
     * Private, so the holder's field is the only instance. The application Context goes to
     * BaseApiClient, and sendProtobufBid later reads it through the inherited context field.
     */
    private BiddingRequester(){
        super(SdkCore.getApplication());
    }

    // Sends the bid as JSON through Volley when the switch is on, otherwise as protobuf
    public void requestBid(String appId, String slotId, String buyerId, String ua, ResultCallback2<GDTS2SBiddingBean.Resp> callback) {
        if (AdConfigManager.getInstance().isSwitchEnabled()) {
            buildAndSendVolleyBid(appId, slotId, buyerId, ua,callback);
        }else {
            sendProtobufBid(appId, slotId, buyerId, callback);
        }
    }

    /**
     * Returns null. Neither send path here reads it, because each one sets its own URL.
     */
    @Override
    public String getApiPath() {
        return null;
    }

    /**
     * Fills the BidRequest object, turns it into an org.json body and posts it with Volley. The
     * response listener rebuilds a protobuf Resp from the JSON, so callers get the same type the
     * protobuf path returns. The method returns before either listener runs.
     */
    private void buildAndSendVolleyBid(String appId, String slotId, String buyerId, String ua, ResultCallback2<GDTS2SBiddingBean.Resp> callback) {

        BidRequest request = new BidRequest();
        // The request id and the impression id come from separate getIdentifier calls.
        request.requestId = EventTracker3.getIdentifier();

        BidRequest.Impression impression = new BidRequest.Impression();
        impression.impId = EventTracker3.getIdentifier();
        impression.bidFloorCurrency = StringDecryptor.decrypt("");

        BidRequest.Impression.Video video = new BidRequest.Impression.Video();
        // Video size uses the app screen area, while the device height further down uses the full
        // screen height.
        video.height= ScreenUtils.getAppScreenHeight();
        video.width=ScreenUtils.getAppScreenWidth();

        impression.video = video;
        impression.tagId = slotId;

        List<BidRequest.Impression> impressions = new ArrayList<>();
        impressions.add(impression);
        request.impressions = impressions;

        BidRequest.App app = new BidRequest.App();
        app.appId = appId;
        app.bundle = AppUtils.getAppPackageName();
        app.name = AppUtils.getAppName();
        request.app = app;

        BidRequest.Device device = new BidRequest.Device();
        device.userAgent = DeviceInfo3.getWebUserAgent();
        device.height = ScreenUtils.getScreenHeight();
        device.width=ScreenUtils.getAppScreenWidth();

        // Maps the network type to a numeric code: ethernet 1, Wi-Fi 2, 2G 4, 3G 5, 4G 6, and any
        // other type 0. For example, a device on Wi-Fi sends connectionType 2. sendProtobufBid
        // repeats this table, so change both together.
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            device.connectionType = 1;
        }else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI){
            device.connectionType = 2;
        }else if (networkType == NetworkUtils.NetworkType.NETWORK_2G){
            device.connectionType = 4;
        }else if (networkType == NetworkUtils.NetworkType.NETWORK_3G){
            device.connectionType = 5;
        }else if (networkType == NetworkUtils.NetworkType.NETWORK_4G){
            device.connectionType = 6;
        }else {
            device.connectionType = 0;
        }

        // The IMEI is sent as ifa and its MD5 hash as didMd5, so both fields come from the same
        // value.
        device.ifa = DeviceInfo3.getImei(SdkCore.getApplication());
        device.didMd5 = Md5Utils.md5(device.ifa);
        device.ip = ua;

        BidRequest.Device.Geo geo = new BidRequest.Device.Geo();
        geo.country = StringDecryptor.decrypt("");
        device.geo = geo;
        device.make = Build.MANUFACTURER;
        device.model = Build.MODEL;
        device.os = StringDecryptor.decrypt("");
        device.osVersion = Build.VERSION.RELEASE;
        device.deviceType = StringDecryptor.decrypt("");
        device.language = StringDecryptor.decrypt("");

        // OAID and the device id from AdRequestParams go into a nested ext object on the device.
        BidRequest.Device.DeviceExt deviceExt = new BidRequest.Device.DeviceExt();
        deviceExt.oaid = OaidHelper.getOaid(SdkCore.getApplication());
        deviceExt.androidId = AdRequestParams.getDeviceId(SdkCore.getApplication());
        device.ext = deviceExt;

        request.device = device;

        BidRequest.ExtInfo extInfo = new BidRequest.ExtInfo();
        extInfo.buyerId = buyerId;
        request.extension = extInfo;

        // The URL is resolved once here. The send and the logging in both listeners reuse it.
        String reportUrl = StringDecryptor.decrypt("");
        // Any exception while serializing or building the request goes to onFailure instead of
        // reaching the caller of requestBid.
        try {

            // Goes through fastjson's string form because JsonObjectRequest takes an org.json
            // JSONObject body.
            JSONObject body = new JSONObject(JSON.toJSONString(request));
            AdLogger.logChunkedError(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + reportUrl);
            AdLogger.logPlain(StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt("") + body.toString());
            AdLogger.logChunkedError(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                    Request.Method.POST,
                    reportUrl,
                    body,
                    response -> {

                        AdLogger.logChunkedError(StringDecryptor.decrypt(""),
                                StringDecryptor.decrypt(""));
                        AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + reportUrl);
                        AdLogger.logPlain(StringDecryptor.decrypt(""),
                                StringDecryptor.decrypt("") + response.toString());
                        AdLogger.logChunkedError(StringDecryptor.decrypt(""),
                                StringDecryptor.decrypt(""));

                        // optString defaults turn missing string fields into empty strings, so a
                        // reply with no recognized fields still gives a Resp with no seat bids.
                        try {
                            GDTS2SBiddingBean.Resp.Builder respBuilder = GDTS2SBiddingBean.Resp.newBuilder()
                                    .setId(response.optString(StringDecryptor.decrypt(""), ""))
                                    .setBidid(response.optString(StringDecryptor.decrypt(""), ""))
                                    .setCur(response.optString(StringDecryptor.decrypt(""), ""))
                                    .setToken(response.optString(StringDecryptor.decrypt(""), ""))
                                    .setNbr(response.optString(StringDecryptor.decrypt(""), ""));

                            JSONArray seatBidArray = response.optJSONArray(StringDecryptor.decrypt(""));
                            // A missing or empty seat array is skipped, and null entries inside it
                            // are skipped one by one.
                            if (seatBidArray != null && seatBidArray.length() > 0) {
                                for (int i = 0; i < seatBidArray.length(); i++) {
                                    JSONObject seatBidObject = seatBidArray.optJSONObject(i);
                                    if (seatBidObject != null) {
                                        GDTS2SBiddingBean.SeatBid.Builder seatBidBuilder = GDTS2SBiddingBean.SeatBid.newBuilder()
                                                .setSeat(seatBidObject.optString(StringDecryptor.decrypt(""), ""));

                                        JSONArray bidArray = seatBidObject.optJSONArray(StringDecryptor.decrypt(""));
                                        if (bidArray != null && bidArray.length() > 0) {
                                            for (int j = 0; j < bidArray.length(); j++) {
                                                JSONObject bidObject = bidArray.optJSONObject(j);
                                                if (bidObject != null) {
                                                    // Double.parseDouble turns the price string into a
                                                    // number. A non-numeric price throws, the catch
                                                    // below turns that into onFailure, and the whole
                                                    // response is dropped. If a bid omits height or
                                                    // width, the request's device size is used instead.
                                                    GDTS2SBiddingBean.Bid bid = GDTS2SBiddingBean.Bid.newBuilder().setPrice(Double.parseDouble(bidObject.optString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))))
                                                            .setLurl(bidObject.optString(StringDecryptor.decrypt(""), ""))
                                                            .setNurl(bidObject.optString(StringDecryptor.decrypt(""), ""))
                                                            .setId(bidObject.optString(StringDecryptor.decrypt(""), ""))
                                                            .setImpid(bidObject.optString(StringDecryptor.decrypt(""), ""))
                                                            .setCid(bidObject.optString(StringDecryptor.decrypt(""), ""))
                                                            .setCrid(bidObject.optString(StringDecryptor.decrypt(""), ""))
                                                            .setBundle(bidObject.optString(StringDecryptor.decrypt(""), ""))
                                                            .setH(bidObject.optInt(StringDecryptor.decrypt(""), request.device.height))
                                                            .setW(bidObject.optInt(StringDecryptor.decrypt(""), request.device.width)).build();

                                                    seatBidBuilder.addBid(bid);
                                                }
                                            }
                                        }

                                        // A seat is added even when none of its bids were usable.
                                        respBuilder.addSeatbid(seatBidBuilder.build());
                                    }
                                }
                            }

                            GDTS2SBiddingBean.Resp resp = respBuilder.build();
                            callback.onSuccess(resp);
                        }catch (Exception e){
                            callback.onFailure(e.getMessage());
                        }

                    },
                    error -> {
                        // errorMsg keeps this default only when Volley passes a null error.
                        // Otherwise it takes the error's message, which may itself be null.
                        String errorMsg = StringDecryptor.decrypt("");
                        if (error != null) {
                            errorMsg = error.getMessage();
                        }
                        AdLogger.logChunkedError(StringDecryptor.decrypt(""),
                                StringDecryptor.decrypt(""));
                        AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + reportUrl);
                        AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + errorMsg);
                        AdLogger.logChunkedError(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));

                        callback.onFailure(errorMsg);
                    });

            // Added to the shared application request queue, which sends it asynchronously.
            // Results reach the caller only through the two listeners above.
            RequestQueues.getRequestQueue(SdkCore.getApplication()).add(jsonObjectRequest);
        } catch (Exception e) {
            callback.onFailure(e.getMessage());
        }
    }

    /**
     * Builds the same fields as protobuf messages. vId fills the buyer id, and values from runtime
     * calls pass through ProtoStrings.wrap before reaching the setters.
     */
    private void sendProtobufBid(String appId, String slotId, String vId, ResultCallback2<GDTS2SBiddingBean.Resp> callback) {

        // Uses the same network-to-code table as the JSON path: ethernet 1, Wi-Fi 2, 2G 4, 3G 5,
        // 4G 6, others 0.
        int connectionType;
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            connectionType = 1;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            connectionType = 2;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
            connectionType = 4;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
            connectionType = 5;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
            connectionType = 6;
        } else {
            connectionType = 0;
        }

        // The buyer id goes in the request-level ext, unlike the OAID and device id, which sit in
        // the device's own ext.
        GDTS2SBiddingBean.Ext ext = GDTS2SBiddingBean.Ext.newBuilder().setBuyerId(ProtoStrings.wrap(vId)).build();
        GDTS2SBiddingBean.App app = GDTS2SBiddingBean.App.newBuilder()
                .setId(ProtoStrings.wrap(appId))
                .setBundle(ProtoStrings.wrap(AppUtils.getAppPackageName()))
                .setName(ProtoStrings.wrap(AppUtils.getAppName()))
                .build();

        GDTS2SBiddingBean.Imp imp = GDTS2SBiddingBean.Imp.newBuilder()
                .setBidfloorcur(StringDecryptor.decrypt(""))
                .setTagid(ProtoStrings.wrap(slotId))
                .setVideo(GDTS2SBiddingBean.Video.newBuilder().setH(ScreenUtils.getAppScreenHeight()).setW(ScreenUtils.getAppScreenWidth()).build())
                .build();
        GDTS2SBiddingBean.Device device = GDTS2SBiddingBean.Device.newBuilder()
                .setUa(ProtoStrings.wrap(DeviceInfo3.getWebUserAgent()))
                .setH(ScreenUtils.getScreenHeight())
                .setW(ScreenUtils.getAppScreenWidth())
                .setConnectiontype(connectionType)
                .setIfa(ProtoStrings.wrap(DeviceInfo3.getImei(SdkCore.getApplication())))
                .setMake(ProtoStrings.wrap(Build.MANUFACTURER))
                .setModel(ProtoStrings.wrap(Build.MODEL))
                .setOsv(ProtoStrings.wrap(Build.VERSION.RELEASE))
                .setOs(StringDecryptor.decrypt(""))
                .setDevicetype(StringDecryptor.decrypt(""))
                .setLanguage(StringDecryptor.decrypt(""))
                .setGeo(GDTS2SBiddingBean.Geo.newBuilder().setCountry(StringDecryptor.decrypt("")).build())
                .setExt(GDTS2SBiddingBean.DeviceExt.newBuilder().setOaid(ProtoStrings.wrap(OaidHelper.getOaid(SdkCore.getApplication()))).setAndroidId(ProtoStrings.wrap(AdRequestParams.getDeviceId(SdkCore.getApplication()))).build())
                .build();
        GDTS2SBiddingBean.Req bidRequest = GDTS2SBiddingBean.Req.newBuilder()
                .setExt(ext)
                .setApp(app)
                .addImp(imp)
                .setDevice(device)
                .build();

        // The cast narrows the builder's return type. The URL is the report URL passed through
        // buildSignature with two further arguments.
        ProtobufRequest<GDTS2SBiddingBean.Resp> req = (ProtobufRequest<GDTS2SBiddingBean.Resp>)
                ProtobufRequest.newBuilder(context, GDTS2SBiddingBean.Resp.getDefaultInstance())
                        .setRequestMessage(bidRequest)
                        .setUrl(AdRequestParams.buildSignature(AdRequestParams.getReportUrl(), StringDecryptor.decrypt(""), StringDecryptor.decrypt("")))
                        .setMethod(Request.Method.POST)
                        .setSuccessListener(resp -> {
                            // The response is converted to JSON for the log only when logging is
                            // on, which avoids that cost otherwise.
                            if (AdLogger.isLoggingEnabled()) {
                                AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + JsonFormat.printToString(resp));
                            }
                            callback.onSuccess(resp);
                        })
                        .setErrorListener(error -> {
                            callback.onFailure(error.getMessage());
                        })
                        .build();

        req.execute();

    }
}
