/*
 * Binds a middle-page list item that shows a wallpaper thumbnail with title and badges, and can
 * swap it for a native ad. showAd shows a random-colour placeholder, then posts loadAd 150 ms
 * later. loadAd builds an XYAdHandler for the item's adPosition, renders it into adContainer
 * through NativeAdRenderer, attaches a listener and starts loading. On load, the ad layout is
 * shown in the hosting Activity. On load error, failure or close, notifyAdapterItem restores the
 * wallpaper layout and reports the item as shown. bind must run before showAd, because loadAd and
 * notifyAdapterItem read the lateinit data.
 */
package com.wk.wallpaper.realpage.middlepage.holder

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.View
import android.view.ViewGroup
import com.telravik.tool.base.ext.click
import com.telravik.tool.base.ext.gone
import com.telravik.tool.base.ext.visible
import com.wk.wallpaper.bean.WallPaperSourceBean
import com.wk.wallpaper.databinding.AdapterHolderMiddleAdBinding
import com.wk.wallpaper.realpage.middlepage.adapter.MiddlePaperAdapter
import com.wk.wallpaper.realpage.middlepage.data.AdapterData
import com.xiang.yun.common.base.common.ad.XYAdRequest
import com.xiang.yun.component.views.style.INativeAdRender
import com.xiang.yun.major.adcore.core.XYAdHandler
import unnamed.AdContainer2
import unnamed.AdDataHolder
import unnamed.AdError2
import unnamed.EmptyAdListener
import unnamed.EnvironmentFlags
import unnamed.ImageLoader
import unnamed.Logger2
import unnamed.NativeAdRenderer
import unnamed.NumberUtils
import unnamed.RandomColorDrawables
import unnamed.StringDecryptor
import unnamed.ThreadUtil
import unnamed.TransformOptions
import unnamed.VersionGate

class AdHolder(val binding: AdapterHolderMiddleAdBinding, val adapter: MiddlePaperAdapter) : BasePaperHolder(binding.root) {

    private lateinit var data: AdapterData<*>
    private var adHandler: XYAdHandler? = null
    /**
     * loadAd proceeds only while this is false, and showAd resets it before each scheduled load.
     */
    private var loadStarted = false
    /**
     * Holds the wall-clock time in milliseconds at which showAd last scheduled a load.
     */
    private var loadStartTime: Long = 0
    /**
     * Set by the listener's onAdClosed and cleared by bind when the holder moves to a different
     * adapter position, so a close applies to one position.
     */
    private var adClosed = false
    /**
     * Starts at -1, so if adapterPosition is also -1 on the first bind, the two are equal and
     * adClosed is not reset.
     */
    private var boundPosition = -1

    /**
     * These helpers take the holder explicitly, which lets the anonymous listener inside loadAd
     * read and change the holder's private state.
     */
    companion object {
        fun getAdHandler(holder: AdHolder): XYAdHandler? {
            return holder.adHandler
        }

        fun setAdClosed(holder: AdHolder, closed: Boolean) {
            holder.adClosed = closed
        }

        fun refreshAd(holder: AdHolder) {
            holder.notifyAdapterItem()
        }

        /**
         * index, context, parent and dataHolder are ignored. Every renderer is built from
         * adContainer's own context and draws into adContainer.
         */
        private fun createNativeAdRender(holder: AdHolder, index: Int, context: Context, parent: ViewGroup, dataHolder: AdDataHolder<*>): INativeAdRender {
            return NativeAdRenderer(holder.binding.adContainer.context, holder.binding.adContainer)
        }

        private fun loadAd(holder: AdHolder) {
            if (!holder.loadStarted) {
                val adContainer = holder.binding.adContainer
                // A container that already has children is treated as holding an ad, so no second
                // handler is created.
                if (adContainer.childCount > 0) {
                    return
                }
                adContainer.removeAllViews()
                val adParams = AdContainer2()
                adParams.setContainerView(adContainer)
                adParams.setRenderFactory { index, context, parent, dataHolder ->
                    createNativeAdRender(holder, index, context, parent, dataHolder)
                }
                // The request is keyed by the bound data's adPosition.
                holder.adHandler = XYAdHandler(adContainer.context, XYAdRequest(holder.data.adPosition), adParams)
                if (holder.adHandler != null) {
                    holder.adHandler!!.setAdListener(object : EmptyAdListener() {
                        override fun onAdLoaded() {
                            Logger2.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                            // The ad is shown only while the container is still empty. A load
                            // callback arriving after views were added leaves both layouts
                            // unchanged.
                            if (adContainer.childCount == 0) {
                                visible(holder.binding.adLayout)
                                // The cast requires the container's context to be an Activity; any
                                // other context throws ClassCastException.
                                getAdHandler(holder)?.show(adContainer.context as Activity)
                                gone(holder.binding.placeholderImage)
                            }
                        }

                        override fun onAdLoadError(error: AdError2?) {
                            Logger2.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + error?.message)
                            // Load error, failure and close all fall back to the wallpaper view
                            // through notifyAdapterItem.
                            refreshAd(holder)
                        }

                        override fun onAdExposed() {
                            Logger2.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                        }

                        override fun onAdClosed() {
                            Logger2.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                            // This flag stays true until bind sees a different adapter position.
                            setAdClosed(holder, true)
                            refreshAd(holder)
                        }

                        override fun onAdFailed(msg: String?) {
                            Logger2.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + msg)
                            refreshAd(holder)
                        }
                    })
                }
                if (holder.adHandler != null) {
                    holder.adHandler!!.load()
                }
            }
        }
    }

    private fun notifyAdapterItem() {
        Logger2.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
        visible(binding.wallpaperLayout)
        gone(binding.adLayout)
        // The wallpaper layout is restored in every case. onItemShow is reported only when the
        // payload is a RecordsBean and a listener is set.
        if (data.data is WallPaperSourceBean.RecordsBean) {
            if (listener != null) {
                listener!!.onItemShow(adapterPosition, data.data as WallPaperSourceBean.RecordsBean)
            }
        }
    }

    fun setAdHeight(height: Int) {
        val layoutParams = binding.contentLayout.layoutParams
        // The height is in pixels. Reassigning layoutParams makes the view request a new layout.
        layoutParams.height = height
        binding.contentLayout.layoutParams = layoutParams
    }

    override fun bind(adapterData: AdapterData<*>) {
        data = adapterData
        // For example, rebinding at position 5 after a close at 5 keeps adClosed true, while
        // binding at 6 resets it to false.
        if (adapterPosition != boundPosition) {
            boundPosition = adapterPosition
            adClosed = false
        }
        // In test mode the item's adapter position is shown as text.
        if (EnvironmentFlags.isTestMode()) {
            binding.positionText.visibility = View.VISIBLE
            binding.positionText.text = "" + adapterPosition
        }
        // A null payload leaves the image, badges, title and click handler from the previous bind
        // in place.
        val bean = adapterData.data as WallPaperSourceBean.RecordsBean?
        if (bean != null) {
            loadImage(bean)
            updateVisibilityByType(bean)
            bindTitle(bean)
        }
    }

    fun showAd() {
        Logger2.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + adClosed)
        binding.placeholderImage.visibility = View.VISIBLE
        // Each call sets a newly chosen random colour drawable as the placeholder.
        ImageLoader.with(itemView.context).load(null).placeholder(RandomColorDrawables.randomDrawable()).into(binding.placeholderImage)
        loadStarted = false
        loadStartTime = System.currentTimeMillis()
        val holder = this
        // The holder is captured, and loadAd runs on the main thread 150 ms after the placeholder
        // is shown.
        ThreadUtil.postMainDelayed({ loadAd(holder) }, 150L)
    }

    override fun onPause() {
        super.onPause()
        Logger2.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
    }

    private fun loadImage(bean: WallPaperSourceBean.RecordsBean) {
        // The requested size is the root view's current width and height at bind time, with an 80
        // corner radius applied.
        var builder = ImageLoader.with(itemView).load(bean.sourceUrlSmall).centerCrop().override(binding.root.width, binding.root.height)
        val options = TransformOptions()
        options.setCornerRadius(80)
        builder = builder.apply(options)
        // Below Android 8.0 (API 26), the size is replaced by a fixed 164 x 260 dp and the memory
        // cache is skipped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            builder = builder.override(NumberUtils.dpToPx(164f), NumberUtils.dpToPx(260f)).skipMemoryCache(true)
        }
        builder.into(binding.wallpaperImage)
    }

    private fun updateVisibilityByType(bean: WallPaperSourceBean.RecordsBean) {
        // Both badges are cleared first so a recycled holder does not keep a badge from its
        // previous item. Type 10 shows its badge only when the version gate refuses, type 20
        // always shows one, and other types show none.
        binding.type20Badge.visibility = View.GONE
        binding.type10Badge.visibility = View.GONE
        when (bean.type) {
            10 -> {
                if (!VersionGate.allowsVersion110750()) {
                    binding.type10Badge.visibility = View.VISIBLE
                }
            }

            20 -> {
                binding.type20Badge.visibility = View.VISIBLE
            }
        }
    }

    private fun bindTitle(bean: WallPaperSourceBean.RecordsBean) {
        // A null title is shown as empty text. The pay badge follows isPayEnable.
        binding.titleText.text = if (bean.title == null) "" else bean.title
        binding.payBadge.visibility = if (bean.isPayEnable) View.VISIBLE else View.GONE
        // Each bind registers a new click handler that captures the current bean. adapterPosition
        // is read at click time, not at bind time.
        click(binding.wallpaperImage) {
            if (pageType != 2 && pageType != 1) {
                pageType
            }
            if (listener != null) {
                listener!!.onItemClick(adapterPosition, bean)
            }
        }
    }
}
