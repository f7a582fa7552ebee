/*
 * Feeds a RecyclerView with a mixed list of theme cards and native ad slots, where each item's
 * viewType picks the holder that is inflated and bound. Theme cards show a trimmed title and a
 * rounded preview image, and open the detail screen on tap. Ad holders start loading only once
 * attached to the window, through a main-thread post delayed by 150 ms. The recycled flag, set on
 * detach or recycle, makes a load that is still pending return without running. When an ad is
 * closed or fails to load, its holder collapses its content area to zero height.
 */
package com.wk.theme.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.wk.theme.R
import com.wk.theme.activity.ThemeDetailAct
import com.wk.theme.model.bean.ThemeBean
import com.wk.wallpaper.realpage.middlepage.data.AdapterData
import com.xiang.yun.common.base.common.ad.XYAdRequest
import com.xiang.yun.component.views.style.INativeAdRender
import com.xiang.yun.major.adcore.core.XYAdHandler
import unnamed.AdContainer2
import unnamed.AdDataHolder
import unnamed.AdError2
import unnamed.CenterCrop
import unnamed.DisplayUtils
import unnamed.EmptyAdListener
import unnamed.EnvironmentFlags
import unnamed.ImageLoader
import unnamed.Logger2
import unnamed.RandomColorDrawables
import unnamed.RoundedCorners
import unnamed.NativeAdRenderer
import unnamed.StringDecryptor
import unnamed.ThreadUtil
import unnamed.TransformHelper
import unnamed.Transitions

class ThemeAdapter : RecyclerView.Adapter<BaseThemeViewHolder>() {

    /**
     * Backs every position. Any viewType other than the ad type gets a list holder when created,
     * but only types 1 and 2 are bound.
     */
    private var items = mutableListOf<AdapterData<*>>()

    companion object {
        private const val listViewType = 1
        private const val adViewType = 2

        // Exposed so that code building AdapterData entries can tag them with the matching type.
        fun getListViewType() = listViewType

        fun getAdViewType() = adViewType
    }

    override fun getItemViewType(position: Int): Int = items[position].viewType

    override fun getItemCount(): Int = items.size

    /**
     * Copies the given list into the existing backing list and redraws everything.
     */
    fun setItems(list: List<AdapterData<*>>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Notifies only the appended range, starting at the old size; for example, 10 items plus 4 new
     * ones notifies positions 10 to 13.
     */
    fun addItems(list: List<AdapterData<*>>) {
        val startIndex = items.size
        items.addAll(list)
        notifyItemRangeInserted(startIndex, list.size)
    }

    /**
     * Swaps in the caller's list object itself and sends no notification, so the caller must
     * notify the adapter. Later edits to that list show up here directly.
     */
    fun replaceItems(list: MutableList<AdapterData<*>>) {
        items = list
    }

    fun getItems() = items

    fun getAdapterItems() = items

    override fun onCreateViewHolder(group: ViewGroup, i: Int): BaseThemeViewHolder {
        if (i == adViewType) {
            val view = LayoutInflater.from(group.context).inflate(R.layout.adapter_theme_ad_item, group, false)
            return ADViewHolder(view)
        } else {
            val view = LayoutInflater.from(group.context).inflate(R.layout.adapter_theme_item, group, false)
            return ListViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: BaseThemeViewHolder, i: Int) {
        if (getItemViewType(i) == listViewType) {
            holder as ListViewHolder
            val bean = items[i].data as ThemeBean
            val name: String = bean.name
            // The title is cut before the first match of the separator. A match at index 0, or no
            // match, keeps the full name; a match at index 5 shows characters 0 to 4.
            val indexOf: Int = name.indexOf(StringDecryptor.decrypt(""), 0, false)
            if (indexOf > 0) {
                val textView: TextView = holder.getTitleView()
                val name2: String = bean.name
                val substring: String = name2.substring(0, indexOf)
                textView.text = substring
            } else {
                holder.getTitleView().text = bean.name
            }

            // The image is center-cropped with 16-unit rounded corners and uses random-colour
            // placeholder and error drawables. It is resized to the view's current width and
            // height, which can still be 0 before the view's first layout.
            ImageLoader.with(holder.itemView.context)
                .load(bean.preview_img)
                .applyOptions(TransformHelper().transforms(CenterCrop(), RoundedCorners(DisplayUtils.pxToDp(16f))))
                .placeholder(RandomColorDrawables.randomDrawable())
                .error(RandomColorDrawables.randomDrawable())
                .resize(holder.getImageView().width, holder.getImageView().height)
                .applyOptions(TransformHelper().apply { encodeQuality(80) })
                .transition(Transitions.crossFade())
                .into(holder.getImageView())

            // Each bind replaces the previous listener, so a reused holder opens the theme it
            // currently shows.
            holder.itemView.setOnClickListener {
                // 跳转主题详情 Activity
                onThemeClicked(holder, bean)
            }

            // In test mode, shows the position and theme id.
            if (EnvironmentFlags.isTestMode()) {
                holder.getDebugMsgView().visibility = View.VISIBLE
                holder.getDebugMsgView().text = "$i" + StringDecryptor.decrypt("") + bean.id
            }
        } else if (getItemViewType(i) == adViewType) {
            holder as ADViewHolder
            // Stores the item before attachment triggers scheduleAd, because loadAd reads the
            // lateinit adData to get the ad position.
            holder.setAdData(getAdapterItems()[i])
            holder.getTitleView().visibility = View.INVISIBLE
            if (EnvironmentFlags.isTestMode()) {
                holder.getDebugMsgView().visibility = View.VISIBLE
                holder.getDebugMsgView().text = "$i"
            }
        }
    }

    private fun onThemeClicked(
        holder: BaseThemeViewHolder,
        bean: ThemeBean
    ) {
        ThemeDetailAct.start(holder.itemView.context, bean)
    }

    /**
     * Both recycling and detaching call bind(), which for ad holders sets recycled so that a
     * pending delayed load is dropped.
     */
    override fun onViewRecycled(holder: BaseThemeViewHolder) {
        super.onViewRecycled(holder)
        holder.bind()
    }

    /**
     * Only ad holders react to attachment. Each re-attach clears recycled and posts a fresh load.
     */
    override fun onViewAttachedToWindow(holder: BaseThemeViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (!(holder is ListViewHolder) && holder is ADViewHolder) {
            holder.scheduleAd()
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseThemeViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.bind()
    }

    inner class ADViewHolder(itemView: View) : BaseThemeViewHolder(itemView) {
        private var titleView: TextView = itemView.findViewById<TextView>(R.id.tv_title)
        private var adContainer: ViewGroup = itemView.findViewById<ViewGroup>(R.id.fl_ad_container)
        private var contentLayout: ConstraintLayout = itemView.findViewById<ConstraintLayout>(R.id.rl_content)
        private var debugMsgView: TextView = itemView.findViewById<TextView>(R.id.tv_debug_msg)
        /**
         * Wall-clock time of the latest scheduleAd call, in milliseconds.
         */
        private var loadTime: Long = 0L
        private var recycled = false
        private lateinit var adData: AdapterData<*>

        /**
         * Clears the recycled flag and posts loadAd 150 ms later on the main thread. If the holder
         * is detached or recycled within that window, loadAd returns at once.
         */
        fun scheduleAd() {
            recycled = false
            loadTime = System.currentTimeMillis()
            ThreadUtil.postMainDelayed({
                loadAd(this@ADViewHolder)
            }, 150)
        }

        private fun loadAd(holder: ADViewHolder) {
            if (recycled) return
            // A container that already holds a rendered ad is left alone, so reattaching a shown
            // ad does not request another.
            if (holder.adContainer.childCount > 0) return
            holder.adContainer.removeAllViews()
            val adContainer = AdContainer2()
            adContainer.setContainer(holder.adContainer)
            // The factory always builds the renderer on this holder's own container.
            adContainer.setRenderFactory { i, context, group, dataHolder ->
                createAdRender(
                    holder,
                    i,
                    context,
                    group,
                    dataHolder
                )
            }
            // The request position comes from the bound item. The handler ties that request to an
            // AdContainer2 that wraps the holder's container.
            val adPosition = adData.adPosition
            val handler = XYAdHandler(
                holder.adContainer.context, XYAdRequest(adPosition),
                adContainer
            )
            handler.setAdListener(object : EmptyAdListener() {
                // Closing the ad removes the slot from view.
                override fun onAdClosed() {
                    holder.collapseAd()
                }

                override fun onAdLoaded() {
                    // Shows the ad only while the container is empty. The container's context is
                    // cast to Activity, so the list must be inflated with an Activity context or
                    // this cast throws.
                    if (holder.getAdContainer().childCount == 0) {
                        handler.show(holder.getAdContainer().context as Activity)
                    }
                }

                override fun onAdExposed() {
                    Logger2.logPairDebug(StringDecryptor.decrypt("") + adPosition, StringDecryptor.decrypt(""))
                }

                // Both load errors and failures log the position and then collapse the slot.
                override fun onAdLoadError(error: AdError2?) {
                    Logger2.logPairDebug(StringDecryptor.decrypt("") + adPosition, StringDecryptor.decrypt("") + error)
                    holder.collapseAd()
                }

                override fun onAdFailed(msg: String?) {
                    Logger2.logPairDebug(StringDecryptor.decrypt("") + adPosition, msg)
                    holder.collapseAd()
                }
            })
            // Starts the request; the listener above handles its outcome.
            handler.load()
        }


        private fun createAdRender(
            holder: ADViewHolder,
            i: Int,
            context: Context,
            group: ViewGroup,
            dataHolder: AdDataHolder<*>
        ): INativeAdRender {
            // Builds the renderer from the holder's container context and view.
            return NativeAdRenderer(
                holder.adContainer.context,
                holder.adContainer
            )
        }

        /**
         * Hides the title, sets the content height to 0, clears the ad views and zeroes the
         * margins, so no gap remains in the list. The content layout's params must be
         * MarginLayoutParams for the cast to succeed.
         */
        private fun collapseAd() {
            val layoutParams: ViewGroup.LayoutParams = contentLayout.layoutParams
            titleView.visibility = View.GONE
            layoutParams.height = 0
            contentLayout.layoutParams = layoutParams

            adContainer.removeAllViews()
            val marginLayoutParams: ViewGroup.MarginLayoutParams =
                contentLayout.layoutParams as ViewGroup.MarginLayoutParams
            marginLayoutParams.setMargins(0, 0, 0, 0)
            contentLayout.layoutParams = marginLayoutParams
        }

        /**
         * Despite its name, this only marks the holder as recycled. That is the stop signal
         * checked by loadAd.
         */
        override fun bind() {
            recycled = true
        }

        /**
         * Setters replace the views found by id when the holder was built. Later loads and
         * collapses use whatever view is set here.
         */
        fun setAdContainer(adContainer: ViewGroup) {
            this.adContainer = adContainer
        }

        fun getDebugMsgView(): TextView = debugMsgView

        fun setDebugMsgView(debugMsgView: TextView) {
            this.debugMsgView = debugMsgView
        }

        fun setAdData(adData: AdapterData<*>) {
            this.adData = adData
        }

        fun getContentLayout(): ConstraintLayout = contentLayout

        fun setTitleView(titleView: TextView) {
            this.titleView = titleView
        }

        fun setContentLayout(contentLayout: ConstraintLayout) {
            this.contentLayout = contentLayout
        }

        fun getAdContainer(): ViewGroup = adContainer

        fun getTitleView(): TextView = titleView
    }

    /**
     * Holds the title, logo, preview and debug views found by id. The adapter reads the title,
     * preview and debug views; the logo is only reachable through its accessors.
     */
    inner class ListViewHolder(itemView: View) : BaseThemeViewHolder(itemView) {

        private var titleView: TextView = itemView.findViewById(R.id.tv_title)
        private var logoView: ImageView = itemView.findViewById(R.id.iv_logo)
        private var imageView: ImageView = itemView.findViewById(R.id.iv_image)
        private var debugMsgView: TextView = itemView.findViewById(R.id.tv_debug_msg)

        fun getLogoView(): ImageView = logoView

        fun getTitleView(): TextView = titleView

        fun setTitleView(titleView: TextView) {
            this.titleView = titleView
        }

        fun getImageView(): ImageView = imageView

        fun setImageView(imageView: ImageView) {
            this.imageView = imageView
        }

        fun setDebugMsgView(debugMsgView: TextView) {
            this.debugMsgView = debugMsgView
        }

        fun getDebugMsgView(): TextView {
            return debugMsgView
        }

        fun setLogoView(logoView: ImageView) {
            this.logoView = logoView
        }

    }
}
