/*
 * Static entry points that open in-app web pages. Each page opener builds a URL from the API base
 * URL or the log URL plus decrypted string fragments, sometimes with the product id and current
 * channel from the scene-ad service. It wraps the URL in a decrypted prefix and suffix and hands
 * it to H5Launcher. The privacy and agreement pages use a service-supplied URL when one is set.
 * selectTab and setItemListener instead pass a tab index to the per-context TextFetcher.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.xiang.yun.common.base.services.IModuleSceneAdService;

public class WebPageLauncher2 {

	/**
	 * 隐私协议
	 */
	public static void openPrivacyPage(Context context) {

		// Product id and channel are read from the registered scene-ad service on every call, so
		// the URL follows the current channel.
		IModuleSceneAdService adServiceCommon = ServiceRegistry.getService(IModuleSceneAdService.class);
		String prdId64 = adServiceCommon.getPrdId();
		String channel64 = adServiceCommon.getCurChannel();
		String privacyProtocolUrl64 = adServiceCommon.getPolicyPageUrl();

		// Default URL order: base URL, two fragments, product id, one fragment, channel.
		String url = AdRequestParams.getApiBaseUrl() + StringDecryptor.decrypt("")+
				StringDecryptor.decrypt("") + prdId64 +
				StringDecryptor.decrypt("") + channel64;
		// A non-empty policy URL replaces the built one entirely; the prefix and suffix are still
		// added around it.
		if (!TextUtils.isEmpty(privacyProtocolUrl64)) {
			url = privacyProtocolUrl64;
		}
		// The launched string is always prefix fragment, then url, then suffix fragment.
		H5Launcher.launch(context, StringDecryptor.decrypt("") + url + StringDecryptor.decrypt(""));
	}

	public static void openProductPage(Context context) {
		IModuleSceneAdService adServiceCommon = ServiceRegistry.getService(IModuleSceneAdService.class);
		String prdId64 = adServiceCommon.getPrdId();
		String channel64 =adServiceCommon.getCurChannel();
		// Same order as the privacy default, but with a single fragment before the product id.
		String url = AdRequestParams.getApiBaseUrl() + StringDecryptor.decrypt("") + prdId64 + StringDecryptor.decrypt("") + channel64;
		H5Launcher.launch(context, StringDecryptor.decrypt("") + url + StringDecryptor.decrypt(""));
	}

	public static void openAgreementPage(Context context) {
		IModuleSceneAdService adServiceCommon = ServiceRegistry.getService(IModuleSceneAdService.class);
		String prdId64 = adServiceCommon.getPrdId();
		String channel64 = adServiceCommon.getCurChannel();
		String userAgreementPageUrl64 = adServiceCommon.getAgreementPageUrl();

		String url = AdRequestParams.getApiBaseUrl() + StringDecryptor.decrypt("")+
				StringDecryptor.decrypt("") + prdId64 +
				StringDecryptor.decrypt("") + channel64;
		// Same override rule as the privacy page, using the agreement URL from the service.
		if (!TextUtils.isEmpty(userAgreementPageUrl64)) {
			url = userAgreementPageUrl64;
		}
		H5Launcher.launch(context, StringDecryptor.decrypt("") + url + StringDecryptor.decrypt(""));
	}

	public static void openAboutPage(Context context) {
		// Built on the log URL rather than the API base URL, with no product or channel
		// parameters.
		H5Launcher.launch(context, StringDecryptor.decrypt("") + AdRequestParams.getLogUrl() + StringDecryptor.decrypt(""));
	}

	public static void selectTab(Context context, int tab) {
		// Passes the tab index to the TextFetcher share call; no page is opened here.
		TextFetcher.getInstance(context).shareText(tab);
	}

	public static void setItemListener(Context context, int tab, TextCallback itemClickListener) {
		// The callback and tab go to fetchText; TextFetcher decides when the callback fires.
		TextFetcher.getInstance(context).fetchText(tab, itemClickListener);
	}

	public static void openFeedbackPage(Context context) {
		// No product id or channel here; only the base URL between two fragments.
		H5Launcher.launch(context, StringDecryptor.decrypt("") +
				AdRequestParams.getApiBaseUrl() + StringDecryptor.decrypt(""));
	}

	public static void openProductInfoPage(Context context) {
		IModuleSceneAdService adServiceCommon = ServiceRegistry.getService(IModuleSceneAdService.class);
		String prdId64 = adServiceCommon.getPrdId();
		String channel64 = adServiceCommon.getCurChannel();
		// Same URL layout as the product page.
		String url = AdRequestParams.getApiBaseUrl() + StringDecryptor.decrypt("") + prdId64 + StringDecryptor.decrypt("") + channel64;
		H5Launcher.launch(context, StringDecryptor.decrypt("") + url + StringDecryptor.decrypt(""));
	}

	public static void openAboutUsPage(Context context) {
		H5Launcher.launch(context, StringDecryptor.decrypt("") + AdRequestParams.getLogUrl() + StringDecryptor.decrypt(""));
	}

	public static void openContactPage(Context context) {
		H5Launcher.launch(context, StringDecryptor.decrypt("") + AdRequestParams.getLogUrl() + StringDecryptor.decrypt(""));
	}

	public static void openChannelInfoPage(Context context) {
		IModuleSceneAdService adServiceCommon = ServiceRegistry.getService(IModuleSceneAdService.class);
		String prdId64 = adServiceCommon.getPrdId();
		String channel64 = adServiceCommon.getCurChannel();
		// Same URL layout as the product page.
		String url = AdRequestParams.getApiBaseUrl() + StringDecryptor.decrypt("") + prdId64 + StringDecryptor.decrypt("") + channel64;
		H5Launcher.launch(context, StringDecryptor.decrypt("") + url + StringDecryptor.decrypt(""));
	}

	public static void openLicensePage(Context context) {
		H5Launcher.launch(context, StringDecryptor.decrypt("") + AdRequestParams.getLogUrl() + StringDecryptor.decrypt(""));
	}

	public static void openTermsPage(Context context) {
		H5Launcher.launch(context, StringDecryptor.decrypt("") + AdRequestParams.getApiBaseUrl() + StringDecryptor.decrypt(""));
	}

	public static void openDisclaimerPage(Context context) {
		H5Launcher.launch(context, StringDecryptor.decrypt("") + AdRequestParams.getLogUrl() + StringDecryptor.decrypt(""));
	}

	public static void openHelpPage(Context context) {
		H5Launcher.launch(context, StringDecryptor.decrypt("") + AdRequestParams.getApiBaseUrl() + StringDecryptor.decrypt(""));
	}

	public static void openShortInfoPage(Context context) {
		// The URL is the base URL plus a single fragment, then wrapped like the other pages.
		String url = AdRequestParams.getApiBaseUrl() + StringDecryptor.decrypt("");
		H5Launcher.launch(context, StringDecryptor.decrypt("") + url + StringDecryptor.decrypt(""));
	}

	/**
	 * Takes a context and does nothing.
	 */
	public static void emptyAction(Context context) {
	}
}
