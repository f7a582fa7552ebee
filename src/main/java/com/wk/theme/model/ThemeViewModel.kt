/*
 * ViewModel state for a theme screen: categories, a page of themes, the selected theme and the
 * installed apps that match a theme's icon files, each published through LiveData. ThemeApi
 * results arrive through IResponse callbacks and are published with postValue, so updates can come
 * from any thread. loadTheme posts the fetched theme and then starts the icon work:
 * downloadIconAsset reuses or downloads and extracts an icon archive on Dispatchers.IO, and
 * scanAppDirectory turns the extracted files into the apps list. downloadWidgetAssets prepares a
 * theme's widget archive and widget JSON before running the caller's callback.
 */
package com.wk.theme.model

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.IntentUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.ZipUtils
import com.telravik.tool.network.response.IResponse
import com.google.gson.Gson
import com.calderio.balalaper.widget.widgets.WidgetLargeRegister
import com.calderio.balalaper.widget.widgets.WidgetMediumRegister
import com.calderio.balalaper.widget.widgets.WidgetSmallRegister
import com.tools.base.utils.FileDownloadUtil
import com.wk.theme.model.bean.ThemeBean
import com.wk.theme.model.bean.ThemeCategoryBean
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AppInfo2
import unnamed.Logger2
import unnamed.PathProvider
import unnamed.StringDecryptor
import unnamed.ThemeApi
import unnamed.ThemeDataStore

/**
 * Holds the screen's LiveData and paging position; the private mutable fields are exposed
 * read-only through the get methods.
 */
class ThemeViewModel : ViewModel() {

    private val categories = MutableLiveData<List<ThemeCategoryBean>>()

    private val themes = MutableLiveData<List<ThemeBean>>()

    /**
     * Set only by loadTheme, after the theme's widget list has been filtered.
     */
    private val selectedTheme = MutableLiveData<ThemeBean>()

    /**
     * Filled by scanAppDirectory with the apps that have a matching icon file and a launchable
     * activity.
     */
    private val apps = MutableLiveData<List<AppInfo2>>()

    /**
     * Stored and returned for callers only; nothing in this class reads it otherwise.
     */
    private var categoryIndex = 0

    /**
     * Starts at 1 and goes up by one after each successful loadThemePage.
     */
    private var page = 1

    /**
     * Treats each file name, without its extension, as a package name and keeps only installed
     * packages whose launcher activity resolves. Any exception stops the scan, and nothing is
     * posted.
     */
    private fun scanAppDirectory(appIconDirectory: File) {
        try {
            val appFiles = appIconDirectory.listFiles()
            val installedAppIconLst = mutableListOf<AppInfo2>()
            for (appFile in appFiles) {
                val installedPackName = appFile.nameWithoutExtension
                Logger2.logPairDebug(
                    StringDecryptor.decrypt("5524fe0f99c5b0d344c2fd9b3498eddc3f87e855b347c4a6a5a4b404755559c6"),
                    StringDecryptor.decrypt("03d2878f56ffff74c589216f4dd43f74") + installedPackName
                )
                if (installedPackName == StringDecryptor.decrypt("c7647476faf48f97c613def6314521460bc24eb8")) {
                    continue
                }
                // Checked first, because the AppUtils and ActivityUtils lookups below need an
                // installed package.
                if (!AppUtils.isAppInstalled(installedPackName)) {
                    continue
                }
                val appInfo = AppInfo2(
                    AppUtils.getAppUid(installedPackName).toString(),
                    AppUtils.getAppName(installedPackName),
                    appFile.absolutePath,
                    installedPackName,
                    ActivityUtils.getLauncherActivity(installedPackName),
                    AppUtils.isAppSystem(installedPackName)
                )
                if (appInfo.activityName.isEmpty()) {
                    if (appInfo.packageName == StringDecryptor.decrypt("c7647476faf48f97c613def6314521460bc24eb8")) {
                        val intent = Intent(StringDecryptor.decrypt(""))
                        val resolveInfoList = Utils.getApp()
                            .packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                        if (resolveInfoList.isNotEmpty()) {
                            appInfo.activityName = resolveInfoList[0].activityInfo.name
                            appInfo.packageName = resolveInfoList[0].activityInfo.packageName
                            appInfo.action = StringDecryptor.decrypt("733bc3e36b257264e8910b5c3cdc7a1c")
                        }
                    } else {
                        // Packages that report no launcher activity are left out of the list.
                        continue
                    }
                }
                // An explicit component intent with FLAG_ACTIVITY_NEW_TASK; the app is kept only
                // if IntentUtils finds something to handle it.
                val intent = Intent()
                intent.component = ComponentName(appInfo.packageName, appInfo.activityName)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                if (IntentUtils.isIntentAvailable(intent)) {
                    installedAppIconLst.add(appInfo)
                }
            }

            // postValue is needed because this runs on an IO coroutine or a download callback, not
            // the main thread.
            apps.postValue(installedAppIconLst)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setCategoryIndex(index: Int) {
        categoryIndex = index
    }

    fun getCategories(): LiveData<List<ThemeCategoryBean>> {
        return categories
    }

    fun setPage(index: Int) {
        page = index
    }

    /**
     * Fetches one theme, removes the widgets whose style is not registered locally, posts the
     * result and then starts the icon download when the theme has an icon asset.
     */
    fun loadTheme(id: Int) {
        ThemeApi.getTheme(id, object : IResponse<ThemeBean> {
            override fun onSuccess(data: ThemeBean) {
                if (data.widgets != null) {
                    if (data.widgets!!.isNotEmpty()) {
                        val tempWidgets = mutableListOf<ThemeBean.WidgetsBean>()
                        // Chooses the registry by size_type: 1 small, 2 medium, 3 keeps nothing,
                        // and any other value uses large. For example, widgets of types 1
                        // (registered) and 3 leave only the first.
                        data.widgets!!.forEach { widget ->
                            val isReg = when (widget.size_type) {
                                1 -> {
                                    WidgetSmallRegister.isRegistered(widget.client_style_id)
                                }
                                2 -> {
                                    WidgetMediumRegister.isRegistered(widget.client_style_id)
                                }
                                3 -> {
                                    false
                                }
                                else -> {
                                    WidgetLargeRegister.isRegistered(widget.client_style_id)
                                }
                            }
                            if (isReg) {
                                tempWidgets.add(widget)
                            }
                        }
                        // An empty or null widget list is left as it is; only a non-empty list is
                        // replaced.
                        data.widgets = tempWidgets
                    }
                }
                // The theme is published before the icon download, so observers see it while the
                // icons are still loading.
                selectedTheme.postValue(data)
                val iconAssets = data.icon?.asset
                if (iconAssets != null) {
                    downloadIconAsset(iconAssets)
                }
            }

            override fun onFailure(code: String?, message: String?) {

            }
        })
    }

    fun getThemes(): LiveData<List<ThemeBean>> {
        return themes
    }

    fun getSelectedTheme(): LiveData<ThemeBean> {
        return selectedTheme
    }

    fun getApps(): LiveData<List<AppInfo2>> {
        return apps
    }

    /**
     * The page parameter is sent to the server; the page field is advanced separately on success.
     */
    fun loadThemePage(categoryId: Long, page: Int, pageSize: Int) {
        ThemeApi.getThemePage(categoryId, page, pageSize, object : IResponse<List<ThemeBean>> {
            override fun onSuccess(data: List<ThemeBean>) {
                // On success the stored page goes up by one whatever page was requested; on
                // failure themes receives null, which observers must handle.
                setPage(getPage() + 1)
                themes.postValue(data)
            }

            override fun onFailure(code: String?, message: String?) {
                themes.postValue(null)
            }
        })
    }

    fun loadCategories() {
        ThemeApi.getCategories(object : IResponse<List<ThemeCategoryBean>> {
            override fun onSuccess(data: List<ThemeCategoryBean>) {
                categories.postValue(data)
            }

            override fun onFailure(code: String?, message: String?) {

            }
        })
    }

    /**
     * Runs on Dispatchers.IO. It reuses a non-empty cached icon directory or downloads, extracts
     * and then scans the archive.
     */
    private fun downloadIconAsset(iconAssets: ThemeBean.AssetBean) {
        viewModelScope.launch(Dispatchers.IO) {
            val directoryPath =
                Utils.getApp().cacheDir.absolutePath + File.separator + StringDecryptor.decrypt("c77db6cdcb0b73843dec2ec26a3d9aaa") + iconAssets.client_style_id
            val iconDirectory = File(directoryPath)
            // An existing but empty directory counts as missing, so the archive is downloaded
            // again.
            if (iconDirectory.exists() && iconDirectory.listFiles().isNotEmpty()) {
                Logger2.logPairDebug(this@ThemeViewModel.javaClass.simpleName, iconAssets.client_style_id + StringDecryptor.decrypt("52333937b38a9fab78d4e5c9275aa60e"))
                scanAppDirectory(iconDirectory)
            } else {
                // The archive goes to a temporary zip path and is extracted into PathProvider's
                // icon directory for the same client_style_id.
                val assetsTmpPath = PathProvider.getIconZipPath(iconAssets.client_style_id)
                FileDownloadUtil.downloadFile(iconAssets.url, assetsTmpPath, ""
                ) { assetTmpFile ->
                    try {
                        if (assetTmpFile != null) {
                            val iconPath = PathProvider.getIconDirectory(iconAssets.client_style_id)
                            unzipWithinDirectory(assetTmpFile.absolutePath, iconPath)

                            // The zip is deleted only after extraction succeeds; if extraction
                            // throws, the catch leaves it on disk.
                            FileUtils.delete(assetTmpFile)
                            val appIconDirectory = File(iconPath)
                            scanAppDirectory(appIconDirectory)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

    }

    /**
     * Makes sure a theme's widget assets exist, then runs callback on the IO thread. The callback
     * runs at once when there are no widgets or when the first widget's JSON is already saved.
     */
    fun downloadWidgetAssets(theme: ThemeBean, callback: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {

            if (theme.widgets == null || theme.widgets!!.isEmpty()) {
                callback()
            } else {
                // Only the first widget's stored JSON is checked, so the cache counts as ready
                // when that one entry exists.
                val widget = theme.widgets!![0]
                val jsonData = ThemeDataStore.loadWidget(widget.id.toString())
                if (jsonData.isNotEmpty()) {
                    Logger2.logPairDebug(this@ThemeViewModel.javaClass.simpleName, theme.client_style_id + StringDecryptor.decrypt("52333937b38a9fab78d4e5c9275aa60e"))

                    callback()
                } else {
                    // The download and extraction paths come from the first widget's asset.
                    val assetsTmpPath = PathProvider.getWidgetZipPath(widget.asset.client_style_id)
                    FileDownloadUtil.downloadFile(widget.asset.url, assetsTmpPath, ""
                    ) { assetTmpFile ->
                        try {
                            if (assetTmpFile != null) {
                                val iconPath =
                                    PathProvider.getWidgetDirectory(widget.asset.client_style_id)
                                unzipWithinDirectory(assetTmpFile.absolutePath, iconPath)

                                FileUtils.delete(assetTmpFile)

                                // After extraction, each widget is saved as Gson JSON under its
                                // id, which is the key the cache check above reads.
                                theme.widgets.forEach { widgetBean ->
                                    val widget2JsonData = Gson().toJson(widgetBean)
                                    val jsonKey = widgetBean.id.toString()
                                    ThemeDataStore.saveWidget(jsonKey, widget2JsonData)
                                }
                                callback()

                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    /**
     * Rejects the archive before extracting anything if an entry resolves outside destDirPath. For
     * example, with destination /c/icons, the entry ../x resolves to /c/x, and an IOException is
     * thrown.
     */
    private fun unzipWithinDirectory(zipPath: String, destDirPath: String) {
        val destDir = File(destDirPath).canonicalFile
        ZipUtils.getFilesPath(zipPath)?.forEach { entryName ->
            val target = File(destDir, entryName).canonicalFile
            // Canonical paths remove .. segments and links. The separator suffix stops /c/icons2
            // from passing as a child of /c/icons.
            if (target != destDir && !target.path.startsWith(destDir.path + File.separator)) {
                throw IOException("Zip entry outside target directory: $entryName")
            }
        }
        // Reached only when every entry name passed the check.
        ZipUtils.unzipFile(zipPath, destDirPath)
    }

    fun getCategoryIndex(): Int {
        return categoryIndex
    }

    fun getPage(): Int {
        return page
    }

}
