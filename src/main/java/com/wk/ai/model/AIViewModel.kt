/*
 * Connects UI screens to remote AI endpoints through a ViewModel that exposes three LiveData
 * streams: a tag list, a config and an analysis result. Each public call builds a URL with
 * ApiParams.buildCdnUrl and sends an asynchronous request through ServiceLocator. The parsed
 * response goes to the matching LiveData with postValue, so callbacks may arrive on any thread.
 * Image analysis first moves to a worker thread to decode, downscale and Base64-encode the file,
 * then posts a JSON body the same way the text query does. On success, both result-producing calls
 * report the elapsed seconds to SensorsTracker2; on failure, they show a toast and post null.
 */
package com.wk.ai.model

import android.graphics.BitmapFactory
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.android.volley.DefaultRetryPolicy
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ToastUtils
import com.telravik.tool.network.response.IResponse
import com.wk.ai.model.bean.AiConfigBean
import com.wk.ai.model.bean.AiResultBean
import org.json.JSONObject
import unnamed.ApiParams
import unnamed.BitmapEncoder
import unnamed.SensorsTracker2
import unnamed.ServiceLocator
import unnamed.StringDecryptor
import unnamed.ThreadUtil
import unnamed.VolleyHttpClient

class AIViewModel : ViewModel() {
    /**
     * Filled only by fetchTags, and it stays unset when that request fails, because its failure
     * callback does nothing.
     */
    val tags: MutableLiveData<List<String>> = MutableLiveData()

    /**
     * Both loadConfig and fetchConfig write to this, so observers keep whichever response is
     * posted last.
     */
    val config: MutableLiveData<AiConfigBean> = MutableLiveData()

    /**
     * Gets a bean on success and null on any failure from analyzeImage or submitQuery, so
     * observers must treat null as a failed request whose toast has already been shown.
     */
    val result: MutableLiveData<AiResultBean> = MutableLiveData()

    fun fetchTags() {
        ServiceLocator.get2(ApiParams.buildCdnUrl(StringDecryptor.decrypt("")))
            .request(object : IResponse<MutableList<String>> {
                override fun onSuccess(rest: MutableList<String>) {
                    tags.postValue(rest)
                }

                override fun onFailure(code: String, msg: String) {
                }
            })
    }


    fun loadConfig() {
        ServiceLocator.get2(ApiParams.buildCdnUrl(StringDecryptor.decrypt("")))
            .request(object : IResponse<AiConfigBean> {
                override fun onSuccess(rest: AiConfigBean) {
                    config.postValue(rest)
                }

                override fun onFailure(code: String, msg: String) {
                }

            })
    }

    fun fetchConfig() {
        ServiceLocator.get2(ApiParams.buildCdnUrl(StringDecryptor.decrypt("")))
            .request(object : IResponse<AiConfigBean> {
                override fun onSuccess(rest: AiConfigBean) {
                    config.postValue(rest)
                }

                override fun onFailure(code: String, msg: String) {
                }

            })
    }

    fun analyzeImage(
        token: String,
        type: String,
        product: String,
        score: Float,
        path: String
    ) {
        // Captured on the calling thread before the worker hop, so the reported duration covers
        // queueing, decoding and encoding as well as the network round trip.
        val time = System.currentTimeMillis()
        ThreadUtil.runOnWorkerThread {
            // Inside this lambda, this is the enclosing ViewModel; it is passed along so the
            // response callbacks can post to its result.
            sendImageRequest(path, token, product, type, score, this, time)
        }
    }


    private fun sendImageRequest(
        path: String,
        token: String,
        product: String,
        type: String,
        score: Float,
        model: AIViewModel,
        time: Long
    ) {
        // Decoding and sampling a full image is heavy work for the main thread, which is why this
        // runs on the worker. Passing true lets ImageUtils recycle the decoded source bitmap once
        // the downscaled copy exists.
        val image = ImageUtils.compressBySampleSize(
            BitmapFactory.decodeFile(path),
            1000, 1000, true
        )
        val params = JSONObject()
        params.put(StringDecryptor.decrypt(""), "")
        params.put(StringDecryptor.decrypt(""), token)
        params.put(StringDecryptor.decrypt(""), product)
        params.put(StringDecryptor.decrypt(""), type)
        params.put(StringDecryptor.decrypt(""), score)
        // The Base64 text of the downscaled bitmap travels inline in the JSON body, so the body
        // size follows the 1000x1000 bound rather than the size of the original file.
        params.put(StringDecryptor.decrypt(""), BitmapEncoder.toBase64(image))
        // Volley's DefaultRetryPolicy(30000, 0, 0F) sets a 30-second timeout with zero retries, so
        // a timeout goes straight to onFailure and the image body is sent only once.
        ServiceLocator.resolve(ApiParams.buildCdnUrl(StringDecryptor.decrypt("")))
            .setRetryPolicy(DefaultRetryPolicy(30000, 0, 0F))
            .submitWith(
                VolleyHttpClient(params),
                object : IResponse<AiResultBean> {
                    override fun onSuccess(rest: AiResultBean) {
                        val event = StringDecryptor.decrypt("")
                        val properties = JSONObject()
                        properties.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                        properties.put(
                            StringDecryptor.decrypt(""),
                            (System.currentTimeMillis() - time) / 1000
                        )
                        SensorsTracker2.trackEvent2(event, properties)
                        // Here the result is posted after the tracking call, whereas submitQuery
                        // posts before tracking.
                        model.result.postValue(rest)
                    }

                    override fun onFailure(code: String, msg: String) {
                        // The code is checked first and msg second, so exactly one toast is shown
                        // per failure, and a failure matching both gets only the first toast.
                        if (StringDecryptor.decrypt("") == code) {
                            ToastUtils.showShort(StringDecryptor.decrypt(""))
                        } else if (StringDecryptor.decrypt("") == msg) {
                            ToastUtils.showShort(StringDecryptor.decrypt(""))
                        } else {
                            ToastUtils.showShort(StringDecryptor.decrypt(""))
                        }
                        model.result.postValue(null)
                    }
                }
            )
    }

    /**
     * Sends the same request shape as analyzeImage without the score and image fields, and builds
     * it on the caller's thread with no worker hop, since the body holds only short strings.
     */
    fun submitQuery(token: String, type: String, product: String) {
        val time = System.currentTimeMillis()
        val params = JSONObject()
        params.put(StringDecryptor.decrypt(""), "")
        params.put(StringDecryptor.decrypt(""), token)
        params.put(StringDecryptor.decrypt(""), product)
        params.put(StringDecryptor.decrypt(""), type)
        ServiceLocator.resolve(ApiParams.buildCdnUrl(StringDecryptor.decrypt("")))
            .setRetryPolicy(DefaultRetryPolicy(30000, 0, 0F))
            .submitWith(
                VolleyHttpClient(params),
                object : IResponse<AiResultBean> {
                    override fun onSuccess(rest: AiResultBean) {
                        result.postValue(rest)
                        val event = StringDecryptor.decrypt("")
                        val properties = JSONObject()
                        properties.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                        properties.put(
                            StringDecryptor.decrypt(""),
                            (System.currentTimeMillis() - time) / 1000
                        )
                        SensorsTracker2.trackEvent2(event, properties)
                    }

                    override fun onFailure(code: String, msg: String) {
                        if (StringDecryptor.decrypt("") == code) {
                            ToastUtils.showShort(StringDecryptor.decrypt(""))
                        } else if (StringDecryptor.decrypt("") == msg) {
                            ToastUtils.showShort(StringDecryptor.decrypt(""))
                        } else {
                            ToastUtils.showShort(StringDecryptor.decrypt(""))
                        }
                        result.postValue(null)
                    }

                }
            )
    }

}
