/*
 * Shows today's date in a pattern taken from StringDecryptor. A tap on the layout logs an event
 * and navigates with ARouter to a decrypted path. If that route cannot be found, it navigates to a
 * second route.
 */
package com.wk.wallpaper.realpage.middlepage.holder

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.wk.wallpaper.databinding.AdapterHolderMiddleDailyWallpaperBinding
import com.wk.wallpaper.realpage.middlepage.data.AdapterData
import unnamed.EventTracker
import unnamed.StringDecryptor
import java.text.SimpleDateFormat
import java.util.Date

class DailyWallpaperHolder(val binding: AdapterHolderMiddleDailyWallpaperBinding) :
    BasePaperHolder(binding.root) {

    override fun bind(data: AdapterData<*>) {

        // A new Date is read on each bind, so the text only changes when the holder is rebound.
        binding.tvDate.text =
            SimpleDateFormat(StringDecryptor.decrypt("")).format(Date())

        binding.layout.setOnClickListener { view ->
            // 添加日志
            EventTracker.track(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
            // This call navigates with the application context from Utils.getApp(), not the view's
            // context, and passes a callback.
            ARouter.getInstance().build(StringDecryptor.decrypt("")).navigation(Utils.getApp(), object : NavigationCallback {
                override fun onFound(postcard: Postcard?) {

                }

                // ARouter calls onLost when no route matches the path. The fallback route is then
                // navigated with no callback.
                override fun onLost(postcard: Postcard?) {
                    ARouter.getInstance().build(StringDecryptor.decrypt("")).navigation()
                }

                override fun onArrival(postcard: Postcard?) {

                }

                override fun onInterrupt(postcard: Postcard?) {

                }
            })
            // The click is reported to the analytics auto-track helper after navigation has been
            // started.
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }
}
