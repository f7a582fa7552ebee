/*
 * Holds a wallpaper screen's list, banner and summary state, and fills it from network calls.
 * loadWallpapers reads a per-category flag from MMVK and calls requestRecords.
 * DecodedResponseCallback decodes the string reply on a disk-IO thread and passes the bean back on
 * the main thread. WallPaperPageCallback then stores the page count, advances page, tags each
 * record and posts the list to records. For one first-page case it puts two local records at the
 * head; buildFileRecord and buildAssetRecord make them by copying bundled assets into app storage,
 * and their URLs depend on VipManager.isSyncDone.
 */
package com.wk.wallpaper.realpage.wallpaper4d.fragment.vm

import android.annotation.SuppressLint
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.Utils
import com.telravik.tool.network.response.IResponse
import com.wk.wallpaper.bean.ChosenSummaryBean
import com.wk.wallpaper.bean.WallPaperSourceBean
import com.wk.wallpaper.bean.WallPaperVipBannerBean
import com.wk.wallpaper.utils.MMVK
import com.xiang.yun.encode.EncodeUtils
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import unnamed.ApiParams
import unnamed.PathProvider2
import unnamed.ServiceLocator
import unnamed.StringDecryptor
import unnamed.ThreadUtil
import unnamed.VipManager
import unnamed.WallPaperLinkHelper
import unnamed.Logger2

class WallPaper4DCommonViewModel : ViewModel() {


    /**
     * These wrappers let the nested callback classes reach the private builders through a model
     * reference; the builders ignore the isNewUser argument and always set isNewUser to true.
     */
    companion object {
        private fun getAssetRecord(model: WallPaper4DCommonViewModel, isNewUser: Boolean): WallPaperSourceBean.RecordsBean? {
            return model.buildAssetRecord(isNewUser)
        }

        private fun getFileRecord(model: WallPaper4DCommonViewModel, isNewUser: Boolean): WallPaperSourceBean.RecordsBean? {
            return model.buildFileRecord(isNewUser)
        }
    }

    /** 将两个内置资源复制到应用目录，并构建对应的本地壁纸记录 */
    private fun buildFileRecord(isNewUser: Boolean): WallPaperSourceBean.RecordsBean? {
        val assets = Utils.getApp().assets

        // Both assets are opened before any copy starts; image4 is read later through
        // inputStream3.
        val image2 = assets.open(StringDecryptor.decrypt(""))
        val image4 = assets.open(StringDecryptor.decrypt(""))
        var inputStream3: InputStream? = null
        var outputStream3: OutputStream? = null
        var outputStream4: OutputStream? = null

        inputStream3 = image4
        // Each target path is filesDir's string with a decrypted suffix appended directly, so no
        // separator is added here.
        val filePath1 = Utils.getApp().filesDir.toString() +
                StringDecryptor.decrypt("")
        val filePath2 = Utils.getApp().filesDir.toString() +
                StringDecryptor.decrypt("")
        try {
            val file1 = File(filePath1)
            val file2 = File(filePath2)
            // Only file1 is checked; when it is missing, the parent directory and both files are
            // created, and when it exists both files are overwritten by the streams below.
            if (!file1.exists()) {
                file1.parentFile.mkdirs()
                file1.createNewFile()
                file2.createNewFile()
            }
            outputStream3 = FileOutputStream(file1)
            // The copy loop ends when read returns -1 at end of stream; a 2500-byte asset is
            // written as 1024, 1024 and 452 bytes.
            val buffer = ByteArray(1024)
            var len = 0
            while (image2.read(buffer).also { len = it } > 0) {
                outputStream3.write(buffer, 0, len)
            }

            outputStream4 = FileOutputStream(file2)
            // The buffer is cleared and reused for the second copy; write only uses the first len
            // bytes, so clearing does not change the output.
            buffer.fill(0)
            len = 0
            while (inputStream3.read(buffer).also { len = it } > 0) {
                outputStream4.write(buffer, 0, len)
            }

            val record = WallPaperSourceBean.RecordsBean()
            record.categoryId = StringDecryptor.decrypt("")
            record.categoryName = StringDecryptor.decrypt("")
            record.addType = 1
            record.id = 10194L
            record.isNewUser = true
            // When isSyncDone is false, the full-size URL is a decrypted constant rather than the
            // copied file, while the thumbnail is always filePath1.
            record.sourceUrl = if (!VipManager.isSyncDone) StringDecryptor.decrypt("") else filePath2
            record.sourceUrlSmall = filePath1
            record.type = 1
            record.title = StringDecryptor.decrypt("")
            record.isLocalData = true
            return record
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        } finally {
            outputStream3?.close()
            outputStream4?.close()
            image2.close()
        }
        return null
    }

    /** 将资源目录中匹配的文件复制到本地目录，并构建对应的本地壁纸记录 */
    private fun buildAssetRecord(isNewUser: Boolean): WallPaperSourceBean.RecordsBean? {
        val assets = Utils.getApp().assets
        // The target directory sits under PathProvider2's root path and is created if absent.
        val file = File(
                PathProvider2.instance.rootPath() + File.separator + StringDecryptor.decrypt("")
        )
        if (!file.exists()) {
            file.mkdirs()
        }
        // filePath2 names one file inside that directory and becomes both URLs only when
        // isSyncDone is true.
        val filePath2 = file.absolutePath + File.separator + StringDecryptor.decrypt("")
        try {
            // Assets are copied only after isSyncDone; otherwise nothing is copied and the record
            // gets decrypted constant URLs.
            if (VipManager.isSyncDone) {
                // The !! makes a null asset listing throw, which the catch turns into a null
                // result.
                for (name in assets.list(StringDecryptor.decrypt(""))!!) {
                    if (name.startsWith(StringDecryptor.decrypt(""))) {
                        // Each matching asset is opened by joining a decrypted folder path with
                        // its name, and is copied only if the destination does not exist yet, so
                        // repeat calls skip files already copied.
                        val filePath1 = assets.open(StringDecryptor.decrypt("") + name)
                        val imageFile = File(file, name)
                        if (!imageFile.exists()) {
                            imageFile.parentFile.mkdirs()
                            imageFile.createNewFile()
                            val outputStream = FileOutputStream(imageFile)
                            val buffer = ByteArray(1024)
                            var len = 0
                            while (filePath1.read(buffer).also { len = it } > 0) {
                                outputStream.write(buffer, 0, len)
                            }
                            outputStream.close()
                            filePath1.close()
                        }
                    }
                }
            }

            val record = WallPaperSourceBean.RecordsBean()
            record.categoryId = StringDecryptor.decrypt("")
            record.categoryName = StringDecryptor.decrypt("")
            record.addType = 1
            record.id = 111843L
            record.isNewUser = true
            record.sourceUrl = if (VipManager.isSyncDone) filePath2 else StringDecryptor.decrypt("")
            record.sourceUrlSmall = if (!VipManager.isSyncDone) StringDecryptor.decrypt("") else filePath2
            record.type = 10
            record.title = StringDecryptor.decrypt("")
            record.isLocalData = true
            return record
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * records holds the current page list; a null post means a failure or an empty first page.
     */
    var records = MutableLiveData<List<WallPaperSourceBean.RecordsBean>>()
    var vipBanner = MutableLiveData<WallPaperVipBannerBean>()
    var chosenSummary = MutableLiveData<ChosenSummaryBean>()
    /**
     * page is the next page to request and rises by one per successful response; pages is the
     * total page count from the last response.
     */
    var page = 1
    var pages = 0
    /**
     * Kept private and exposed read-only as loading so observers cannot change it.
     */
    private val loadingFlag = MutableLiveData<Boolean>(false)
    val loading: LiveData<Boolean> = loadingFlag

    /** 请求VIP横幅数据 */
    fun requestVipBanner(response: IResponse<WallPaperVipBannerBean>) {
        // Resolves an endpoint from a CDN URL built with WallPaperLinkHelper's suffix and hands
        // the caller's response straight to execute.
        ServiceLocator.resolve(ApiParams.buildCdnUrl(WallPaperLinkHelper.getFileSuffix()))
                .execute(response)
    }

    /** 拉取VIP横幅，失败时发布null */
    fun loadVipBanner() {
        requestVipBanner(object : IResponse<WallPaperVipBannerBean> {
            override fun onSuccess(bean: WallPaperVipBannerBean?) {
                // postValue allows setting from any thread; on failure observers receive null and
                // can treat the banner as absent.
                vipBanner.postValue(bean)
            }

            override fun onFailure(code: String?, msg: String?) {
                vipBanner.postValue(null)
            }
        })
    }

    /** 请求壁纸列表 */
    fun requestRecords(isNewUser: Boolean, categoryId: String, page: Int, chosenParent2: Int, chosenParent: Int, chosenTab: Int, response: IResponse<WallPaperSourceBean>) {
        // Logs every query value before the request is sent.
        Logger2.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + isNewUser + StringDecryptor.decrypt("") + categoryId + StringDecryptor.decrypt("") + page + StringDecryptor.decrypt("") + chosenParent2 + StringDecryptor.decrypt("") + chosenParent + StringDecryptor.decrypt("") + chosenTab)
        // The reply is handled as a string by DecodedResponseCallback, which decodes it before the
        // caller's response sees a bean.
        ServiceLocator.resolve(ApiParams.buildCdnUrl(WallPaperLinkHelper.getContactUrl()))
                .param(StringDecryptor.decrypt(""), isNewUser)
                .param(StringDecryptor.decrypt(""), categoryId)
                .param(StringDecryptor.decrypt(""), page)
                .param(StringDecryptor.decrypt(""), chosenTab)
                .param(StringDecryptor.decrypt(""), chosenParent2)
                .param(StringDecryptor.decrypt(""), chosenParent)
                .execute(DecodedResponseCallback(response))
    }

    /**
     * 拉取Wallpaper列表
     * Logic：首次加载判断、本地数据构建、分页、异常处理
     */
    fun loadWallpapers(categoryId: Int, page: Int, chosenTab: Int, categoryType: Int, categoryName: String, sortType: Int) {
        // 【Logic】该分类首次加载判断
        val isNewUser = !MMVK.instance.getBoolean(StringDecryptor.decrypt("") + categoryId)

        // isNewUser is true until a success stores the flag for this category id. categoryType is
        // sent as chosenParent2 and sortType as chosenParent, and page and categoryType also go to
        // the callback for the local-record check.
        requestRecords(isNewUser, categoryId.toString(), page, categoryType, sortType, chosenTab,
                WallPaperPageCallback(isNewUser, categoryId, this, categoryName, page, categoryType))
    }

    /** 解密Wallpaper响应 */
    class DecodedResponseCallback(private val response: IResponse<WallPaperSourceBean>) : IResponse<String?> {
        /**
         * The helpers sit in the companion, so the disk-IO lambda captures only the string and the
         * response.
         */
        companion object {
            private fun deliverBean(bean: WallPaperSourceBean, response: IResponse<WallPaperSourceBean>) {
                Logger2.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + JSON.toJSONString(bean))
                response.onSuccess(bean)
            }
            private fun parseAndDeliver(encodedArray: String?, response: IResponse<WallPaperSourceBean>) {
                if (encodedArray != null) {
                    // EncodeUtils.aDe1 turns the string into JSON, which fastjson maps to
                    // WallPaperSourceBean. A null string or null parse result means neither
                    // onSuccess nor onFailure is called.
                    val bean = JSON.parseObject(EncodeUtils.aDe1(encodedArray), WallPaperSourceBean::class.java)
                    if (bean != null) {
                        // After parsing off the main thread, delivery moves back to the main
                        // thread.
                        ThreadUtil.runOnMainThread { deliverBean(bean, response) }
                    }
                }
            }
        }
        /**
         * ArchTaskExecutor is a restricted androidx API, hence the suppression.
         */
        @SuppressLint("RestrictedApi")
        override fun onSuccess(encodedArray: String?) {
            ArchTaskExecutor.getInstance().executeOnDiskIO { parseAndDeliver(encodedArray, response) }
        }
        override fun onFailure(code: String?, msg: String?) {
            // Failures are forwarded unchanged with their code and message.
            response.onFailure(code, msg)
        }
    }

    /** 分页请求回调 */
    class WallPaperPageCallback(private val isNewUser: Boolean, private val categoryId: Int, private val model: WallPaper4DCommonViewModel, private val categoryName: String, private val page: Int, private val categoryType: Int) : IResponse<WallPaperSourceBean> {
        override fun onSuccess(bean: WallPaperSourceBean?) {
            // 【Logic】该分类首次加载标记
            if (isNewUser) {
                // The flag is written only on success, so after a failed first request isNewUser
                // stays true for the next try.
                MMVK.instance.putBoolean(StringDecryptor.decrypt("") + categoryId, true)
            }
            // model.page advances by one per success regardless of the page argument: two
            // successes starting from 1 leave it at 3.
            model.pages = bean!!.pages
            model.page++
            bean.records.forEach { it.categoryName = categoryName; it.isNewUser = isNewUser }

            // 【Logic】首次进入时插入本地示例数据
            if (page == 1 && bean.records.size == 0) {
                // An empty first page posts null, the same as a failure.
                model.records.postValue(null)
            } else {
                // Local records are added only for page 1 with categoryType 1 and a name equal to
                // a decrypted constant, and only for a new user.
                if (page == 1 && categoryType == 1 && StringDecryptor.decrypt("") == categoryName) {
                    if (isNewUser) {
                        val assetRecord = getAssetRecord(model, isNewUser)
                        val fileRecord = getFileRecord(model, isNewUser)
                        // Both inserts go to index 0, so the file record ends up first and the
                        // asset record second, ahead of the server records. A null from either
                        // builder skips that insert.
                        if (assetRecord != null) bean.records.add(0, assetRecord)
                        if (fileRecord != null) bean.records.add(0, fileRecord)
                    }
                }
                model.records.postValue(bean.records)
            }
        }
        override fun onFailure(code: String?, msg: String?) {
            // Any failure clears the list by posting null.
            model.records.postValue(null)
        }
    }
}
