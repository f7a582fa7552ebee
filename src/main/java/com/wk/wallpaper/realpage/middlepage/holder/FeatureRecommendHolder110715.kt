/*
 * Shows the current day and month as "day/month". The whole row is a tap target that logs an event
 * and navigates to a route.
 */
package com.wk.wallpaper.realpage.middlepage.holder

import com.alibaba.android.arouter.launcher.ARouter
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.wk.wallpaper.databinding.AdapterLazyHomeListItemRecommend110715Binding
import com.wk.wallpaper.realpage.middlepage.data.AdapterData
import unnamed.EventTracker
import unnamed.StringDecryptor
import java.util.Calendar

class FeatureRecommendHolder110715(val binding: AdapterLazyHomeListItemRecommend110715Binding) :
    BasePaperHolder(binding.root) {
    override fun bind(data: AdapterData<*>) {
        val calendar = Calendar.getInstance()
        // Calendar.MONTH starts at zero, hence the +1. Day 5 with MONTH = 3 shows "5/4", with no
        // zero padding.
        binding.dateTime.text = "${calendar.get(Calendar.DAY_OF_MONTH)}/${calendar[Calendar.MONTH] + 1}"

        binding.root.setOnClickListener { view ->
            // 添加日志
            EventTracker.track(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
            ARouter.getInstance().build(StringDecryptor.decrypt("")).navigation()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

    }
}
