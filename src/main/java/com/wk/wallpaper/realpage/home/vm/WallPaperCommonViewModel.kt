/*
 * Holds the LiveData that a wallpaper listing screen observes, and fills it from network
 * callbacks, a Room settings flow and bundled assets. fetchPage sends the current page number to
 * WallPaperApi together with a SourceCallback. On success, that callback stores the total page
 * count, advances page by one and posts the records. On failure it posts null. loadVipBanner and
 * loadChosenSummary post their responses directly, and loadWheelList collects settings rows 1 and
 * 2 into settingList on the IO dispatcher. The two private builders copy asset files into app
 * storage and return a record marked as local data, or null if any step throws.
 */
package com.wk.wallpaper.realpage.home.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.Utils
import com.telravik.tool.network.response.IResponse
import com.kylin.room.Db
import com.kylin.room.data.SettingInfo
import com.wk.wallpaper.bean.ChosenSummaryBean
import com.wk.wallpaper.bean.WallPaperSourceBean
import com.wk.wallpaper.bean.WallPaperVipBannerBean
import com.wk.wallpaper.utils.MMVK

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector

import unnamed.PathProvider2
import unnamed.StringDecryptor
import unnamed.StringUtils2
import unnamed.VipManager
import unnamed.WallPaperApi

class WallPaperCommonViewModel : ViewModel() {
    /**
     * Total page count from the last successful source response, written only by SourceCallback.
     */
    var pages = 0
    var records: MutableLiveData<List<WallPaperSourceBean.RecordsBean>> = MutableLiveData()
    var vipBanner: MutableLiveData<WallPaperVipBannerBean> = MutableLiveData()
    val settingList: MutableLiveData<List<SettingInfo>> = MutableLiveData()
    var chosenSummary: MutableLiveData<ChosenSummaryBean?> = MutableLiveData()

    var repository: WallPaperApi = WallPaperApi()
    /**
     * Next page to request, starting at 1. fetchPage reads it and SourceCallback increments it
     * after each success, so it only moves forward once a reply arrives.
     */
    var page = 1

    /**
     * Kept private so observers get only the read-only loading view below.
     */
    private var loadingFlag = MutableLiveData(false)
    val loading: LiveData<Boolean> = loadingFlag

    // Copies the bundled small and full-size files from assets into the files directory
    // and builds a local record pointing at them.
    private fun copyAssetRecord(flag: Boolean): WallPaperSourceBean.RecordsBean? {
        val mAssetManager = Utils.getApp().assets
        val `is` = mAssetManager.open(StringDecryptor.decrypt(""))
        val `is2` = mAssetManager.open(StringDecryptor.decrypt(""))
        val small = Utils.getApp().filesDir.toString() + StringDecryptor.decrypt("")
        val res = Utils.getApp().filesDir.toString() + StringDecryptor.decrypt("")
        var fos: FileOutputStream? = null
        var fos2: FileOutputStream? = null
        // The try block returns the built record, and the finally block closes both output and
        // both input streams whether copying succeeded or threw.
        return try {
            val f1 = File(small)
            val f2 = File(res)
            // Files are created only when the small file is missing. FileOutputStream truncates
            // existing files anyway, so every call rewrites both copies.
            if (!f1.exists()) {
                f1.parentFile.mkdirs()
                f1.createNewFile()
                f2.createNewFile()
            }
            fos = FileOutputStream(f1)
            var len = 0
            val buf = ByteArray(1024)
            // read returns -1 at end of stream, which ends the loop. len holds the byte count, so
            // only the filled part of the 1024-byte buffer is written.
            while (`is`.read(buf).also { len = it } > 0) {
                fos.write(buf, 0, len)
            }
            fos2 = FileOutputStream(f2)
            val buf2 = ByteArray(1024)
            len = 0
            while (`is2`.read(buf2).also { len = it } > 0) {
                fos2.write(buf2, 0, len)
            }
            val recordsBean = WallPaperSourceBean.RecordsBean()
            recordsBean.categoryId = StringDecryptor.decrypt("")
            recordsBean.categoryName = StringDecryptor.decrypt("")
            recordsBean.addType = 1
            recordsBean.id = 10194
            recordsBean.isNewUser = true
            // Points at the copied full-size file only once VipManager reports sync done, and
            // otherwise uses a fixed string. The thumbnail always points at the local copy.
            recordsBean.sourceUrl = if (VipManager.isSyncDone) res else StringDecryptor.decrypt("")
            recordsBean.sourceUrlSmall = small
            recordsBean.type = 1
            recordsBean.title = StringDecryptor.decrypt("")
            recordsBean.isLocalData = true
            recordsBean
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } finally {
            fos?.close()
            fos2?.close()
            `is`.close()
            `is2`.close()
        }
    }

    /**
     * Built per request with the page number captured at call time, so the empty-first-page check
     * uses the requested page, not the model's current counter.
     */
    class SourceCallback(
        private val newUser: Boolean,
        private val categoryId: Int,
        private val model: WallPaperCommonViewModel,
        private val categoryName: String,
        private val page: Int
    ) :
        IResponse<WallPaperSourceBean> {
        override fun onSuccess(data: WallPaperSourceBean?) {
            // Stores the flag that makes the next fetchPage for this category id compute newUser
            // as false.
            if (newUser) {
                MMVK.instance.putBoolean(StringDecryptor.decrypt("") + categoryId, true)
            }
            model.pages = data!!.pages
            // Paging state is updated before posting, so observers reacting to records already see
            // the advanced page.
            model.page = model.page + 1
            for (datum in data.records) {
                datum.categoryName = categoryName
                datum.isNewUser = newUser
            }
            // An empty first page posts null, the same signal as failure, while an empty later
            // page posts the empty list. For example, page 1 with zero records gives null, and
            // page 3 with zero records gives an empty list.
            if (page == 1 && data.records.size == 0) {
                model.records.postValue(null)
            } else {
                model.records.postValue(data.records)
            }
        }

        override fun onFailure(code: String?, msg: String?) {
            model.records.postValue(null)
        }
    }

    class WheelListCollector(private val model: WallPaperCommonViewModel) :
        FlowCollector<List<SettingInfo>> {
        /**
         * Runs for each emission of the settings flow on the IO dispatcher. postValue hands the
         * list over to main-thread observers.
         */
        override suspend fun emit(value: List<SettingInfo>) {
            model.settingList.postValue(value)
        }
    }

    // Copies the matching asset files into the local folder when the flag is set
    // and builds a local record for that folder.
    private fun buildLocalRecord(flag: Boolean): WallPaperSourceBean.RecordsBean? {
        val mAssetManager = Utils.getApp().assets
        val file =
            File(PathProvider2.instance.rootPath() + File.separator + StringDecryptor.decrypt(""))
        if (!file.exists()) {
            file.mkdirs()
        }
        val absolutePath = file.absolutePath + File.separator + StringDecryptor.decrypt("")
        return try {
            // Assets are copied only after VipManager sync. Without sync, both URLs fall back to
            // fixed strings.
            if (VipManager.isSyncDone) {
                val list = mAssetManager.list(StringDecryptor.decrypt(""))
                for (l in list!!) {
                    if (StringUtils2.startsWith(l, StringDecryptor.decrypt(""))) {
                        val `is` = mAssetManager.open(StringDecryptor.decrypt("") + l)
                        val f1 = File(file, l)
                        // Existing files are skipped, so repeated calls copy only the assets not
                        // yet present.
                        if (f1.exists()) {
                            `is`.close()
                            continue
                        }
                        f1.parentFile.mkdirs()
                        f1.createNewFile()
                        val fos = FileOutputStream(f1)
                        var len = 0
                        val buf = ByteArray(1024)
                        while (`is`.read(buf).also { len = it } > 0) {
                            fos.write(buf, 0, len)
                        }
                        fos.close()
                        `is`.close()
                    }
                }
            }
            val recordsBean = WallPaperSourceBean.RecordsBean()
            recordsBean.categoryId = StringDecryptor.decrypt("")
            recordsBean.categoryName = StringDecryptor.decrypt("")
            recordsBean.addType = 1
            recordsBean.id = 111843
            recordsBean.isNewUser = true
            recordsBean.sourceUrl =
                if (VipManager.isSyncDone) absolutePath else StringDecryptor.decrypt("")
            recordsBean.sourceUrlSmall =
                if (VipManager.isSyncDone) absolutePath else StringDecryptor.decrypt("")
            // Unlike copyAssetRecord, this record uses type 10 and the same folder path for both
            // sourceUrl and sourceUrlSmall.
            recordsBean.type = 10
            recordsBean.title = StringDecryptor.decrypt("")
            recordsBean.isLocalData = true
            recordsBean
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun fetchPage(
        categoryId: Int,
        sortType: Int,
        versionCode: Int,
        size: Int,
        categoryName: String,
        type: Int
    ) {
        // A category counts as new until SourceCallback stores the flag under the prefixed key
        // plus this category id.
        val newUser: Boolean =
            !MMVK.instance.getBoolean(StringDecryptor.decrypt("") + categoryId)
        repository.fetchSourcesExtended(
            newUser,
            categoryId.toString(),
            sortType,
            size,
            page,
            type,
            versionCode, SourceCallback(newUser, categoryId, this, categoryName, page)
        )

    }

    fun loadVipBanner() {
        repository.fetchVipBanner(object : IResponse<WallPaperVipBannerBean> {
            override fun onSuccess(data: WallPaperVipBannerBean?) {
                // Posts whatever arrives, including null, and failure also posts null, so
                // observers must handle a null banner.
                vipBanner.postValue(data)
            }

            override fun onFailure(code: String?, msg: String?) {
                vipBanner.postValue(null)
            }
        })
    }

    fun loadWheelList() {
        // Collection is tied to viewModelScope, so it ends when the ViewModel is cleared. Each new
        // emission from the Room flow replaces settingList.
        viewModelScope.launch(Dispatchers.IO) {
            Db.instance.settingDao().getSettingsByIds(listOf(1, 2))
                .collect(WheelListCollector(this@WallPaperCommonViewModel))
        }
    }

    /**
     * The page argument comes from the caller and neither reads nor changes the model's page
     * counter.
     */
    fun loadChosenSummary(
        categoryId: Int,
        sortType: Int,
        page: Int, size: Int
    ) {
        repository.fetchChosenSummary(categoryId.toString(), sortType, page, size, object :
            IResponse<ChosenSummaryBean> {
            override fun onSuccess(data: ChosenSummaryBean?) {
                // Null responses and failures leave chosenSummary unchanged, so observers keep the
                // previous value.
                if (data != null) {
                    chosenSummary.postValue(data)
                }
            }

            override fun onFailure(code: String?, msg: String?) {

            }
        })

    }
}
