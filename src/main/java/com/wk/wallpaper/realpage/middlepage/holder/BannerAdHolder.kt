/*
 * Shows one banner ad inside a list row and keeps the slot at zero height while no ad is shown.
 * The owner calls bind to store the row's data, then refresh, which sizes the slot, clears the
 * paused flag and posts loadAd on the main thread after 150 ms. loadAd builds an XYAdHandler from
 * the data's string form; its listener expands the slot and shows the ad once it loads, or
 * collapses it on impression, error, close or failure. onPause sets the paused flag, which stops a
 * pending load, and destroys the handler; only refresh clears that flag.
 */
package com.wk.wallpaper.realpage.middlepage.holder

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.wk.wallpaper.databinding.AdapterHolderMiddleBannerAdBinding
import com.wk.wallpaper.realpage.middlepage.adapter.MiddlePaperAdapter
import com.wk.wallpaper.realpage.middlepage.data.AdapterData
import com.xiang.yun.common.base.common.ad.XYAdRequest
import com.xiang.yun.major.adcore.core.XYAdHandler
import unnamed.AdContainer2
import unnamed.AdError2
import unnamed.DisplayUtils
import unnamed.EmptyAdListener
import unnamed.EnvironmentFlags
import unnamed.Logger2
import unnamed.StringDecryptor
import unnamed.ThreadUtil

class BannerAdHolder (val binding: AdapterHolderMiddleBannerAdBinding, val adapter: MiddlePaperAdapter) :
    BasePaperHolder(binding.root) {

    /**
     * Set only by bind; loadAd reads its data, so bind must run before the posted load fires or
     * the lateinit access throws.
     */
    private lateinit var adapterData: AdapterData<*>
    private var adHandler: XYAdHandler? = null
    /**
     * True from onPause until the next refresh; loadAd returns at once while it is set.
     */
    private var paused: Boolean = false
    private var loadStartTime: Long = 0

    override fun bind(data: AdapterData<*>) {
        adapterData = data
        if (EnvironmentFlags.isTestMode()) {
            binding.tvPosition.visibility = View.VISIBLE
            binding.tvPosition.text = "" + adapterPosition
        }
    }

    // 已暂停或容器中已有广告时不再重复加载
    private fun loadAd(holder: BannerAdHolder) {
        if (holder.paused) return

        // A child view means an ad is already on screen, so it is kept instead of requesting
        // another.
        if (holder.binding.flAdContainer.childCount > 0) {
            Logger2.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
            return
        }

        binding.flAdContainer.removeAllViews()

        val xyAdContainer = AdContainer2()
        xyAdContainer.setContainer(binding.flAdContainer)
        // The row's data object, turned to a string, is the request text given to XYAdRequest.
        val json = holder.adapterData.data.toString()
        holder.adHandler = XYAdHandler(
            holder.binding.flAdContainer.context,
            XYAdRequest(json),
            xyAdContainer
        )
        holder.adHandler?.setAdListener(object : EmptyAdListener() {
            override fun onAdExposed() {
                Logger2.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
            }

            override fun onAdImpression() {
                super.onAdImpression()
                Logger2.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                collapse(holder)
            }

            override fun onAdLoadError(jj: AdError2?) {
                Logger2.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + jj)
                // Errors and failures collapse the slot so the row takes no height.
                collapse(holder)
            }

            override fun onAdClosed() {
                Logger2.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                collapse(holder)
            }

            override fun onAdFailed(msg: String?) {
                Logger2.logPairDebug(StringDecryptor.decrypt(""), msg)
                collapse(holder)
            }

            override fun onAdLoaded() {
                Logger2.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                // Shows only into an empty container; the cast needs the container's context to be
                // an Activity, else it throws ClassCastException.
                if (holder.binding.flAdContainer.childCount == 0) {
                    holder.expandLayout(0)
                    getAdHandler(holder)?.show(holder.binding.flAdContainer.context as Activity)
                }
            }
        })
        holder.adHandler?.load()
    }

    fun refresh() {
        Logger2.logPairDebug(
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt("")
        )
        // Matches the slot to the current state before loading: collapsed when empty, expanded
        // when an ad view is still there.
        if (binding.flAdContainer.childCount < 1) {
            collapseLayout()
        } else {
            expandLayout(0)
        }
        paused = false
        // 加载广告
        loadStartTime = System.currentTimeMillis()
        // The 150 ms delay lets onPause win: if it runs first, paused is set and loadAd does
        // nothing.
        ThreadUtil.postMainDelayed({ loadAd(this) }, 150)
    }
    private fun collapseLayout() {
        Logger2.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
        val lpLl = binding.adLayout.layoutParams
        // Height 0 plus zero margins below make the slot take no space in the list.
        lpLl.height = 0
        binding.adLayout.layoutParams = lpLl
        val lpFl = binding.adLayout.layoutParams ?: throw NullPointerException(StringDecryptor.decrypt(""))
        // The cast requires the parent's layout params to be MarginLayoutParams; any other type
        // throws ClassCastException.
        val mlp = lpFl as ViewGroup.MarginLayoutParams
        mlp.setMargins(0, 0, 0, 0)
        binding.adLayout.layoutParams = mlp
    }

    fun expandLayout(position: Int) {
        val lpn = binding.adLayout.layoutParams
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the slot grows to the ad's height, with 4
        // dp added above and below.
        lpn.height = -2
        binding.adLayout.layoutParams = lpn
        val lp = binding.adLayout.layoutParams ?: throw NullPointerException(StringDecryptor.decrypt(""))
        val mlp = lp as ViewGroup.MarginLayoutParams
        mlp.setMargins(0, DisplayUtils.dpToPx(4f), 0, DisplayUtils.dpToPx(4f))
        binding.adLayout.layoutParams = mlp
    }
    override fun onPause() {
        super.onPause()
        Logger2.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
        // Destroying the handler ends the current ad; a later refresh creates a new one.
        paused = true
        adHandler?.destroy()
    }
    companion object{
        /**
         * Static helpers the ad listener calls to reach this holder's private members.
         */
        private fun collapse(holder: BannerAdHolder) {
            holder.collapseLayout()
        }
        fun getAdHandler(holder: BannerAdHolder) : XYAdHandler? {
            return holder.adHandler
        }
    }
}
