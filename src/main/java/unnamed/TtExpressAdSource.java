/*
 * Wraps the SDK's interaction express ad as a bidding ad source. loadAd builds an AdSlot, requests
 * the ad, keeps the first one returned, attaches download and interaction listeners and renders
 * it; only a successful render reports the ad as loaded. showAd later shows that ad over an
 * activity, and getBidToken builds the same slot to request a bidding token.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

@Deprecated
public class TtExpressAdSource extends BaseBiddingAd {
	private TTNativeExpressAd expressAd;
	private TTNativeExpressAd.AdInteractionListener expressListener;
	/**
	 * Style code from the position config; scaleByStyle maps the known values to a view height.
	 */
	private int adStyle;

	public TtExpressAdSource(Context context, BaseAdSource adSourceInfo, PositionConfigBean.PositionConfigItem adPosSourceConfig, AdListener adListener, AdContainer2 adContainer, String adPositionId) {
		super(context, adSourceInfo, adPosSourceConfig, adListener, adContainer, adPositionId);
		adStyle = adPosSourceConfig.getAdStyle();
	}

	private AdSlot buildAdSlot3() {
		// The expected express view is 350 dp wide with a height that follows the style; an
		// unknown style gives height 0.
		AdSlot.Builder codeId = new AdSlot.Builder().setCodeId(this.codeId).setSupportDeepLink(true)
				.setAdCount(1)
				.setExpressViewAcceptedSize(350, scaleByStyle(350))//期望模板广告view的size,单位dp
				.setImageAcceptedSize(640, 320);
		// When bidAdm holds a value it is attached with withBid; otherwise a plain request is
		// built.
		if (!TextUtils.isEmpty(bidAdm)) {
			codeId.withBid(bidAdm);
		}

		applyAdloadParams(codeId);
		return codeId.build();
	}

	// Expected view height for the given width, depending on the ad style
	private int scaleByStyle(int width) {
		// Integer division happens before multiplying: for width 350, style 53 gives 350/2*3 = 525
		// and style 54 gives 350/3*2 = 116*2 = 232, not 233.
		int result = 0;
		if (adStyle == 52) {
			result = width;
		} else if (adStyle == 53) {
			result = width / 2 * 3;
		} else if (adStyle == 54) {
			result = width / 3 * 2;
		}
		return result;
	}

	@Override
	public void loadAd() {
		AdSlot adSlot = buildAdSlot3();

		createAdNative2().loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
			@Override
			public void onError(int code, String message) {
				AdLogger.logMessage(logTag, StringDecryptor.decrypt("") + code + StringDecryptor.decrypt("") + message);
				onLoadFailed(code + StringDecryptor.decrypt("") + message);
				loadNext();
			}

			@Override
			public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {

				// A null or empty list moves straight to the next source without calling
				// onLoadFailed.
				if (ads == null || ads.size() == 0) {
					loadNext();
					return;
				}
				//存放拿到的广告
				expressAd = ads.get(0);
				applyMapParams(expressAd.getMediaExtraInfo());
				expressAd.setDownloadListener(new AppDownloadListener(TtExpressAdSource.this));
				expressListener = new TTNativeExpressAd.AdInteractionListener() {
					@Override
					public void onAdDismiss() {
						AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
						if (adListener != null) {
							adListener.onAdClosed();
						}
					}

					/**
					 * 模版展示成功
					 * The method called when express ad is shown.
					 */
					@Override
					public void onAdShow(View view, int type) {
						AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
						if (adListener != null) {
							adListener.onAdImpression();

						}
					}

					@Override
					public void onAdClicked(View view, int type) {
						AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
						if (adListener != null) {
							adListener.onAdClicked();
						}
					}

					// A render failure is only logged and moves on with loadNext; unlike onError
					// it does not call onLoadFailed.
					@Override
					public void onRenderFail(View view, String msg, int code) {
						AdLogger.logMessage(logTag, StringDecryptor.decrypt("") + msg);
						loadNext();
					}

					// Loaded is reported after rendering succeeds, not when the ad data arrives.
					@Override
					public void onRenderSuccess(View view, float width, float height) {
						if (adListener != null) {
							adListener.onAdLoaded();
						}
					}
				};
				expressAd.setExpressInteractionListener(expressListener);
				expressAd.render();
			}
		});
	}

	@Override
	public String getBidToken() {
		AdSlot adSlot = buildAdSlot3();
		String bidToken = TTAdSdk.getAdManager().getBiddingToken(adSlot, true, 2);
		return bidToken;
	}

	@Override
	public void showAd(Activity activity) {
		// Does nothing unless an ad has loaded and an activity was given; both listeners are set
		// again before showing.
		if (expressAd != null && activity != null) {
			expressAd.setDownloadListener(new AppDownloadListener(this));
			expressAd.setExpressInteractionListener(expressListener);
			expressAd.showInteractionExpressAd(activity);
		}
	}

	@Override
	public JSONObject getRawResponse() throws Throwable {
		// Reads a private field of the loaded ad and invokes a no-argument method on it for the
		// raw JSON; a null expressAd or missing member throws.
		Field field = expressAd.getClass().getDeclaredField(StringDecryptor.decrypt(""));
		field.setAccessible(true);
		Object inner = field.get(expressAd);
		Method getter = inner.getClass().getDeclaredMethod(StringDecryptor.decrypt(""));
		JSONObject result = (JSONObject) getter.invoke(inner);
		return result;
	}

	@Override
	public void destroy() {
		super.destroy();
		if (expressAd != null) {
			expressAd.destroy();
			// Clearing the reference makes a later showAd do nothing.
			expressAd = null;
		}
	}
}
