/*
 * Lets the user pick one of three options, each setting freeType before the same permission check,
 * and opens a routed screen with freeType as an int extra once the permission is granted.
 * checkPermission branches three ways: a granted permission goes straight to navigation, a
 * permission already requested shows the settings dialog, and a first request shows an explanation
 * dialog whose onStop starts the permission request. The settings dialog launches the app details
 * settings with requestCode. onActivityResult then runs checkPermission again on return, so the
 * flow repeats until the permission is granted or the user backs out.
 */
package com.wk.wallpaper.realpage.local

import android.content.Intent
import android.content.pm.PackageManager
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.IntentUtils
import com.blankj.utilcode.util.PermissionUtils
import com.telravik.tool.base.activity.AbstractActivity
import com.wk.wallpaper.R
import com.wk.wallpaper.databinding.ActivityFreeBinding
import com.wk.wallpaper.realpage.dialog.NormalDialog
import unnamed.ActivityHelper
import unnamed.BrandCheck
import unnamed.TaskCallbacks

@Route(path = "/wallpaper/limitFree")
class LazyFreeActivity : AbstractActivity<ActivityFreeBinding>() {
    /**
     * Ties the settings launch in showSettingsDialog to the check in onActivityResult.
     */
    private val requestCode = 666
    /**
     * This is the value sent by navigateToFree. Each option overwrites it with 1, 2 or 1024 right
     * before checkPermission, so the extra matches the last tapped option.
     */
    private var freeType = 1

    override fun inflateBinding(inflater: LayoutInflater) = ActivityFreeBinding.inflate(inflater)

    override fun initView() {
        ActivityHelper.setStatusBarLight(this, false)


        binding.back.setOnClickListener {
            onBackPressed()
        }

        binding.optionOne.setOnClickListener {
            freeType = 1
            checkPermission()
        }
        binding.optionTwo.setOnClickListener {
            freeType = 2
            checkPermission()
        }
        // When option three is hidden, its listener below never fires, so freeType can then only
        // be 1 or 2.
        if(BrandCheck.allowsVersion110714()){
            //隐藏按钮3
            binding.optionThree.visibility=View.GONE
        }
        binding.optionThree.setOnClickListener {
            freeType = 1024
            checkPermission()
        }
    }

    override fun initData() {
    }

    private fun checkPermission() {
        if (ContextCompat.checkSelfPermission(this, unnamed.StringDecryptor.decrypt("")) == PackageManager.PERMISSION_GRANTED) {
            navigateToFree()
        } else {
            // A count above zero sends the user to the settings dialog instead of prompting again.
            // Both permission outcomes below call markRequested.
            val requestCount = unnamed.PermissionRecord.getRequestCount(unnamed.StringDecryptor.decrypt(""))
            if (requestCount > 0) {
                showSettingsDialog()
            } else {
                val dialog = NormalDialog(
                    this,
                    unnamed.StringDecryptor.decrypt(""),
                )
                // The confirm button is hidden, and the permission request is started from the
                // listener's onStop rather than during this dialog's setup.
                dialog.setConfirmVisible(false)
                dialog.setTitle(unnamed.StringDecryptor.decrypt(""))
                dialog.setCancelText(unnamed.StringDecryptor.decrypt(""))
                dialog.setListener(object : TaskCallbacks {
                    override fun onStart() {

                    }
                    override fun onStop() {
                        // 事件埋点
                        unnamed.EventTracker.trackDialogEvent(
                            unnamed.StringDecryptor.decrypt(""),
                            unnamed.StringDecryptor.decrypt("")
                        )

                        unnamed.PermissionHelper2.requestStoragePermission(object :
                            PermissionUtils.SimpleCallback {
                            override fun onGranted() {
                                // This is recorded before navigating so that a later check counts
                                // this prompt.
                                unnamed.PermissionRecord.markRequested(unnamed.StringDecryptor.decrypt(""))
                                navigateToFree()
                                // 事件埋点 - 授权成功
                                unnamed.EventTracker.trackDialogEvent(
                                    unnamed.StringDecryptor.decrypt(""),
                                    unnamed.StringDecryptor.decrypt("")
                                )
                            }

                            override fun onDenied() {
                                unnamed.PermissionRecord.markRequested(unnamed.StringDecryptor.decrypt(""))
                                // After a denial, the settings dialog offers the app details
                                // screen, and returning from it triggers checkPermission again.
                                showSettingsDialog()
                                // 事件埋点 - 授权被拒绝
                                unnamed.EventTracker.trackDialogEvent(
                                    unnamed.StringDecryptor.decrypt(""),
                                    unnamed.StringDecryptor.decrypt("")
                                )
                            }

                        })

                    }

                    override fun onError() {

                    }

                })
                dialog.show()
            }
        }
    }

    private fun showSettingsDialog() {
        val dialog = NormalDialog(this, unnamed.StringDecryptor.decrypt(""))
        if(!BrandCheck.allowsVersion110716()){
            dialog.setTopBgImage(R.drawable.bg_dialog_no_permission)
        }
        dialog.setCancelText(unnamed.StringDecryptor.decrypt(""))
        // The title text is parsed as HTML, so markup in it is rendered rather than shown.
        dialog.setTitle(Html.fromHtml(unnamed.StringDecryptor.decrypt("")))
        dialog.setConfirmText(unnamed.StringDecryptor.decrypt(""))
        dialog.setListener(object : TaskCallbacks {
            override fun onStart() {

            }

            override fun onStop() {
                // The app's details settings are opened for a result so that onActivityResult
                // re-runs checkPermission when the user returns.
                val intent = IntentUtils.getLaunchAppDetailsSettingsIntent(this@LazyFreeActivity.packageName)
                startActivityForResult(intent, requestCode)
            }

            override fun onError() {

            }

        })
        dialog.show()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not read, so checkPermission decides what happens next. While the
        // permission is missing and already requested, it shows the settings dialog again.
        if (requestCode == this.requestCode) {
            checkPermission()
        }
    }

    private fun navigateToFree() {
         // The route path and the extra key both come from StringDecryptor.decrypt. Tapping option
         // two sends 2 as the int extra.
         ARouter.getInstance().build(unnamed.StringDecryptor.decrypt("")).withInt(unnamed.StringDecryptor.decrypt(""), freeType).navigation()
    }

}
