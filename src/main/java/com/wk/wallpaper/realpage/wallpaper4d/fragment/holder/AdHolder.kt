/*
 * A RecyclerView holder that shows a native ad in a list item. refreshAd paints a random
 * placeholder background, clears the recycled flag and, 150 ms later on the main thread, runs
 * loadAd. loadAd builds an ad container and handler from the bound item's data and starts loading,
 * unless the holder was recycled in the meantime or its container already has children. The
 * listener expands the layout and shows the ad on success, collapses it to zero height on failure,
 * and after exposure clamps the measured ad height. bind must run before loadAd because loadAd
 * reads adapterData.
 */
package com.wk.wallpaper.realpage.wallpaper4d.fragment.holder

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.wk.wallpaper.R
import com.wk.wallpaper.databinding.AdapterHolder4dMiddleAdBinding
import com.wk.wallpaper.realpage.middlepage.data.AdapterData
import com.xiang.yun.common.base.common.ad.XYAdRequest
import com.xiang.yun.component.views.style.INativeAdRender
import com.xiang.yun.major.adcore.core.XYAdHandler
import unnamed.AdContainer2
import unnamed.AdError2
import unnamed.AdDataHolder
import unnamed.EnvironmentFlags
import unnamed.ImageLoader
import unnamed.Logger2
import unnamed.NativeAdRenderer
import unnamed.EmptyAdListener
import unnamed.RandomColorDrawables
import unnamed.StringDecryptor
import unnamed.ThreadUtil

class AdHolder(private val binding: AdapterHolder4dMiddleAdBinding) : BasePaperHolder(binding.root) {

    /**
     * Set by bind. loadAd reads it, so a refreshAd that fires before bind has run would throw on
     * access.
     */
    private lateinit var adapterData: AdapterData<*>
    private var lastBindTime = 0L
    /**
     * Set by onRecycled and cleared by refreshAd. loadAd checks it so that a delayed load is
     * dropped for a holder recycled in between.
     */
    private var recycled = false

    override fun bind(data: AdapterData<*>) {
        adapterData = data
        // In test mode, a debug label shows the holder's adapter position.
        if (EnvironmentFlags.isTestMode()) {
            binding.adTestText.visibility = View.VISIBLE
            binding.adTestText.text = adapterPosition.toString() + ""
        }
    }

    override fun bindItems(list: ArrayList<AdapterData<*>>) {
    }

    fun getBinding() = binding

    companion object {
        private fun loadAd(holder: AdHolder) {
            if (holder.recycled) {
                return
            }
            // A container that already has children counts as loaded, so refreshing an ad that is
            // already showing does not request another one.
            if (holder.binding.adContainer.childCount > 0) {
                return
            }
            holder.binding.adContainer.removeAllViews()

            val container = AdContainer2()
            container.setContainerView(holder.binding.adContainer)
            // The factory ignores its callback arguments and always renders into this holder's
            // container.
            container.setRenderFactory { i, context, group, presenter -> createAdRender(holder, i, context, group, presenter) }

            // The ad request is built from the string form of the bound item's data.
            val adRequestData = holder.adapterData.data.toString()
            val handler = XYAdHandler(
                holder.binding.adContainer.context,
                XYAdRequest(adRequestData),
                container
            )
            val callback: EmptyAdListener = object : EmptyAdListener() {
                override fun onAdLoaded() {
                    val params = holder.getBinding().adLayout.layoutParams
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    holder.getBinding().adLayout.layoutParams = params
                    // The ad is shown only while the container is still empty, to avoid a second
                    // show. The container's context is cast to Activity, so the holder must sit in
                    // an Activity-hosted view.
                    if (holder.getBinding().adContainer.childCount == 0) {
                        handler.show(holder.getBinding().adContainer.context as Activity)
                    }
                }

                override fun onAdExposed() {
                    Logger2.logPairDebug("${StringDecryptor.decrypt("")}$adRequestData", StringDecryptor.decrypt(""))

                    try {
                        val layout = holder.getBinding().adLayout.findViewById<FrameLayout>(
                            R.id.advanced_view_container
                        )
                        // The height is read after the next layout, once the rendered ad has a
                        // measured size. Errors such as a missing view are logged and ignored.
                        layout.viewTreeObserver.addOnGlobalLayoutListener(
                            AdHeightListener(layout, holder))
                    } catch (e: Exception) {
                        Logger2.printDebug("${StringDecryptor.decrypt("")}${e.message}")
                    }
                }

                override fun onAdLoadError(jj: AdError2?) {
                    Logger2.logPairDebug("${StringDecryptor.decrypt("")}$adRequestData", "${StringDecryptor.decrypt("")}$jj")

                    val params = holder.getBinding().adLayout.layoutParams
                    // Zero height hides the slot without removing the item from the list.
                    params.height = 0
                    holder.getBinding().adLayout.layoutParams = params
                }

                override fun onAdFailed(msg: String?) {
                    Logger2.logPairDebug("${StringDecryptor.decrypt("")}$adRequestData", msg)
                    val params = holder.getBinding().adLayout.layoutParams
                    params.height = 0
                    holder.getBinding().adLayout.layoutParams = params
                }
            }

            handler.setAdListener(callback)
            handler.load()
        }

        private fun createAdRender(
            holder: AdHolder, i: Int, context: Context, group: ViewGroup, presenter: AdDataHolder<*>
        ): INativeAdRender {
            return NativeAdRenderer(holder.binding.adContainer.context, holder.binding.adContainer)
        }
    }

    override fun onRecycled() {
        super.onRecycled()
        recycled = true
    }

    fun refreshAd() {
        binding.adBackground.visibility = View.VISIBLE
        ImageLoader.withContext(getHolderContext())
            .loadDrawable(RandomColorDrawables.randomDrawable())
            .into(binding.adBackground)

        recycled = false
        lastBindTime = System.currentTimeMillis()
        // recycled is reset before posting so that the delayed load runs, unless onRecycled is
        // called before it fires.
        ThreadUtil.postMainDelayed({ loadAd(this) }, 150L)
    }

    /**
     * A one-shot listener that copies the measured ad height, clamped to a range, onto both the
     * container and the background.
     */
    class AdHeightListener(
        private val layout: FrameLayout,
        private val holder: AdHolder
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // The listener removes itself first, so it runs only once per exposure even though the
            // height changes below trigger another layout.
            layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
            var adHeight = layout.height
            Logger2.logPairDebug(
                StringDecryptor.decrypt(""),
                "${StringDecryptor.decrypt("")}${holder.adapterPosition}${StringDecryptor.decrypt("")}${layout.height}")

            // Heights of 1200 px or more become base_dp_300, and heights under 230 px become
            // base_dp_270. For example, a measured 180 is replaced by base_dp_270, while 500 is
            // kept.
            if (adHeight >= 1200) {
                adHeight = holder.itemView.resources.getDimension(R.dimen.base_dp_300).toInt()
            } else if (adHeight < 230) {
                adHeight = holder.itemView.resources.getDimension(R.dimen.base_dp_270).toInt()
            }

            Logger2.logPairDebug(
                StringDecryptor.decrypt(""),
                "${StringDecryptor.decrypt("")}${holder.adapterPosition}${StringDecryptor.decrypt("")}$adHeight"
            )

            // The container and the background get the same height, so the placeholder colour
            // covers exactly the ad area.
            var params = holder.getBinding().adContainer.layoutParams
            params.height = adHeight
            holder.getBinding().adContainer.layoutParams = params

            params = holder.getBinding().adBackground.layoutParams
            params.height = adHeight
            holder.getBinding().adBackground.layoutParams = params
        }
    }
}
