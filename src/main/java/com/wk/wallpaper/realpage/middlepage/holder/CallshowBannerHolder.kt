/*
 * Row that ignores its data and, on each bind, sets a root click handler which logs a tracking
 * event and then opens a route through ARouter.
 */
package com.wk.wallpaper.realpage.middlepage.holder

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.wk.wallpaper.databinding.AdapterLazyHomeListItemCallBinding
import com.wk.wallpaper.realpage.middlepage.data.AdapterData
import unnamed.EventTracker
import unnamed.StringDecryptor

class CallshowBannerHolder (val binding: AdapterLazyHomeListItemCallBinding) :
    BasePaperHolder(binding.root) {
    override fun bind(data: AdapterData<*>) {
        binding.root.setOnClickListener{
            onBannerClick(it)
        }
    }

    companion object {
        private fun onBannerClick(view: View) {
            // The event is tracked before navigation starts, so it is logged even if the route
            // fails to open.
            EventTracker.trackEvent(StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""))
            ARouter.getInstance().build(StringDecryptor.decrypt(""))
                .navigation()
        }
    }

}
