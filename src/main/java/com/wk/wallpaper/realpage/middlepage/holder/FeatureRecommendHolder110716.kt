/*
 * Same three-button setup as FeatureRecommendHolder, but with no channel check, so this bind never
 * hides ivVip.
 */
package com.wk.wallpaper.realpage.middlepage.holder

import com.alibaba.android.arouter.launcher.ARouter
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.wk.wallpaper.databinding.AdapterLazyHomeListItemFeatureRecommend110716Binding
import com.wk.wallpaper.realpage.middlepage.data.AdapterData
import unnamed.DialogLauncher
import unnamed.EventTracker
import unnamed.StringDecryptor
import unnamed.WallPaperLinkHelper

class FeatureRecommendHolder110716(val binding: AdapterLazyHomeListItemFeatureRecommend110716Binding) :
    BasePaperHolder(binding.root) {
    override fun bind(data: AdapterData<*>) {
        binding.ivVip.setOnClickListener { view ->
            // 添加日志
            EventTracker.track(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
            // The share text is built and shown the same way as in FeatureRecommendHolder: null
            // second argument, dialog flag true.
            val link = WallPaperLinkHelper.buildShareTextForChannel(StringDecryptor.decrypt(""), null)
            DialogLauncher.showDialogWith(binding.root.context, link, true)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        binding.ivDaily.setOnClickListener { view ->
            // 添加日志
            EventTracker.track(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
            // This navigates with no callback, so a missing route gets no fallback.
            ARouter.getInstance().build(StringDecryptor.decrypt("")).navigation()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        binding.ivCharge.setOnClickListener { view ->
            // 添加日志
            EventTracker.track(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
            // ivCharge follows the same log, navigate, then report order as ivDaily.
            ARouter.getInstance().build(StringDecryptor.decrypt("")).navigation()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }
}
