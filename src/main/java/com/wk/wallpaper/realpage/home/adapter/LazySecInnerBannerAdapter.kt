/*
 * Loads each banner image URL into the holder's ImageView, using the same placeholder while
 * loading and on error, and makes every image open a share dialog when tapped. Each bind also
 * records a tracking event.
 */
package com.wk.wallpaper.realpage.home.adapter

import android.content.Context
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.wk.wallpaper.R
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import unnamed.DialogLauncher
import unnamed.EventTracker
import unnamed.ImageLoader
import unnamed.StringDecryptor
import unnamed.TransformHelper
import unnamed.WallPaperLinkHelper

/**
 *@Description: 二级首页 内部bannerAdapter
 */
class LazySecInnerBannerAdapter(private val context: Context, mData: MutableList<String>) :
    BannerImageAdapter<String>(mData) {

    /**
     * 加载的占位图
     */
    private val requestOptions: TransformHelper = TransformHelper()
        .placeholder(R.drawable.home_banner_loading_placeholder)
        .error(R.drawable.home_banner_loading_placeholder) as TransformHelper

    /**
     * Runs for each shown position. The data string goes straight to the image loader as the
     * source.
     */
    override fun onBindView(holder: BannerImageHolder?, data: String?, position: Int, size: Int) {
        ImageLoader.with(context)
            .load(data)
            .apply(requestOptions)
            .into(holder!!.imageView)

        // Binding again replaces any earlier listener on a recycled holder, so each image keeps
        // exactly one click handler.
        holder.imageView.setOnClickListener { view ->
            val shareText = WallPaperLinkHelper.buildShareTextForChannel(
                StringDecryptor.decrypt(""), null
            )
            DialogLauncher.showDialogWith(context, shareText, true)
            // Reports the click to Sensors auto-tracking after the dialog is shown.
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // Runs on every bind, so each rebind of a recycled holder records the event again.
        EventTracker.track(StringDecryptor.decrypt(""))
    }


}
