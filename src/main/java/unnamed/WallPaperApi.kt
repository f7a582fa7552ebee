/*
 * Wraps the wallpaper endpoints. Each fetch method builds a CDN URL from a link helper, attaches
 * parameters whose names come from the string decryptor, and sends the request through the service
 * locator with either the caller's callback or a private adapter. The source-list adapters decode
 * the response string on the disk I/O executor, parse it into a bean and post success or failure
 * back to the main thread. The category adapter turns an array in a JSON object into beans, and
 * the chosen-summary adapter decrypts, URL-decodes and parses the string before reporting. The
 * handpick request passes its JSON body through SdkCore.signBody before sending it.
 */
package unnamed

import android.annotation.SuppressLint
import androidx.arch.core.executor.ArchTaskExecutor
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.telravik.tool.network.response.IResponse
import com.wk.wallpaper.bean.ChosenSummaryBean
import com.wk.wallpaper.bean.HandpickBean
import com.wk.wallpaper.bean.WallPaperCategoryBean
import com.wk.wallpaper.bean.WallPaperCountBean
import com.wk.wallpaper.bean.WallPaperSourceBean
import com.wk.wallpaper.bean.WallPaperVipBannerBean
import com.xiang.yun.encode.EncodeUtils
import java.net.URLDecoder

class WallPaperApi {
    /**
     * Adapts a raw string response into a parsed source bean; the parse runs on the disk I/O pool,
     * off the calling thread, and each outcome is posted back through ThreadUtil.runOnMainThread.
     */
    private class SourceCallback(private val response: IResponse<WallPaperSourceBean>) :
        IResponse<String> {
        @SuppressLint("RestrictedApi")
        override fun onSuccess(data: String?) {
            ArchTaskExecutor.getInstance().executeOnDiskIO { parseSource(data, response) }
        }

        /**
         * A null status or message is passed on as an empty string, so the wrapped callback gets
         * non-null arguments.
         */
        override fun onFailure(status: String?, msg: String?) {
            response.onFailure(status ?: "", msg ?: "")
        }

        private companion object {
            // Decodes off the main thread, then hands the result back on the main thread.
            private fun parseSource(
                data: String?,
                response: IResponse<WallPaperSourceBean>
            ) {
                // A null body is reported as a failure with an empty status and message, the same
                // as a body that cannot be parsed.
                if (data == null) return ThreadUtil.runOnMainThread { response.onFailure("", "") }
                // An exception from decoding or parsing and a null parse result both end in the
                // same empty failure through the elvis return.
                val source = try {
                    JSON.parseObject(EncodeUtils.aDe1(data), WallPaperSourceBean::class.java)
                } catch (e: Exception) {
                    null
                } ?: return ThreadUtil.runOnMainThread { response.onFailure("", "") }
                ThreadUtil.runOnMainThread { deliverSource(response, source) }
            }

            private fun deliverSource(
                response: IResponse<WallPaperSourceBean>,
                bean: WallPaperSourceBean
            ) {
                response.onSuccess(bean)
            }
        }
    }

    /**
     * Runs the same decode-on-disk-I/O, deliver-on-main flow as SourceCallback;
     * fetchSourcesExtended uses this adapter, while fetchSources uses the other.
     */
    private class SourceDecryptCallback(private val response: IResponse<WallPaperSourceBean>) :
        IResponse<String> {
        @SuppressLint("RestrictedApi")
        override fun onSuccess(data: String?) {
            ArchTaskExecutor.getInstance().executeOnDiskIO { parseSource(data, response) }
        }

        override fun onFailure(status: String?, msg: String?) {
            response.onFailure(status ?: "", msg ?: "")
        }

        private companion object {
            // Decodes off the main thread, then hands the result back on the main thread.
            private fun parseSource(
                data: String?,
                response: IResponse<WallPaperSourceBean>
            ) {
                if (data == null) return ThreadUtil.runOnMainThread { response.onFailure("", "") }
                val source = try {
                    JSON.parseObject(EncodeUtils.aDe1(data), WallPaperSourceBean::class.java)
                } catch (e: Exception) {
                    null
                } ?: return ThreadUtil.runOnMainThread { response.onFailure("", "") }
                ThreadUtil.runOnMainThread { deliverSource(response, source) }
            }

            private fun deliverSource(
                response: IResponse<WallPaperSourceBean>,
                bean: WallPaperSourceBean
            ) {
                response.onSuccess(bean)
            }
        }
    }

    /**
     * Requests the category list for the given depth; CategoryCallback calls at most one of the
     * two lambdas.
     */
    fun fetchCategories(
        depth: Int,
        onSuccess: (List<WallPaperCategoryBean>) -> Unit,
        onFailure: (String) -> Unit
    ) {
        ServiceLocator.resolve(ApiParams.buildCdnUrl(WallPaperLinkHelper.getPolicyUrl()))
            .addParam(StringDecryptor.decrypt(""), depth)
            .request(CategoryCallback(onFailure, onSuccess))
    }

    private class CategoryCallback(
        private val failure: (String) -> Unit,
        private val success: (List<WallPaperCategoryBean>) -> Unit
    ) : IResponse<JSONObject> {
        override fun onSuccess(data: JSONObject) {
            try {
                // A body without the expected array key counts as a failure rather than as an
                // empty list.
                if (!data.containsKey(StringDecryptor.decrypt(""))) {
                    failure(StringDecryptor.decrypt(""))
                } else {
                    val msg = JSON.parseArray(
                        data.getJSONArray(StringDecryptor.decrypt("")).toString(), WallPaperCategoryBean::class.java
                    )
                    success(msg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onFailure(status: String?, msg: String?) {
            // Transport failures ignore status and msg and report a fixed decrypted message
            // instead.
            failure(StringDecryptor.decrypt(""))
        }
    }

    /**
     * Appends path directly to the device key to form the CDN path and hands the caller's callback
     * to the request with no adapter.
     */
    fun fetchByPath(path: String, response: IResponse<String>) {
        ServiceLocator.resolve(ApiParams.buildCdnUrl(WallPaperLinkHelper.getDeviceKey() + path))
            .request(response)
    }

    fun fetchHandpick(
        depth: Int,
        category: String,
        clientId: Long,
        page: Int,
        response: IResponse<HandpickBean>
    ) {
        // Collects depth, category, clientId and page into one JSON object, whose text is later
        // passed through signBody.
        var json = JSONObject()
        json[StringDecryptor.decrypt("")] = depth
        json[StringDecryptor.decrypt("")] = category
        json[StringDecryptor.decrypt("")] = clientId
        json[StringDecryptor.decrypt("")] = page

        // Both debug logs use one tag: the first shows the plain JSON, and the second shows a
        // decrypted prefix followed by the signed body.
        val logTag = StringDecryptor.decrypt("")
        val logMsg = StringDecryptor.decrypt("") + json
        Logger2.logPairDebug(
            logTag,
            logMsg
        )
        val url_ = StringDecryptor.decrypt("")
        // This URL is only logged; the request below calls signBody again on the same JSON text
        // instead of reusing it.
        val url = url_ + SdkCore.signBody(json.toJSONString())
        Logger2.logPairDebug(
            logTag,
            url
        )
        // The signed body is sent as a single parameter rather than as one parameter per field.
        ServiceLocator.resolve(ApiParams.buildCdnUrl(WallPaperLinkHelper.getCdnHost()))
            .addParam(StringDecryptor.decrypt(""), SdkCore.signBody(json.toJSONString()))
            .request(HandpickCallback(response))
    }

    private class HandpickCallback(private val response: IResponse<HandpickBean>) :
        IResponse<HandpickBean?> {
        /**
         * A null bean is dropped without calling the wrapped response, and onFailure is empty, so
         * a failed or empty handpick request produces no callback at all.
         */
        override fun onSuccess(data: HandpickBean?) {
            data?.let { response.onSuccess(it) }
        }

        override fun onFailure(status: String?, msg: String?) {}
    }

    /**
     * Sends the current account id as the only parameter and passes the caller's callback straight
     * through.
     */
    fun fetchCount(response: IResponse<WallPaperCountBean>) {
        ServiceLocator.resolve(ApiParams.buildCdnUrl(WallPaperLinkHelper.getAgreementUrl()))
            .addParam(StringDecryptor.decrypt(""), AccountHelper.getAccountId())
            .request(response)
    }

    /**
     * Sends no parameters; the caller's callback is used directly.
     */
    fun fetchVipBanner(response: IResponse<WallPaperVipBannerBean>) {
        ServiceLocator.resolve(ApiParams.buildCdnUrl(WallPaperLinkHelper.getFileSuffix()))
            .request(response)
    }

    fun fetchSources(
        usePageMatch: Boolean,
        key: String,
        page: Int,
        type: Int,
        sort: Int,
        length: Int,
        response: IResponse<WallPaperSourceBean>
    ) {
        // Parameters are added in the order match flag, key, page, length, type, sort, and
        // SourceCallback parses the reply.
        ServiceLocator.resolve(ApiParams.buildCdnUrl(WallPaperLinkHelper.getContactUrl()))
            .addParam(StringDecryptor.decrypt(""), usePageMatch)
            .addParam(StringDecryptor.decrypt(""), key)
            .addParam(StringDecryptor.decrypt(""), page)
            .addParam(StringDecryptor.decrypt(""), length)
            .addParam(StringDecryptor.decrypt(""), type)
            .addParam(StringDecryptor.decrypt(""), sort)
            .request(SourceCallback(response))
    }

    // length is not sent with this request.
    fun fetchSourcesExtended(
        usePageMatch: Boolean,
        key: String,
        page: Int,
        type: Int,
        length: Int,
        openState: Int,
        secondaryType: Int,
        response: IResponse<WallPaperSourceBean>
    ) {
        // Uses the same URL as fetchSources but sends secondaryType and openState in place of
        // length and sort, and routes the reply through SourceDecryptCallback.
        ServiceLocator.resolve(ApiParams.buildCdnUrl(WallPaperLinkHelper.getContactUrl()))
            .addParam(StringDecryptor.decrypt(""), usePageMatch)
            .addParam(StringDecryptor.decrypt(""), key)
            .addParam(StringDecryptor.decrypt(""), page)
            .addParam(StringDecryptor.decrypt(""), secondaryType)
            .addParam(StringDecryptor.decrypt(""), type)
            .addParam(StringDecryptor.decrypt(""), openState)
            .request(SourceDecryptCallback(response))
    }

    /**
     * Same shape as fetchCount, but the URL comes from the feedback helper.
     */
    fun fetchCountAlt(response: IResponse<WallPaperCountBean>) {
        ServiceLocator.resolve(ApiParams.buildCdnUrl(WallPaperLinkHelper.getFeedbackUrl()))
                .addParam(StringDecryptor.decrypt(""), AccountHelper.getAccountId())
                .request(response)
    }

    fun fetchChosenSummary(
        key: String,
        page: Int,
        length: Int,
        deleted: Int,
        response: IResponse<ChosenSummaryBean>
    ) {
        // The Boolean is fixed at false and a constant 20 is sent alongside page and length, so
        // callers cannot change either value.
        ServiceLocator.resolve(ApiParams.buildCdnUrl(WallPaperLinkHelper.getPartnerCode()))
            .addParam(StringDecryptor.decrypt(""), false)
            .addParam(StringDecryptor.decrypt(""), key)
            .addParam(StringDecryptor.decrypt(""), page)
            .addParam(StringDecryptor.decrypt(""), 20)
            .addParam(StringDecryptor.decrypt(""), length)
            .addParam(StringDecryptor.decrypt(""), deleted)
            .request(ChosenSummaryCallback(response))
    }

    /**
     * Decrypts the string with the public key, URL-decodes it and parses it. Exceptions are only
     * logged, and a null body, a null parse result or a transport failure all end with no
     * callback.
     */
    private class ChosenSummaryCallback(
        private val response: IResponse<ChosenSummaryBean>
    ) : IResponse<String?> {
        override fun onSuccess(data: String?) {
            try {
                data?.let {
                    val value = EncodeUtils.decryptByPublic(it.toString())
                    // The single-argument URLDecoder.decode uses the platform default encoding.
                    val decodedValue = URLDecoder.decode(value)
                    val parsedValue = JSON.parseObject(decodedValue, ChosenSummaryBean::class.java)
                    parsedValue?.let { response.onSuccess(it) }
                }
            } catch (e: Exception) {
                Logger2.printDebug(StringDecryptor.decrypt("") + e.message)
            }
        }

        override fun onFailure(status: String?, msg: String?) {}
    }
}
