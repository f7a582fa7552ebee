/*
 * A non-cancelable progress dialog with a bar and a percent label; setPercent is its only update
 * path.
 */
package com.wk.wallpaper.view

import android.view.Window
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialog
import com.wk.wallpaper.R

/** Progress of a wallpaper download (percent), shown by WallpaperDownloader over the current activity. */
class DownloadingDialog(activity: AppCompatActivity) : AppCompatDialog(activity, R.style.NoBackGroundDialog) {

    private val progressBar: ProgressBar
    private val percentView: TextView

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_downloading)
        // The back key cannot close it, so whoever shows it has to dismiss it.
        setCancelable(false)
        // The !! makes construction fail at once if the layout lacks either view.
        progressBar = findViewById(R.id.pb_download)!!
        percentView = findViewById(R.id.tv_percent)!!
    }

    fun setPercent(percent: Int) {
        // Clamped to 0..100, e.g. 130 shows 100% and -5 shows 0%.
        val value = percent.coerceIn(0, 100)
        progressBar.progress = value
        percentView.text = "$value%"
    }

    companion object {
        @JvmStatic
        fun create(activity: AppCompatActivity): DownloadingDialog = DownloadingDialog(activity)
    }
}
