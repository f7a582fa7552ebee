/*
 * Loads paged wallpaper records for one of three categories and exposes them as LiveData.
 * loadWallPapers calls requestPage, which picks an endpoint by category, stops when there is no
 * user id, and sends the page number, page size, sort type and user id. ParseCallback decodes the
 * string body on a disk IO thread, parses it into WallPaperSourceBean and hands the result back on
 * the main thread. A null bean, an empty first page or any failure posts null to records.
 */
package com.wk.wallpaper.realpage.mine.newmine.vm

import android.annotation.SuppressLint

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.alibaba.fastjson.JSON
import com.telravik.tool.network.response.IResponse
import com.wk.wallpaper.bean.ChosenSummaryBean
import com.wk.wallpaper.bean.WallPaperSourceBean
import com.wk.wallpaper.bean.WallPaperVipBannerBean
import com.xiang.yun.encode.EncodeUtils

import unnamed.AccountHelper
import unnamed.ApiParams
import unnamed.Logger2
import unnamed.ServiceLocator
import unnamed.StringDecryptor
import unnamed.ThreadUtil
import unnamed.WallPaperLinkHelper

class MineWallPaperWatchViewModel : ViewModel() {

    /**
     * Null means nothing to show. It is posted for a null response, an empty first page or a
     * failure.
     */
    var records: MutableLiveData<List<WallPaperSourceBean.RecordsBean>?> = MutableLiveData()
    var vipBanner: MutableLiveData<WallPaperVipBannerBean?> = MutableLiveData()
    var chosenSummary: MutableLiveData<ChosenSummaryBean?> = MutableLiveData()

    /**
     * Only loadWallPapers' success branch changes this value, and that method never reads it, so
     * callers must pass it in as pageNo themselves.
     */
    var page: Int = 1
    /**
     * This is copied from bean.pages on every non-null response, including an empty first page.
     */
    var totalPages: Int = 0
    private val loadingFlag: MutableLiveData<Boolean> = MutableLiveData(false)
    val loading: LiveData<Boolean> get() = loadingFlag

    fun loadWallPapers(category: String, pageNo: Int, pageSize: Int, sortType: Int) {
        requestPage(category, pageNo, sortType, pageSize, object : IResponse<WallPaperSourceBean> {
            override fun onSuccess(bean: WallPaperSourceBean?) {
                if (bean == null) {
                    records.postValue(null)
                    return
                }
                totalPages = bean.pages
                // Example: pageNo 1 with zero records posts null and leaves page unchanged. pageNo
                // 3 with zero records still posts the empty list and increments page.
                if (pageNo == 1 && bean.records.isNullOrEmpty()) {
                    records.postValue(null)
                } else {
                    page++
                    records.postValue(bean.records)
                }
            }

            override fun onFailure(code: String?, msg: String?) {
                Logger2.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + code + StringDecryptor.decrypt("") + msg)
                records.postValue(null)
            }
        })
    }

    /**
     * Every outcome reaches response. A missing user id fails at once on the calling thread, and
     * network results come back through ParseCallback.
     */
    fun requestPage(category: String, pageNo: Int, sortType: Int, pageSize: Int, response: IResponse<WallPaperSourceBean>) {
        // Each category maps to its own endpoint; unknown categories get an empty url
        val url = when (category) {
            StringDecryptor.decrypt("") -> ApiParams.buildCdnUrl(WallPaperLinkHelper.getMirrorHostValue())
            StringDecryptor.decrypt("") -> ApiParams.buildCdnUrl(WallPaperLinkHelper.getLogTagValue())
            StringDecryptor.decrypt("") -> ApiParams.buildCdnUrl(WallPaperLinkHelper.getAvatarHost())
            else -> ""
        }
        // Without a user id no request is sent, and loadWallPapers turns the failure into a null
        // post.
        if (AccountHelper.userId().isEmpty()) {
            response.onFailure(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
            return
        }
        Logger2.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + url + StringDecryptor.decrypt("") + pageNo + StringDecryptor.decrypt("") + pageSize + StringDecryptor.decrypt("") + sortType + StringDecryptor.decrypt("") + AccountHelper.userId())
        // The raw reply is a string, so ParseCallback adapts it to the WallPaperSourceBean
        // callback the caller supplied.
        ServiceLocator.resolve(url)
            .addParam(StringDecryptor.decrypt(""), pageNo)
            .addParam(StringDecryptor.decrypt(""), pageSize)
            .addParam(StringDecryptor.decrypt(""), sortType)
            .addParam(StringDecryptor.decrypt(""), AccountHelper.userId())
            .execute(ParseCallback(response))
    }

    // Decodes the encoded response off the main thread and delivers the result on the main thread
    class ParseCallback(val response: IResponse<WallPaperSourceBean>) : IResponse<String> {

        /**
         * ArchTaskExecutor is a restricted androidx API, which is why the lint suppression is
         * needed.
         */
        @SuppressLint("RestrictedApi")
        override fun onSuccess(bean: String?) {
            ArchTaskExecutor.getInstance().executeOnDiskIO {
                if (bean != null) {
                    // The body is decoded by EncodeUtils.aDe1 and then parsed with fastjson. A
                    // parse that yields null is delivered as a null bean.
                    val result: WallPaperSourceBean? = JSON.parseObject(EncodeUtils.aDe1(bean.toString()), WallPaperSourceBean::class.java)
                    // Delivery to the main thread is requested before the debug log line runs.
                    ThreadUtil.runOnMainThread { response.onSuccess(result) }
                    Logger2.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + JSON.toJSONString(result))
                } else {
                    ThreadUtil.runOnMainThread { response.onSuccess(null) }
                }
            }
        }

        /**
         * Failures skip the IO thread and are forwarded on whatever thread the network layer calls
         * back on.
         */
        override fun onFailure(code: String?, msg: String?) {
            Logger2.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + code + StringDecryptor.decrypt("") + msg)
            response.onFailure(code, msg)
        }
    }
}
