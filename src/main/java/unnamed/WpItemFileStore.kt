/*
 * Keeps a shared Wp3DItemData list and checks for item files under the app's internal files
 * directory.
 */
package unnamed

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.Utils
import com.xm.interaction.model.Wp3DItemData
import java.io.File

object WpItemFileStore {
    var items = mutableListOf<Wp3DItemData>()
        set(value) {
            field.clear()
            field.addAll(value)
        }


    fun hasFile(fileName: String): Boolean {
        val filePath = getFilePath(fileName)
        return FileUtils.isFileExists("$filePath/$fileName${StringDecryptor.decrypt("")}")

    }


    fun getFilePath(fileName: String): String {
        return Utils.getApp().filesDir.absolutePath + File.separator + StringDecryptor.decrypt("") + fileName
    }

}
