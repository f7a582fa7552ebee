/*
 * Sets three image buttons to log an event and then act. ivVip builds share text and shows it in a
 * dialog. ivDaily and ivCharge each navigate to a route. The VIP button is hidden when VersionGate
 * blocks the channel.
 */
package com.wk.wallpaper.realpage.middlepage.holder

import com.alibaba.android.arouter.launcher.ARouter
import com.telravik.tool.base.ext.gone
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.wk.wallpaper.databinding.AdapterLazyHomeListItemFeatureRecommendBinding
import com.wk.wallpaper.realpage.middlepage.data.AdapterData
import unnamed.DialogLauncher
import unnamed.EventTracker
import unnamed.StringDecryptor
import unnamed.VersionGate
import unnamed.WallPaperLinkHelper

class FeatureRecommendHolder(val binding: AdapterLazyHomeListItemFeatureRecommendBinding) :
    BasePaperHolder(binding.root) {
    override fun bind(data: AdapterData<*>) {
        // This bind only ever hides the button and never shows it again. Its click listener is
        // still set below.
        if (VersionGate.isBlockedByChannel()) {
            binding.ivVip.gone()
        }
        binding.ivVip.setOnClickListener { view ->
            // 添加日志
            EventTracker.track(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
            // The second argument is passed as null. The returned text is shown in a dialog, with
            // true as the dialog flag.
            val link = WallPaperLinkHelper.buildShareTextForChannel(StringDecryptor.decrypt(""), null)
            DialogLauncher.showDialogWith(binding.root.context, link, true)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        binding.ivDaily.setOnClickListener { view ->
            // 添加日志
            EventTracker.track(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
            // This navigates with no callback, so unlike DailyWallpaperHolder there is no fallback
            // route when the path is not found.
            ARouter.getInstance().build(StringDecryptor.decrypt("")).navigation()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        binding.ivCharge.setOnClickListener { view ->
            // 添加日志
            EventTracker.track(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
            // This is the same log-then-navigate pattern as ivDaily, with its own decrypted event
            // and path.
            ARouter.getInstance().build(StringDecryptor.decrypt("")).navigation()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }
}
