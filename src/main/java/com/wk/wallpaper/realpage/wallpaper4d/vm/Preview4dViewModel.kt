/*
 * Loads 4D preview details for an id and publishes them through detailData. loadPreview tries
 * three sources in order. First comes an offline JSON taken from StringDecryptor, used when the id
 * matches one fixed value, VipManager reports sync done and a file under the base path exists.
 * Next comes the repository cache, and last a network request shown under a loading dialog. Every
 * source ends in cacheAndDownload, which logs the data and posts it from the repository's download
 * callback.
 */
package com.wk.wallpaper.realpage.wallpaper4d.vm

import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.Utils
import com.telravik.tool.base.viewmodel.AbstractViewModel
import com.wk.wallpaper.bean.Preview4dData

import java.io.File

import unnamed.LoadingDialogHelper
import unnamed.Logger2
import unnamed.PathProvider2
import unnamed.StringDecryptor
import unnamed.VipManager

/**
 * <pre>
 *     desc   : 详情 ViewModel
 * </pre>
 */
class Preview4dViewModel : AbstractViewModel() {


    private val repository = PathProvider2()

    /** 详情数据 */
    val detailData: MutableLiveData<Preview4dData> = MutableLiveData()

    /**
     * 加载 4D 预览数据（核心入口）
     *
     * @param id 资源 ID（用于命中缓存或请求详情）
     */
    fun loadPreview(id: String, index: Int, token: String, isManual: Boolean, isReward: Long) {

        // The file only gates the offline branch; its contents are never read here, since the JSON
        // comes from the decrypted string instead.
        val filePath = PathProvider2.getBasePath() + StringDecryptor.decrypt("")
        val audiFile = File(filePath)

        // 条件满足且本地文件存在时直接使用离线数据
        if (id == StringDecryptor.decrypt("") && VipManager.isSyncDone && audiFile.exists()) {
            val json = StringDecryptor.decrypt("");
            val data = JSON.parseObject(json, Preview4dData::class.java)
            cacheAndDownload(data)
            return
        }

        // 命中缓存直接用
        val cached = repository.getCached(id)
        // A cache hit skips both the loading dialog and the network request.
        if (cached != null) {
            cacheAndDownload(cached)
            return
        }

        // 网络请求
        LoadingDialogHelper.showEmpty(Utils.getApp())
        repository.requestDetail(
            id,
            index, token, isManual, isReward,
            { data ->
                cacheAndDownload(data!!)
            },
            {
                // 错误处理：当前不做额外提示或重试
            }
        )

    }

    /**
     * 下载资源，完成后（无论成功与否）回调详情
     */
    fun cacheAndDownload(data: Preview4dData) {

        Logger2.logPairDebug(
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt("")+ JSON.toJSONString(data)
        )
        // 下载资源，完成后回调详情
        repository.download(data) {
            // postValue lets the download callback run on any thread; if two posts arrive before
            // the main thread handles them, observers see only the latest.
            detailData.postValue(data)
        }
    }


}
