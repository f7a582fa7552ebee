/*
 * Makes the whole row a tap target that logs an event, navigates to a route, then reports the
 * click to the analytics helper. The bound data is not used.
 */
package com.wk.wallpaper.realpage.middlepage.holder

import com.alibaba.android.arouter.launcher.ARouter
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.wk.wallpaper.databinding.AdapterLazyHomeListItemRecommend110731Binding
import com.wk.wallpaper.realpage.middlepage.data.AdapterData
import unnamed.EventTracker
import unnamed.StringDecryptor

class FeatureRecommendHolder110731(val binding: AdapterLazyHomeListItemRecommend110731Binding) :
    BasePaperHolder(binding.root) {
    override fun bind(data: AdapterData<*>) {
        binding.root.setOnClickListener { view ->
            // 添加日志
            EventTracker.track(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
            // There is no navigation callback, so if the path matches no route nothing else is
            // tried.
            ARouter.getInstance().build(StringDecryptor.decrypt("")).navigation()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }
}
