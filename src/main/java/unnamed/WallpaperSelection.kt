/*
 * Persists a string through MmkvHelper under a fixed key and keeps a selected record in memory
 * only.
 */
package unnamed

import com.wk.wallpaper.bean.WallPaperSourceBean

object WallpaperSelection {
    private val STORAGE_KEY: String = StringDecryptor.decrypt("")
    var storedValue: String
        get() = MmkvHelper.getString(STORAGE_KEY, "")
        set(value) {
            // Writes of one decrypted constant are ignored, so the previous stored value stays.
            if (value == StringDecryptor.decrypt("")) return
            MmkvHelper.putString(STORAGE_KEY, value)
        }
    var selectedRecord: WallPaperSourceBean.RecordsBean? = null
}
