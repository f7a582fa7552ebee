/*
 * Turns a category-list response into WallPaperCategoryBean objects and hands them to
 * caller-supplied lambdas. onSuccess parses the body as a JSON object, reads one field back as a
 * JSON string and parses that into a list; onFailure logs the code and message and passes a fixed
 * message to onError.
 */
package com.wk.wallpaper.realpage.wallpaper4d.fragment.vm

import com.alibaba.fastjson.JSON
import com.telravik.tool.network.response.IResponse
import com.wk.wallpaper.bean.WallPaperCategoryBean
import unnamed.Logger2
import unnamed.StringDecryptor

class CategoryCallback(
    private val onSuccess: (List<WallPaperCategoryBean>?) -> Unit,
    private val onError: (String) -> Unit
) : IResponse<Any> {

    override fun onSuccess(body: Any?) {
        // Any exception from parsing or from the onSuccess lambda is caught and only printed, so
        // onError is not called on this path.
        try {
            val jsonObject = JSON.parseObject(body.toString())
            val dataJson = jsonObject.get(StringDecryptor.decrypt("")).toString()
            val categories = JSON.parseArray(dataJson, WallPaperCategoryBean::class.java)
            Logger2.logPairDebug(
                StringDecryptor.decrypt(""),
                "${StringDecryptor.decrypt("")}${JSON.toJSONString(categories)}"
            )
            onSuccess.invoke(categories)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onFailure(errorCode: String?, errorMsg: String?) {
        Logger2.logPairDebug(
            StringDecryptor.decrypt(""),
            "${StringDecryptor.decrypt("")}$errorCode${StringDecryptor.decrypt("")}$errorMsg"
        )
        onError(StringDecryptor.decrypt(""))
    }

}
