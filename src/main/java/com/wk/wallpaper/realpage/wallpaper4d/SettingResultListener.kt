/*
 * Routes the video ad's outcome back to Preview4dActivity: success dismisses loading and retries
 * callSetting, failure only dismisses loading, and progress is ignored.
 */
package com.wk.wallpaper.realpage.wallpaper4d

import unnamed.IntStateListener
import unnamed.LoadingDialogHelper

class SettingResultListener(private val activity: Preview4dActivity) :
    IntStateListener {
    override fun onSuccess(taskId: Int) {
        LoadingDialogHelper.dismiss()
        activity.callSetting(null)
    }

    override fun onProgress(progress: Int) {}

    override fun onFailure(error: Int) {
        LoadingDialogHelper.dismiss()
    }
}
