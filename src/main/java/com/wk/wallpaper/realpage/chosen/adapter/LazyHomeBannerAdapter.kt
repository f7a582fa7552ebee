/*
 * Fills a banner with home posters: every page loads the same fixed drawable whatever its `data`,
 * with a placeholder for loading and errors. Tapping a page records an event and then opens a
 * fixed URI route.
 */
package com.wk.wallpaper.realpage.chosen.adapter

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import com.alibaba.android.arouter.launcher.ARouter
import com.wk.wallpaper.R
import com.wk.wallpaper.bean.HomePosterBean
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import unnamed.EventTracker
import unnamed.ImageLoader
import unnamed.Logger2
import unnamed.StringDecryptor
import unnamed.TransformHelper

class LazyHomeBannerAdapter(
    private val context: Context,
    mData: List<HomePosterBean>,
) : BannerImageAdapter<HomePosterBean>(mData) {

    /**
     * Built once per adapter and shared by every page.
     */
    private val requestOptions: TransformHelper = TransformHelper()
        .placeholder(R.drawable.home_banner_loading_placeholder)
        .error(R.drawable.home_banner_loading_placeholder) as TransformHelper

    override fun onBindView(holder: BannerImageHolder, data: HomePosterBean, position: Int, size: Int) {
        // FIT_CENTER keeps the image's aspect ratio, so the banner may show empty bands.
        holder.imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        ImageLoader.with(context)
            .load(R.drawable.img_topic_banner)
            .applyOptions(requestOptions)
            .into(holder.imageView)

        // This replaces the page's earlier listener, because a view holds one click listener.
        holder.imageView?.setOnClickListener {
            // The event is sent before navigation, so it is counted even when navigation fails.
            EventTracker.track(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))

            // Any Exception from parsing or navigating is caught and logged with its message, so
            // the tap does nothing else.
            try {
                ARouter.getInstance()
                    .build(Uri.parse(StringDecryptor.decrypt("")))
                    .navigation()
            } catch (e: Exception) {
                Logger2.printDebug(StringDecryptor.decrypt("") + e.message)
            }
        }
    }
}
