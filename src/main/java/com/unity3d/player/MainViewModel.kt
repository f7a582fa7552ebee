/*
 * Downloads a 3D asset zip on the IO dispatcher under viewModelScope, so the work is cancelled
 * when the ViewModel is cleared. It writes the zip into a fixed folder under the app's files
 * directory. Once the download hands back a file, it unzips the archive in place and deletes the
 * zip.
 */
package com.unity3d.player

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.ZipUtils
import com.tools.base.utils.FileDownloadUtil
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 主界面ViewModel
 */
class MainViewModel : ViewModel() {

    /**
     * 下载应用图标3D资源
     */
    fun downloadAppIconAsset() {
        val assetUrl =
            "https://assets.example/mobile_composite/asset_3d/2c171ad94a0fcd82afd518571cfce10f.zip"
        viewModelScope.launch(Dispatchers.IO) {
            val assetDir = File(
                Utils.getApp().filesDir.absolutePath + File.separator + "wp3d/2c171ad94a0fcd82afd518571cfce10f"
            )
            // Creates the whole directory chain first so the download has an existing parent
            // folder to write the zip into.
            assetDir.mkdirs()
            val zipPath = assetDir.absolutePath + File.separator + "2c171ad94a0fcd82afd518571cfce10f.zip"
            FileDownloadUtil.downloadFile(assetUrl, zipPath, "") { file ->
                // 下载完成后解压到资源目录并删除压缩包
                if (file != null) {
                    try {
                        // If unzipping throws, the delete below is skipped and the zip stays in
                        // the asset directory.
                        ZipUtils.unzipFile(file.absolutePath, assetDir.absolutePath)
                        FileUtils.delete(file)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
