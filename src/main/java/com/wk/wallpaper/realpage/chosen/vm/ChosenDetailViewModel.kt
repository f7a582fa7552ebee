/*
 * Loads paged wallpaper records for a chosen-detail screen and publishes them through LiveData.
 * Requests are built with ServiceLocator and RequestBuilder. The raw string body returns to
 * DecodeCallback or QuietDecodeCallback, which decode it with EncodeUtils.aDe1 and fastjson on the
 * disk-IO executor and then pass the bean to the caller's IResponse on the main thread.
 * loadNextPage feeds pagedRecords and infoList and advances nextPage, while loadRecords feeds
 * recordList through RecordsCallback, which also updates pages and loadedPages. For a first-page
 * request in a category not yet flagged in MMVK, RecordsCallback may put up to two records built
 * from bundled assets in front of the server list.
 */
package com.wk.wallpaper.realpage.chosen.vm

import android.annotation.SuppressLint
import android.content.res.AssetManager
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.Utils
import com.telravik.tool.network.response.IResponse
import com.wk.wallpaper.bean.ChosenSummaryBean
import com.wk.wallpaper.bean.WallPaperSourceBean
import com.wk.wallpaper.utils.MMVK
import com.xiang.yun.encode.EncodeUtils
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import unnamed.ApiParams
import unnamed.Logger2 as Logger
import unnamed.PathProvider2
import unnamed.StringDecryptor
import unnamed.StringUtils2
import unnamed.ThreadUtil
import unnamed.RequestBuilder
import unnamed.ServiceLocator
import unnamed.VipManager
import unnamed.WallPaperLinkHelper

/**
 * The paging counters are plain vars, changed from callbacks that deliverBean invokes on the main
 * thread, while list results are posted to LiveData.
 */
class ChosenDetailViewModel : ViewModel() {

    /**
     * Filled by RecordsCallback; null means either a failed request or an empty first page.
     */
    var recordList = MutableLiveData<List<WallPaperSourceBean.RecordsBean>?>()
    /**
     * Exposed read-only through loading() and starts out false.
     */
    private val loading = MutableLiveData<Boolean>(false)
    fun loading(): LiveData<Boolean> = loading

    /**
     * Page that loadNextPage requests next; it starts at 1 and goes up once per successful
     * response, before the records are posted.
     */
    var nextPage = 1
    /**
     * Total page count from the last successful loadRecords response; it stays 0 until one
     * arrives.
     */
    var pages = 0
    /**
     * Goes up once per successful loadRecords response, so after the first success it reads 2.
     */
    var loadedPages = 1

    var summary = MutableLiveData<ChosenSummaryBean>()

    var infoList = MutableLiveData<List<WallPaperSourceBean.InfoListItemBean>?>()

    /**
     * Filled only by loadNextPage; null is posted when the request fails.
     */
    var pagedRecords = MutableLiveData<List<WallPaperSourceBean.RecordsBean>?>()

    /**
     * Requests the page held in nextPage. A failure posts null records and leaves nextPage alone,
     * so the next call asks for the same page again.
     */
    fun loadNextPage() {
        requestPage(nextPage, object : IResponse<WallPaperSourceBean?> {
            override fun onSuccess(t: WallPaperSourceBean?) {
                nextPage++
                if (nextPage == 1 && t?.records?.size == 0) {
                    // 第一页无数据
                    pagedRecords.postValue(null)
                    return
                }
                pagedRecords.postValue(t?.records)
                // Posted separately from the records, so observers of the two LiveData may run in
                // either order; both carry null when the bean itself is null.
                infoList.postValue(t?.infoList)
            }

            override fun onFailure(code: String?, msg: String?) {
                pagedRecords.postValue(null)
            }
        })
    }

    /**
     * Builds a CDN request against the cover host with the page number and a fixed page size of
     * 20. DecodeCallback logs any failure before forwarding it.
     */
    fun requestPage(page: Int, response: IResponse<WallPaperSourceBean?>) {
        Logger.d(
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt("") + page + StringDecryptor.decrypt("")
        )
        val apiParams: RequestBuilder =
            ServiceLocator.resolve(ApiParams.buildCdnUrl(WallPaperLinkHelper.getCoverHost()))
                .addParam(StringDecryptor.decrypt(""), page)
                .addParam(StringDecryptor.decrypt(""), 20)
        // The response handler gets WallPaperSourceBean objects because DecodeCallback wraps it
        // and turns the encoded string body into a bean.
        apiParams.execute(DecodeCallback(response))
    }

    /**
     * Same request pattern against the contact URL with six query parameters, passed in this fixed
     * order. QuietDecodeCallback forwards failures without logging them.
     */
    fun requestRecords(
        newUser: Boolean,
        categoryId: String,
        page: Int,
        sort: Int,
        listType: Int,
        pageSize: Int,
        response: IResponse<WallPaperSourceBean?>
    ) {
        Logger.d(
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt("") + newUser + StringDecryptor.decrypt("") + categoryId +
                StringDecryptor.decrypt("") + page + StringDecryptor.decrypt("") + pageSize +
                StringDecryptor.decrypt("") + sort + StringDecryptor.decrypt("") + listType
        )
        val apiParams: RequestBuilder =
            ServiceLocator.resolve(ApiParams.buildCdnUrl(WallPaperLinkHelper.getContactUrl()))
                .addParam(StringDecryptor.decrypt(""), newUser)
                .addParam(StringDecryptor.decrypt(""), categoryId)
                .addParam(StringDecryptor.decrypt(""), page)
                .addParam(StringDecryptor.decrypt(""), pageSize)
                .addParam(StringDecryptor.decrypt(""), sort)
                .addParam(StringDecryptor.decrypt(""), listType)
        apiParams.execute(QuietDecodeCallback(response))
    }

    /**
     * The new-user flag comes from an MMVK boolean whose key is a fixed prefix plus the category
     * id, so category 7 uses prefix + "7". The flag stays true until RecordsCallback stores true
     * under that key.
     */
    fun loadRecords(
        categoryId: Int,
        page: Int,
        pageSize: Int,
        sort: Int,
        categoryName: String,
        listType: Int
    ) {
        // 该分类未被标记过时视为新用户
        val newUser = !MMVK.getBoolean(StringDecryptor.decrypt("") + categoryId)
        // The id goes into the query as a String, while RecordsCallback keeps the Int so it can
        // rebuild the same MMVK key.
        requestRecords(
            newUser,
            categoryId.toString(),
            page,
            sort,
            listType,
            pageSize,
            RecordsCallback(newUser, categoryId, this, categoryName, page, listType)
        )
    }

    /**
     * Adapts a raw-string IResponse into a WallPaperSourceBean one. Decoding and JSON parsing run
     * on the disk-IO thread, and only the final delivery moves back to the main thread.
     */
    private class DecodeCallback(private val response: IResponse<WallPaperSourceBean?>) :
        IResponse<String?> {
        /**
         * ArchTaskExecutor is a restricted AndroidX API, so lint would flag this call without the
         * suppression.
         */
        @SuppressLint("RestrictedApi")
        override fun onSuccess(data: String?) {
            ArchTaskExecutor.getInstance().executeOnDiskIO(Runnable { decodeBody(data, response) })
        }

        override fun onFailure(code: String?, msg: String?) {
            Logger.d(
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("") + code + StringDecryptor.decrypt("") + msg
            )
            // The failure goes to the caller unchanged, on whatever thread the request layer
            // reports it.
            response.onFailure(code, msg)
        }

        companion object {

            private fun deliverBean(bean: WallPaperSourceBean?, response: IResponse<WallPaperSourceBean?>) {
                Logger.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + JSON.toJSONString(bean))
                response.onSuccess(bean)
            }

            /**
             * When data is null or parsing yields null, neither onSuccess nor onFailure reaches
             * the caller.
             */
            private fun decodeBody(data: String?, response: IResponse<WallPaperSourceBean?>) {
                if (data != null) {
                    val beanNew: WallPaperSourceBean? = JSON.parseObject(
                        EncodeUtils.aDe1(data),
                        WallPaperSourceBean::class.java
                    )
                    if (beanNew != null) {
                        // Delivery goes to the main thread so callers can change ViewModel fields
                        // such as pages without races against other callbacks.
                        ThreadUtil.runOnMainThread { deliverBean(beanNew, response) }
                    }
                }
            }
        }
    }

    /**
     * Decodes and delivers exactly as DecodeCallback does. The only difference is that onFailure
     * forwards without logging.
     */
    private class QuietDecodeCallback(private val response: IResponse<WallPaperSourceBean?>) :
        IResponse<String?> {
        @SuppressLint("RestrictedApi")
        override fun onSuccess(data: String?) {
            ArchTaskExecutor.getInstance().executeOnDiskIO(Runnable { decodeBody(data, response) })
        }

        override fun onFailure(code: String?, msg: String?) {
            response.onFailure(code, msg)
        }

        companion object {
            private fun deliverBean(
                bean: WallPaperSourceBean?,
                response: IResponse<WallPaperSourceBean?>
            ) {
                Logger.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + JSON.toJSONString(bean))
                response.onSuccess(bean)
            }

            private fun decodeBody(data: String?, response: IResponse<WallPaperSourceBean?>) {
                if (data != null) {
                    val beanNew: WallPaperSourceBean? = JSON.parseObject(
                        EncodeUtils.aDe1(data),
                        WallPaperSourceBean::class.java
                    )
                    if (beanNew != null) {
                        ThreadUtil.runOnMainThread { deliverBean(beanNew, response) }
                    }
                }
            }
        }
    }

    /**
     * Keeps the request's inputs so the response can be read in context. newUser and categoryId
     * are used to flag the category, categoryName and newUser to stamp each record, and page and
     * listType to handle the empty-page and local-record cases.
     */
    private class RecordsCallback(
        private val newUser: Boolean,
        private val categoryId: Int,
        private val model: ChosenDetailViewModel,
        private val categoryName: String,
        private val page: Int,
        private val listType: Int
    ) : IResponse<WallPaperSourceBean?> {

        override fun onSuccess(bean: WallPaperSourceBean?) {
            if (newUser) {  // 标记该分类，下次不再视为新用户
                // The category is flagged only after a successful response, so a failed request
                // keeps newUser true for the next attempt.
                MMVK.putBoolean(StringDecryptor.decrypt("") + categoryId, true)
            }

            // Requires a non-null bean with non-null pages, because the !! throws otherwise.
            model.pages = bean?.pages!!
            model.loadedPages++

            for (recordsBean in bean!!.records) {
                // Every server record is stamped with the caller's category name and new-user flag
                // before it is posted.
                recordsBean.categoryName = categoryName
                recordsBean.isNewUser = newUser
            }
            // An empty first page is reported as null rather than an empty list. Later empty pages
            // still post their empty list.
            if (page == 1 && bean.records.size == 0) {
                // 第一页无数据
                model.recordList.postValue(null)
                return
            }

            // 第一页：新用户在列表前插入本地素材
            if (page == 1 && listType == 1 && StringDecryptor.decrypt("") == categoryName) {
                // Local records are added only when page is 1, listType is 1, categoryName equals
                // a fixed name and the category is still unflagged.
                if (newUser) {
                    val recordsBean: WallPaperSourceBean.RecordsBean? =
                        buildDirectoryRecordFor(model, newUser)
                    val recordsBean2: WallPaperSourceBean.RecordsBean? =
                        buildAssetRecordFor(model, newUser)
                    if (recordsBean != null) {
                        // Both inserts go to index 0. The directory record is inserted first, so
                        // the final order is asset record, directory record, then server records.
                        // A null builder result is simply skipped.
                        bean.records.add(0, recordsBean)
                    }
                    if (recordsBean2 != null) {
                        bean.records.add(0, recordsBean2)
                    }
                }
            }
            // The posted list is the server's own records list, changed in place.
            model.recordList.postValue(bean.records)
        }

        override fun onFailure(code: String?, msg: String?) {
            model.recordList.postValue(null)
        }
    }

    /**
     * Copies two bundled assets, a small one and a large one, into files under filesDir and
     * returns a local RecordsBean pointing at them. It returns null if anything inside the try
     * throws.
     */
    private fun copyAssetRecord(newUser: Boolean): WallPaperSourceBean.RecordsBean? {
        val am: AssetManager = Utils.getApp().assets
        var inputStream: InputStream
        var bigInputStream: InputStream
        inputStream = am.open(StringDecryptor.decrypt(""))
        bigInputStream = am.open(StringDecryptor.decrypt(""))
        val savingPath = Utils.getApp().filesDir.toString() + StringDecryptor.decrypt("")
        val bigSavingPath = Utils.getApp().filesDir.toString() + StringDecryptor.decrypt("")
        var fos: FileOutputStream? = null
        var bigFos: FileOutputStream? = null
        try {
            val targetCacheFile = File(savingPath)
            val targetBigCacheFile = File(bigSavingPath)
            // Whether or not the files already exist, the FileOutputStream constructors below
            // truncate them and rewrite them on every call.
            if (!targetCacheFile.exists()) {
                targetCacheFile.parentFile.mkdirs()
                targetCacheFile.createNewFile()
                targetBigCacheFile.createNewFile()
            }
            fos = FileOutputStream(targetCacheFile)
            var read: Int
            var byteArray = ByteArray(1024)
            // Copies in 1024-byte chunks until read returns -1 at end of stream.
            while ((inputStream.read(byteArray).also { read = it }) > 0) {
                fos.write(byteArray, 0, read)
            }
            bigFos = FileOutputStream(targetBigCacheFile)
            byteArray = ByteArray(1024)
            while ((bigInputStream.read(byteArray).also { read = it }) > 0) {
                bigFos.write(byteArray, 0, read)
            }
            val bean = WallPaperSourceBean.RecordsBean()
            bean.categoryId = StringDecryptor.decrypt("")
            bean.categoryName = StringDecryptor.decrypt("")
            bean.addType = (1)
            bean.id = (10194L)
            bean.isNewUser = true
            // The large copy is used as the full-size source only when VipManager.isSyncDone is
            // true, and a fixed string is used otherwise. The small path is always set.
            bean.sourceUrl =
                if (VipManager.isSyncDone) bigSavingPath else StringDecryptor.decrypt("")
            bean.sourceUrlSmall = savingPath
            bean.type = (1)
            bean.title = StringDecryptor.decrypt("")
            bean.setLocalData(true)
            return bean
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        } finally {
            fos?.close()
            bigFos?.close()
            inputStream.close()
        }
        return null
    }

    /**
     * Makes sure a directory under PathProvider2's base path exists. When sync is done, it copies
     * every asset in a listed folder whose name starts with a fixed prefix into that directory. It
     * then returns a type-10 record, and any exception yields null.
     */
    private fun extractAssetRecord(newUser: Boolean): WallPaperSourceBean.RecordsBean? {
        val am: AssetManager = Utils.getApp().assets
        val yun = File(
            PathProvider2.getBasePath() + File.separator + StringDecryptor.decrypt("")
        )
        if (!yun.exists()) {
            yun.mkdirs()
        }
        val assetSavingPath =
            yun.absolutePath + File.separator + StringDecryptor.decrypt("")
        try {
            if (VipManager.isSyncDone) {
                // 将 assets 中匹配前缀的文件复制到本地目录
                val files = am.list(StringDecryptor.decrypt(""))!!
                var savingFile: File?
                savingFile = null
                for (file in files) {
                    if (StringUtils2.startsWith(
                            file,
                            StringDecryptor.decrypt("")
                        )
                    ) {
                        val inputStream: InputStream =
                            am.open(StringDecryptor.decrypt("") + file)
                        savingFile = File(yun, file)
                        // Files already present are kept as they are, so later calls copy only the
                        // files missing from the directory.
                        if (savingFile.exists()) {
                            continue
                        }
                        savingFile.parentFile.mkdirs()
                        savingFile.createNewFile()
                        val fos: FileOutputStream = FileOutputStream(savingFile)
                        var read: Int
                        val byteArray = ByteArray(1024)
                        while ((inputStream.read(byteArray).also { read = it }) > 0) {
                            fos.write(byteArray, 0, read)
                        }
                        fos.close()
                        inputStream.close()
                    }
                }
            }
            val records = WallPaperSourceBean.RecordsBean()
            records.categoryId = StringDecryptor.decrypt("")
            records.categoryName = StringDecryptor.decrypt("")
            records.addType = (1)
            records.id = (111843L)
            records.isNewUser = true
            // Both URLs point at the same path inside the directory when sync is done, and at
            // fixed strings otherwise.
            records.sourceUrl = if (VipManager.isSyncDone) assetSavingPath else StringDecryptor.decrypt("")
            records.sourceUrlSmall =
                if (VipManager.isSyncDone) assetSavingPath else StringDecryptor.decrypt("")
            records.type = (10)
            records.title = StringDecryptor.decrypt("")
            records.setLocalData(true)
            return records
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            return null
        }
    }
    companion object {
        /**
         * Forwards to the model's private builders for RecordsCallback: the directory record comes
         * from extractAssetRecord and the asset record from copyAssetRecord.
         */
        private fun buildDirectoryRecordFor(
            model: ChosenDetailViewModel,
            newUser: Boolean
        ): WallPaperSourceBean.RecordsBean? {
            return model.extractAssetRecord(newUser)
        }

        private fun buildAssetRecordFor(
            model: ChosenDetailViewModel,
            newUser: Boolean
        ): WallPaperSourceBean.RecordsBean? {
            return model.copyAssetRecord(newUser)
        }
    }


}
