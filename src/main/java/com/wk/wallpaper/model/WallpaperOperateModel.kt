/*
 * Sends wallpaper operations to the server through ServiceLocator; each method builds a URL from a
 * WallPaperLinkHelper host and adds id, type and URL parameters. syncLikeData pages through liked
 * items twenty at a time, and SyncLikeDataResponse calls it again for each next page. It does
 * nothing on a day already synced or when no account token exists. The post and remove methods
 * report failure through the callback on an empty URL and fall back to silent callbacks when none
 * is given.
 */
package com.wk.wallpaper.model

import com.alibaba.fastjson.JSONObject
import com.telravik.tool.network.response.IResponse

import unnamed.AccountHelper
import unnamed.ApiParams
import unnamed.DateUtils2
import unnamed.Logger2 as Logger
import unnamed.MmkvHelper
import unnamed.ServiceLocator
import unnamed.StringDecryptor
import unnamed.WallPaperLinkHelper

object WallpaperOperateModel {

    /**
     * The sync time is written only after the final empty page, so the follow-up calls made for
     * each page still pass this day check.
     */
    fun syncLikeData(page: Int) {
        //每天同步一次
        val syncLikeDateMills = MmkvHelper.getLong(StringDecryptor.decrypt(""), 0)
        if (DateUtils2.isSameDay(syncLikeDateMills, System.currentTimeMillis())) {
            return
        }
        val token = AccountHelper.currentToken()
        if (token.isEmpty()) {
            Logger.logPairDebug(WallpaperOperateModel::class.java.simpleName, StringDecryptor.decrypt(""))
            return
        }
        ServiceLocator
            .resolve(ApiParams.buildCdnUrl(WallPaperLinkHelper.getThumbHost()))
            .param(StringDecryptor.decrypt(""), page)
            .param(StringDecryptor.decrypt(""), 20)
            .param(StringDecryptor.decrypt(""), AccountHelper.currentToken())
            .request(object : SyncLikeDataResponse() {})
    }

    fun postOperate(id: Long, type: Int, url: String, response: IResponse<Any>?) {
        if (url.isEmpty()) {
            // With a null callback, an empty URL ends the call without any notice.
            response?.onFailure(
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("")
            )
            return
        }
        ServiceLocator
            .resolve(ApiParams.buildCdnUrl(WallPaperLinkHelper.getLogoHost()))
            .param(StringDecryptor.decrypt(""), id)
            .param(StringDecryptor.decrypt(""), type)
            .param(StringDecryptor.decrypt(""), url)
            .request(response ?: SilentResponse())
    }

    fun postOperateFlagged(id: Long, type: Int, finalUrl: String, isLikeOrCancel: Boolean, response: IResponse<JSONObject>) {
        if (finalUrl.isEmpty()) {
            response.onFailure(
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("")
            )
            return
        }
        ServiceLocator
            .resolve(ApiParams.buildCdnUrl(WallPaperLinkHelper.getLogoHostValue()))
            .param(StringDecryptor.decrypt(""), StringDecryptor.decrypt(if (isLikeOrCancel) "" else ""))
            .param(StringDecryptor.decrypt(""), id)
            .param(StringDecryptor.decrypt(""), type)
            .param(StringDecryptor.decrypt(""), finalUrl)
            .request(response)
    }

    fun removeOperate(id: Long, type: Int, url: String, response: IResponse<Any>?) {
        if (url.isEmpty()) {
            response?.onFailure(
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("")
            )
            return
        }
        ServiceLocator
            .resolve(ApiParams.buildCdnUrl(WallPaperLinkHelper.getDetailHost()))
            .param(StringDecryptor.decrypt(""), id)
            .param(StringDecryptor.decrypt(""), type)
            .param(StringDecryptor.decrypt(""), url)
            .request(response ?: SilentResponseB())
    }

    fun reportOperate(id: Long, type: Int, false_url: String, response: IResponse<JSONObject>) {
        // There is no empty-URL check here, so the request is sent whatever false_url holds.
        ServiceLocator.resolve(ApiParams.buildCdnUrl(WallPaperLinkHelper.getFeedbackHost()))
            .param(StringDecryptor.decrypt(""), id)
            .param(StringDecryptor.decrypt(""), type)
            .param(StringDecryptor.decrypt(""), false_url)
            .request(response)
    }
}
