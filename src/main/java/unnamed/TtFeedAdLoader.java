/*
 * Loads a single feed ad through the TTAdSdk native interface and wraps it in a CsjNativeAdWrapper
 * presenter for display. loadAd and getBidToken both build the same ad slot, including the bid
 * markup when one is set. A failed or empty load passes on to the next source. A successful load
 * stores the ad, applies its media extra info and notifies the listener. destroy releases the SDK
 * ad after the base cleanup.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

public class TtFeedAdLoader extends BaseBiddingAd {

  private TTFeedAd feedAd;

  public TtFeedAdLoader(Context context, BaseAdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener listener, AdContainer2 adContainer, String codeId) {
    super(context, adSource, positionConfigItem, listener, adContainer, codeId);
    // Set for every instance, so every built slot requests supportRenderControl.
    this.renderControl = true;
  }

  private AdSlot buildAdSlot2() {
    // Requests exactly one ad, with a fixed image size of 640 by 320 and orientation value 1.
    AdSlot.Builder builder = new AdSlot.Builder()
        .setCodeId(codeId)
        .setSupportDeepLink(true)
        .setAdCount(1)
        .setImageAcceptedSize(640, 320)
        .setUserID(getUserId())//用户id
        .setMediaExtra(getMediaExtra()) //附加参数
        .setOrientation(1);
    applyAdloadParams(builder);
    if (renderControl){
      builder.supportRenderControl();
    }
    // Bid markup is attached only when it is non-empty; otherwise the slot is a plain load.
    if (!TextUtils.isEmpty(bidAdm)) {
      builder.withBid(bidAdm);
    }
    return builder.build();
  }

  // 通过反射逐层读取广告对象内部的数据
  @Override public JSONObject getRawResponse() throws Throwable {
    // Before a successful load, feedAd is null, and a missing field or method name makes the chain
    // throw out through this method.
    return (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(feedAd)
        .field(StringDecryptor.decrypt("")).get()).field(StringDecryptor.decrypt(""))
        .get()).field(StringDecryptor.decrypt("")).get())
        .method(StringDecryptor.decrypt("")).get();
  }

  @Override public void doShow(Activity activity) {
    showNativeAd();
  }

  @Override
  public void loadAd() {
    createAdNative2().loadFeedAd(buildAdSlot2(), new TTAdNative.FeedAdListener() {
      @Override
      public void onError(int code, String message) {
        AdLogger.logPlain(logTag, StringDecryptor.decrypt("") + positionId + StringDecryptor.decrypt("") + codeId + StringDecryptor.decrypt("") + code + StringDecryptor.decrypt("") + message);
        // The next source is started before this failure is recorded, with the code and message
        // joined into one string.
        loadNext();
        onLoadFailed(code + StringDecryptor.decrypt("") + message);
      }

      @Override
      public void onFeedAdLoad(List<TTFeedAd> ads) {
        AdLogger.logPlain(logTag, StringDecryptor.decrypt("") + positionId + StringDecryptor.decrypt("")
            + codeId);
        // A null or empty list counts as a miss: the next source is tried without onLoadFailed or
        // the listener being called.
        if (ads == null || ads.isEmpty()) {
          loadNext();
          return;
        }
        // Only the first ad is used, which matches the slot's ad count of 1.
        feedAd = ads.get(0);
        presenter = new CsjNativeAdWrapper(feedAd, adListener, TtFeedAdLoader.this);
        applyMapParams(ads.get(0).getMediaExtraInfo());
        if (adListener != null) {
          adListener.onAdLoaded();
        }
      }
    });
  }

  @Override
  public String getBidToken() {
    // A fresh slot, built exactly as for loadAd, is passed to the token call.
    return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot2(), false, 5);
  }

  @Override public void destroy() {
    super.destroy();
    // The null check covers destroy before any load; clearing the field makes a second destroy
    // skip the SDK call.
    if (feedAd != null) {
      feedAd.destroy();
      feedAd = null;
    }
  }
}
