/*
 * Fetches a server-side bid for an ad slot and always hands the caller a CSJS2SBiddingBean.Resp,
 * whatever the wire format. requestBid picks between two requests using the AdConfigManager
 * switch. The standard path sends a Req and passes the Resp through unchanged. The custom path
 * sends a BidResponse-typed request and maps the reply into a Resp. Both build the same slot id
 * from decrypted separators, the SDK app key, slotKey and slotSubKey. Both report network errors
 * through onFailure with the error message.
 */
package unnamed;

import com.googlecode.protobuf.format.JsonFormat;
import com.xiang.yun.component.beans.pb.CSJS2SBiddingBean;
import com.xiang.yun.component.beans.pb.CSJS2SBiddingCustomBean;

public final class BiddingRequester2 extends BaseApiClient {

    @Override
    public String getApiPath() {
        return null;
    }

    /**
     * The holder class holds the single BiddingRequester2, created when the holder is first loaded
     * by getInstance.
     */
    public  static class InstanceHolder{
      private final static  BiddingRequester2 instance = new BiddingRequester2();

        private InstanceHolder() {
        }

        public static BiddingRequester2 getInstance() {
            return instance;
        }
    }

    public static BiddingRequester2 getInstance() {
        return InstanceHolder.getInstance();
    }

        private BiddingRequester2() {
            // The base client is built with the SDK's application context, which becomes the
            // context field used by both request builders.
            super(SdkCore.getApplication());
        }

    public void requestBid(String token, String slotKey, String slotSubKey, String ip, ResultCallback2<CSJS2SBiddingBean.Resp> resultCallback) {

         // Only the custom path sends the caller's ip; the standard path ignores it.
         if (AdConfigManager.getInstance().isSwitchEnabled()) {
                 requestCustomBid(token, slotKey, slotSubKey, ip, resultCallback);
                } else {
                 requestStandardBid(token, slotKey, slotSubKey, resultCallback);
                 }
    }

    private void requestStandardBid(String token, String slotKey, String slotSubKey, final ResultCallback2<CSJS2SBiddingBean.Resp> resultCallback) {
        ((ProtobufRequest) ProtobufRequest.newBuilder(context, CSJS2SBiddingBean.Resp.getDefaultInstance()).setRequestMessage(CSJS2SBiddingBean.Req.newBuilder().setToken(ProtoStrings.nullToEmpty(token)).addAdsLots(StringDecryptor.decrypt("") + SdkCore.getAppKey() + StringDecryptor.decrypt("") + slotKey + StringDecryptor.decrypt("") + slotSubKey).build()).setUrl(AdRequestParams.buildSignature(AdRequestParams.getReportUrl(), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))).setMethod(1).setSuccessListener(resp -> {
                // The response is printed as JSON only when logging is on, so printToString costs
                // nothing otherwise.
                if (AdLogger.isLoggingEnabled()) {
                    AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + JsonFormat.printToString(resp));
                }
                resultCallback.onSuccess(resp);
        }).setErrorListener(volleyError -> resultCallback.onFailure(volleyError.getMessage())).build()).send();
    }

    /**
     * The request id comes from EventTracker3.getIdentifier and the ip is null-guarded. Unlike the
     * standard path, the URL is a fixed decrypted string rather than a signed one.
     */
    private void requestCustomBid(String token, String slotKey, String slotSubKey, String ip, final ResultCallback2<CSJS2SBiddingBean.Resp> resultCallback) {
        ((ProtobufRequest) ProtobufRequest.newBuilder(context, CSJS2SBiddingCustomBean.BidResponse.getDefaultInstance()).enableRawResponse().setRequestMessage(CSJS2SBiddingCustomBean.BidRequest.newBuilder().setRequestId(ProtoStrings.nullToEmpty(EventTracker3.getIdentifier())).setAdxName(StringDecryptor.decrypt("")).setIp(ProtoStrings.nullToEmpty(ip)).addAdslots(CSJS2SBiddingCustomBean.BidRequest.AdSlot.newBuilder().setId(StringDecryptor.decrypt("") + SdkCore.getAppKey() + StringDecryptor.decrypt("") + slotKey + StringDecryptor.decrypt("") + slotSubKey).build()).setSdkToken(ProtoStrings.nullToEmpty(token)).build()).setUrl(StringDecryptor.decrypt("")).setMethod(1).setSuccessListener(bidResponse -> {
                // This log is not guarded by isLoggingEnabled here, unlike the standard path.
                AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + JsonFormat.printToString(bidResponse));
                // Status code, reason and desc are copied whether or not any ad came back, so an
                // empty bid still yields a Resp with these fields.
                CSJS2SBiddingBean.Resp.Builder builder = CSJS2SBiddingBean.Resp.newBuilder().setStatusCode(bidResponse.getStatusCode()).setReason(bidResponse.getReason());
                builder.setDesc(bidResponse.getDesc());
                // Only the first ad is used; any others in the response are ignored.
                if (bidResponse.getAdsCount() > 0) {
                    // The integer price is divided by 100, so a price of 1250 becomes 12.5 in the
                    // Resp.
                    builder.setPrice(((double) bidResponse.getAds(0).getPrice()) / 100.0d);
                    CSJS2SBiddingCustomBean.BidResponse.Ad.MaterialMeta creative = bidResponse.getAds(0).getCreative();
                    builder.setAdm(creative.getAdm());
                    // Notice URLs are copied in list order, win URLs first, then loss URLs.
                    if (creative.getWinNoticeUrlCount() > 0 || creative.getLossNoticeUrlCount() > 0) {
                        for (String url : creative.getWinNoticeUrlList()) {
                            builder.addWinNoticeUrl(url);
                        }
                        for (String url : creative.getLossNoticeUrlList()) {
                            builder.addLossNoticeUrl(url);
                        }
                    }
                }
                resultCallback.onSuccess(builder.build());
        }).setErrorListener(volleyError -> resultCallback.onFailure(volleyError.getMessage())).build()).send();
    }
}
