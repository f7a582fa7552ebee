/*
 * Bridges a caller to another activity and relays that activity's result back. onCreate reads a
 * class name from the launching intent and ends at once if it is blank. Otherwise it makes the
 * status bar transparent and builds an intent, pinning it to one expected activity when several
 * match. It then starts that intent for a result, passing a ComponentName made from the app
 * context and that class name. When the result arrives, the result code is passed through and the
 * activity finishes; users without VIP are then routed to a further page through ARouter.
 */
package com.wk.wallpapersdk.activity

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ResolveInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils

import unnamed.StringDecryptor
import unnamed.VipManager

class LiveWallpaperSettingDelegateActivity : AppCompatActivity() {

    /**
     * Cleared on the first onResume; any later resume returns early and does nothing more.
     */
    var firstResume = true
    var targetClassName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra becomes an empty string, so the check below treats absent and blank
        // alike.
        targetClassName = intent.getStringExtra(StringDecryptor.decrypt("")) ?: ""

        if (targetClassName.isEmpty()) {
            //数据错误即结束
            finish()
            return
        }

        makeStatusBarTransparent()


        startSettingActivity()


    }

    // With several matching activities, point the intent at the expected one.
    private fun resolveTargetActivity(it: Intent) {
        // Flags 0 asks for all matching activities with no extra filtering. With zero or one
        // match, the intent is left implicit and the system resolves it normally.
        var list: List<ResolveInfo> =
            Utils.getApp().packageManager.queryIntentActivities(it, 0);

        if (list.size > 1) {
            val info: ResolveInfo? = list.filterNotNull()
                .firstOrNull {
                    it.activityInfo != null
                            && it.activityInfo.name == StringDecryptor.decrypt("")
                            && it.activityInfo.packageName == StringDecryptor.decrypt("")
                }

            if (info != null) {
                val activityInfo = info.activityInfo
                // setClassName makes the intent explicit, so that activity is started directly
                // instead of through a chooser.
                it.setClassName(activityInfo.packageName, activityInfo.name)
            }
        }
    }

    private fun makeStatusBarTransparent() {
        val statusBarColor = Color.TRANSPARENT


        // From Lollipop, the window draws its own status bar background in a transparent colour
        // and the layout extends under it. On KitKat only the translucent flag is available; below
        // KitKat nothing changes.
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

    private fun startSettingActivity() {
        val it = Intent(StringDecryptor.decrypt(""))

        resolveTargetActivity(it)

        // ComponentName(Context, String) takes its package from the app context, so
        // targetClassName must name a class in this app's package.
        it.putExtra(
            StringDecryptor.decrypt(""),
            ComponentName(
                Utils.getApp(), targetClassName
            )
        )

        // A failure to start, for example when no activity handles the intent, is caught and
        // printed.
        try {
            startActivityForResult(it, 100)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()

        if (firstResume) {
            firstResume = false
        } else {
            return
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The result code of the started activity is handed straight to this activity's caller.
        setResult(resultCode)
        finish()

        // finish() only schedules the close, so the navigation below still runs from this
        // activity's context.
        if (!VipManager.isVipEnabled()) {
            ARouter.getInstance().build(StringDecryptor.decrypt(""))
                .withString(
                    StringDecryptor.decrypt(""), StringDecryptor.decrypt("")
                )
                .navigation()
        }
    }


}
