/*
 * Applies an image file as the device wallpaper from a short-lived activity with a transparent
 * status bar. onCreate reads the image path and a screen target (lock screen by default) from the
 * launching intent, then calls applyWallpaper. That method decodes the file, prepares and sizes
 * the bitmap through WallpaperBitmapHelper, and writes it to WallpaperManager for the system
 * screen, the lock screen or both. Success sets RESULT_OK and finishes. One ROM check on the lock
 * target, an undecodable file and a reported write failure all fall back to passing the path to
 * WallpaperSetter.pickImage. A later onResume reports RESULT_OK and closes.
 */
package com.wk.wallpapersdk.activity

import android.app.Activity
import android.app.WallpaperManager
import android.content.Intent
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity

import com.blankj.utilcode.util.Utils

import java.io.IOException

import unnamed.Logger2
import unnamed.RomDetector
import unnamed.StringDecryptor
import unnamed.WallpaperBitmapHelper
import unnamed.WallpaperSetter

class StaticWallpaperSettingDelegateActivity : AppCompatActivity() {

    /**
     * Path of the file to decode; an empty value ends the activity in onCreate.
     */
    private var imagePath = ""
    var firstResume = true

    /**
     * WallpaperManager flag: FLAG_SYSTEM or FLAG_LOCK sets that screen alone, and any other value
     * sets both.
     */
    private var screenTarget = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        imagePath = intent.getStringExtra(StringDecryptor.decrypt("")) ?: ""
        screenTarget = intent.getIntExtra(StringDecryptor.decrypt(""), WallpaperManager.FLAG_LOCK)

        if (imagePath.isEmpty()) {
            //数据错误即结束
            finish()
            return
        }

        makeStatusBarTransparent()

        applyWallpaper()
    }

    /**
     * applyWallpaper has already run from onCreate, so changing the path or target later only
     * affects what openImagePicker passes on.
     */
    fun getImagePath(): String {
        return imagePath
    }

    fun setImagePath(path: String) {
        imagePath = path
    }

    fun setScreenTarget(target: Int) {
        this.screenTarget = target
    }

    fun getScreenTarget(): Int {
        return this.screenTarget
    }


    override fun onDestroy() {
        super.onDestroy()

        Logger2.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
    }

    // With several matching activities, point the intent at the expected one.
    private fun resolveTargetActivity(intent: Intent) {
        // With zero or one match, the intent stays implicit and the system resolves it normally.
        var list: List<ResolveInfo> =
            Utils.getApp().packageManager.queryIntentActivities(intent, 0)

        if (list.size > 1) {
            val info: ResolveInfo? = list.filterNotNull()
                .firstOrNull {
                    it.activityInfo != null
                            && it.activityInfo.name == StringDecryptor.decrypt("")
                            && it.activityInfo.packageName == StringDecryptor.decrypt("")
                }

            if (info != null) {
                val activityInfo = info.activityInfo
                // Giving both the package and the class makes the intent explicit.
                intent.setClassName(activityInfo.packageName, activityInfo.name)
            }
        }
    }

    private fun makeStatusBarTransparent() {
        val statusBarColor = Color.TRANSPARENT


        // From Lollipop the status bar becomes a transparent, drawn background under a full-screen
        // layout. KitKat only gets the translucent flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = statusBarColor
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            )
        }
    }

    override fun onResume() {
        super.onResume()

        // The first resume is skipped; a later one finishes the activity.
        if (this.firstResume) {

            this.firstResume = false
        } else {
            // Whatever happened on the screen the user returns from, including one started through
            // openImagePicker, is reported as RESULT_OK.
            this.setResult(Activity.RESULT_OK)
            this.finish()
        }
    }

    private fun applyWallpaper() {
        // getInstance is held as nullable here; a null manager takes the RESULT_CANCELED branch at
        // the end.
        val wallpaperManager: WallpaperManager? =
            WallpaperManager.getInstance(this)

        // When this ROM check is true and the target is the lock screen, the direct write is
        // skipped and the path goes to openImagePicker.
        if (RomDetector.isRomMarker4() && (screenTarget == WallpaperManager.FLAG_LOCK)) {
            openImagePicker()
            return
        }

        if (wallpaperManager != null) {

            // decodeFile returns null for a missing or undecodable file, which routes to the
            // picker instead of failing.
            var wallpaperSrcBitmap: Bitmap? = BitmapFactory.decodeFile(imagePath)

            if (wallpaperSrcBitmap == null) {
                openImagePicker()
                return
            }

            // API 24 added the setBitmap overload that takes a screen flag and returns an id.
            // Older versions use setBitmap(Bitmap), which takes no flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                try {
                    var result = WallpaperBitmapHelper.prepareBitmap(
                        this,
                        wallpaperSrcBitmap
                    )

                    // Dimensions are suggested before the write so the wallpaper is sized to the
                    // helper's computed width and height.
                    wallpaperManager.suggestDesiredDimensions(
                        WallpaperBitmapHelper.getDesiredWidth(this!!)
                        , WallpaperBitmapHelper
                            .getDesiredHeight(this!!)
                    )

                    var suc = false

                    if (screenTarget == WallpaperManager.FLAG_SYSTEM
                        || screenTarget == WallpaperManager.FLAG_LOCK
                    ) {
                        var succ: Int
                        // A null crop means the whole bitmap, true allows a backup, and the last
                        // argument is the single target. The returned id is 0 when the write
                        // fails.
                        succ = wallpaperManager.setBitmap(result, null, true, screenTarget)

                        // The returned id is checked only under this ROM check; elsewhere a return
                        // without an exception counts as success. For example, an id of 0 gives
                        // suc false and leads to the picker.
                        if (RomDetector.isRomMarker6()) {
                            suc = (succ != 0)
                        } else {
                            suc = true
                        }

                    } else {
                        // Any other target, such as both flags combined (3), writes both screens
                        // in two calls; only the id from the system write decides success.
                        var succ =
                            wallpaperManager.setBitmap(result, null, true, WallpaperManager.FLAG_SYSTEM)
                        wallpaperManager.setBitmap(result, null, true, WallpaperManager.FLAG_LOCK)

                        if (RomDetector.isRomMarker6()) {
                            suc = (succ != 0)
                        } else {
                            suc = true
                        }
                    }

                    if (suc) {
                        setResult(Activity.RESULT_OK)
                        finish()
                    } else {
                        // A reported failure falls back to the picker instead of finishing.
                        openImagePicker()
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            } else {
                try {
                    var result = WallpaperBitmapHelper.prepareBitmap(
                        this,
                        wallpaperSrcBitmap
                    )

                    wallpaperManager.suggestDesiredDimensions(
                        WallpaperBitmapHelper.getDesiredWidth(this!!)
                        , WallpaperBitmapHelper
                            .getDesiredHeight(this!!)
                    )

                    // Before API 24 there is one call with no target and no return check, so
                    // reaching the next line counts as success.
                    wallpaperManager.setBitmap(result)

                    setResult(Activity.RESULT_OK)
                    finish()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        } else {
            // Without a manager, the caller receives RESULT_CANCELED.
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    /**
     * Results go only to the superclass; the request code that openImagePicker passes is not
     * examined here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun openImagePicker() {
        // Passes the current image path, this activity and request code 1024.
        WallpaperSetter.pickImage(imagePath, this@StaticWallpaperSettingDelegateActivity, 1024)
    }
}
