/*
 * Drives a mixed-content RecyclerView in which each AdapterData entry reports a view type that
 * selects one of several BasePaperHolder subclasses. getItemViewType maps entries to types, and
 * VersionGate or a cached text value can turn feature-recommend entries into empty rows.
 * onCreateViewHolder inflates the matching layout and falls back to EmptyHolder for any unhandled
 * type. onBindViewHolder first sizes or full-spans the holder, then passes it fromPage and the
 * listener, and only then binds the data. Attach, detach and recycle callbacks start ads and pause
 * holders, while the items list, listener and itemWidth are shared state read on every bind.
 */
package com.wk.wallpaper.realpage.middlepage.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.wk.wallpaper.R
import com.wk.wallpaper.databinding.AdapterHolderCallshowListItemBinding
import com.wk.wallpaper.databinding.AdapterHolderMiddleAdBinding
import com.wk.wallpaper.databinding.AdapterHolderMiddleBannerAdBinding
import com.wk.wallpaper.databinding.AdapterHolderMiddleChosenBinding
import com.wk.wallpaper.databinding.AdapterHolderMiddleDailyWallpaperBinding
import com.wk.wallpaper.databinding.AdapterHolderMiddleListItemBinding
import com.wk.wallpaper.databinding.AdapterHolderMiddleTouchItemBinding
import com.wk.wallpaper.databinding.AdapterLazyHomeListItemCallBinding
import com.wk.wallpaper.databinding.AdapterLazyHomeListItemFeatureRecommend110716Binding
import com.wk.wallpaper.databinding.AdapterLazyHomeListItemFeatureRecommendBinding
import com.wk.wallpaper.databinding.AdapterLazyHomeListItemRecommend110715Binding
import com.wk.wallpaper.databinding.AdapterLazyHomeListItemRecommend110731Binding
import com.wk.wallpaper.realpage.middlepage.data.AdapterData
import com.wk.wallpaper.realpage.middlepage.holder.AdHolder
import com.wk.wallpaper.realpage.middlepage.holder.BannerAdHolder
import com.wk.wallpaper.realpage.middlepage.holder.BasePaperHolder
import com.wk.wallpaper.realpage.middlepage.holder.CallshowBannerHolder
import com.wk.wallpaper.realpage.middlepage.holder.CallshowListHolder
import com.wk.wallpaper.realpage.middlepage.holder.ChosenHolder
import com.wk.wallpaper.realpage.middlepage.holder.DailyWallpaperHolder
import com.wk.wallpaper.realpage.middlepage.holder.EmptyHolder
import com.wk.wallpaper.realpage.middlepage.holder.FeatureRecommendHolder
import com.wk.wallpaper.realpage.middlepage.holder.FeatureRecommendHolder110715
import com.wk.wallpaper.realpage.middlepage.holder.FeatureRecommendHolder110716
import com.wk.wallpaper.realpage.middlepage.holder.FeatureRecommendHolder110731
import com.wk.wallpaper.realpage.middlepage.holder.ListItemHolder
import com.wk.wallpaper.realpage.middlepage.holder.TouchItemHolder
import unnamed.AdapterListener
import unnamed.AppPrefsCache
import unnamed.Logger2
import unnamed.StringDecryptor
import unnamed.VersionGate

class MiddlePaperAdapter(private val context: Context, private val fromPage: Int) :
    RecyclerView.Adapter<BasePaperHolder>() {

    /**
     * Type codes returned by AdapterData.getViewType. Codes 0, 1, 5 and 6 have no branch in
     * onCreateViewHolder, so each of them produces an EmptyHolder.
     */
    companion object {
        const val TYPE_EMPTY = 0
        const val TYPE_RESERVED_1 = 1
        const val TYPE_LIST_ITEM = 2
        const val TYPE_AD = 3
        const val TYPE_CHOSEN = 4
        const val TYPE_RESERVED_5 = 5
        const val TYPE_RESERVED_6 = 6
        const val TYPE_FEATURE_RECOMMEND = 7//推荐位
        const val TYPE_DAILY_WALLPAPER = 8
        const val TYPE_TOUCH_ITEM = 9
        const val TYPE_CALLSHOW_BANNER = 10
        const val TYPE_CALLSHOW_LIST = 11
        const val TYPE_BANNER_AD = 12

    }

    /**
     * Live list read by getItemCount, getItemViewType and onBindViewHolder. setItems and
     * replaceItems store the caller's list reference, and appendItems adds to that same list in
     * place.
     */
    private var items = arrayListOf<AdapterData<*>>()

    /**
     * Null until setListener is called. onBindViewHolder passes whatever value is set at bind
     * time, so holders bound earlier keep the older value.
     */
    private var listener: AdapterListener? = null

    /**
     * Defaults to the base_dp_300 dimension in pixels, truncated by toInt; for example, 787.5f
     * becomes 787. onBindViewHolder passes it to list, ad and banner-ad holders.
     */
    private var itemWidth: Int = context.resources.getDimension(R.dimen.base_dp_300).toInt()

    fun setItemWidth(itemWidth: Int) {
        this.itemWidth = itemWidth
    }

    /**
     * Each time an ad holder comes on screen it is told to show its ad, and a banner-ad holder is
     * told to refresh, so both run again after every scroll back into view.
     */
    override fun onViewAttachedToWindow(holder: BasePaperHolder) {
        super.onViewAttachedToWindow(holder)
        Logger2.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
        if (holder is AdHolder){
            holder.showAd()
        }
        if (holder is BannerAdHolder){
            holder.refresh()
        }
    }

    /**
     * Pauses only holders whose isRecyclable is true. onViewRecycled also pauses, so a holder that
     * is detached and then recycled gets onPause twice.
     */
    override fun onViewDetachedFromWindow(holder: BasePaperHolder) {
        super.onViewDetachedFromWindow(holder)
        Logger2.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
        if (holder.isRecyclable) {
            holder.onPause()
        }
    }

    override fun onViewRecycled(holder: BasePaperHolder) {
        super.onViewRecycled(holder)
        holder.onPause()
    }

    /**
     * Stores the list without any notify call, unlike replaceItems, so the view reflects the new
     * entries only after a later notify call.
     */
    fun setItems(items: ArrayList<AdapterData<*>>) {
        this.items = items
    }

    /**
     * Positions past the list map to TYPE_EMPTY. Within the list, the entry's own type is returned
     * unless a gate below hides the feature-recommend slot. For example, an entry of type 7 with
     * allowsVersion110716 false but allowsVersion110714 true yields TYPE_EMPTY, so an EmptyHolder
     * is created.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position < items.size) {
            // Under these gates the feature recommend slot is shown as an empty item
            if (VersionGate.allowsVersion110716()) {
                // Here the slot is hidden only when the cached text from AppPrefsCache equals the
                // decrypted constant; otherwise the next gate still applies.
                if (items[position].getViewType() == TYPE_FEATURE_RECOMMEND && AppPrefsCache.getCachedText().equals(
                    StringDecryptor.decrypt(""))
                ) {
                    return TYPE_EMPTY
                }
            }

            // This gate hides every feature-recommend entry regardless of the cached text.
            if (VersionGate.allowsVersion110714()) {
                if (items[position].getViewType() == TYPE_FEATURE_RECOMMEND) {
                    return TYPE_EMPTY
                }
            }

            items[position].getViewType()
        } else {
            TYPE_EMPTY
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }


    /**
     * The layout adjustments run before bind, so the holder already has its span and size when it
     * fills in data. Full-span holders stretch across all staggered columns, list and ad holders
     * receive itemWidth, and the banner ad gets both.
     */
    override fun onBindViewHolder(holder: BasePaperHolder, position: Int) {
        when (holder) {
            is FeatureRecommendHolder -> applyFullSpan(holder)
            is FeatureRecommendHolder110716 -> applyFullSpan(holder)
            is FeatureRecommendHolder110731 -> applyFullSpan(holder)
            is ListItemHolder -> holder.setItemHeight(itemWidth)
            is AdHolder -> holder.setAdHeight(itemWidth)
            is CallshowBannerHolder -> applyFullSpan(holder)
            is BannerAdHolder -> {
                applyFullSpan(holder)
                holder.expandLayout(itemWidth)
            }
        }
        // Set on every bind, so a recycled holder picks up the current listener, including null if
        // setListener was never called.
        holder.setFromPage(fromPage)
        holder.setListener(listener)
        if (position < items.size) {
            val itemData = items[position]
            // The cast to AdapterData<Any> is unchecked, so a payload of the wrong type for this
            // holder is not caught at this line.
            holder.bind(itemData as AdapterData<Any>)
        }

    }

    /**
     * Has an effect only when the item's params are StaggeredGridLayoutManager.LayoutParams; under
     * any other layout manager the params are left unchanged.
     */
    fun applyFullSpan(holder: RecyclerView.ViewHolder) {
        val layoutParams = holder.itemView.layoutParams
        if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            layoutParams.isFullSpan = true
        }
    }

    fun appendItems(list: ArrayList<AdapterData<*>>) {
        synchronized(this) {
            val size = items.size
            items.addAll(list)
            notifyItemRangeInserted(size, list.size)
        }
    }

    /**
     * Replaces the list reference with the caller's own list rather than a copy, then redraws
     * every row.
     */
    @Synchronized
    fun replaceItems(list: ArrayList<AdapterData<*>>) {
        items = list
        notifyDataSetChanged()
    }

    fun setListener(listener: AdapterListener) {
        this.listener = listener
    }

    fun getFromPage(): Int {
        return fromPage
    }

    fun getContext(): Context {
        return context
    }


    /**
     * getItems and getItemList return the same live list, and changes made through it bypass the
     * notify calls in appendItems and replaceItems.
     */
    fun getItems(): ArrayList<AdapterData<*>> {
        return items
    }

    fun getItemList(): ArrayList<AdapterData<*>> {
        return items
    }


    /**
     * Maps each type code to a holder whose view is inflated with parent for its layout params but
     * not attached, because attachToRoot is false. Ad and banner-ad holders also receive this
     * adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BasePaperHolder {
        return when (viewType) {
            TYPE_LIST_ITEM -> {
                ListItemHolder(
                    AdapterHolderMiddleListItemBinding.bind(
                        LayoutInflater.from(parent.context).inflate(
                            R.layout.adapter_holder_middle_list_item,
                            parent,
                            false
                        )
                    )
                )
            }
            TYPE_AD -> {
                AdHolder(
                    AdapterHolderMiddleAdBinding.bind(
                        LayoutInflater.from(parent.context).inflate(
                            R.layout.adapter_holder_middle_ad,
                            parent,
                            false
                        )
                    ), this
                )
            }
            TYPE_BANNER_AD -> {
                BannerAdHolder(
                    AdapterHolderMiddleBannerAdBinding.bind(
                        LayoutInflater.from(parent.context).inflate(
                            R.layout.adapter_holder_middle_banner_ad,
                            parent,
                            false
                        )
                    ), this
                )
            }
            // The first gate that allows wins. For example, allowsVersion110716 false and
            // allowsVersion110723 true gives FeatureRecommendHolder110715 with its layout, even if
            // allowsVersion110747 is also true. When no gate allows, the plain
            // FeatureRecommendHolder is used.
            TYPE_FEATURE_RECOMMEND -> {
                if (VersionGate.allowsVersion110716()) {
                    FeatureRecommendHolder110716(
                        AdapterLazyHomeListItemFeatureRecommend110716Binding.bind(
                            LayoutInflater.from(parent.context).inflate(
                                R.layout.adapter_lazy_home_list_item_feature_recommend_110716,
                                parent,
                                false
                            )
                        )
                    )
                } else if (VersionGate.allowsVersion110723()) {
                    FeatureRecommendHolder110715(
                        AdapterLazyHomeListItemRecommend110715Binding.bind(
                            LayoutInflater.from(parent.context).inflate(
                                R.layout.adapter_lazy_home_list_item_recommend_110715,
                                parent,
                                false
                            )
                        )
                    )
                } else if (VersionGate.allowsVersion110747()) {
                    FeatureRecommendHolder110731(
                        AdapterLazyHomeListItemRecommend110731Binding.bind(
                            LayoutInflater.from(parent.context).inflate(
                                R.layout.adapter_lazy_home_list_item_recommend_110731,
                                parent,
                                false
                            )
                        )
                    )
                } else {
                    FeatureRecommendHolder(
                        AdapterLazyHomeListItemFeatureRecommendBinding.bind(
                            LayoutInflater.from(parent.context).inflate(
                                R.layout.adapter_lazy_home_list_item_feature_recommend,
                                parent,
                                false
                            )
                        )
                    )
                }
            }
            TYPE_CHOSEN -> {
                ChosenHolder(
                    AdapterHolderMiddleChosenBinding.bind(
                        LayoutInflater.from(parent.context).inflate(
                            R.layout.adapter_holder_middle_chosen,
                            parent,
                            false
                        )
                    )
                )
            }
            TYPE_DAILY_WALLPAPER -> {
                DailyWallpaperHolder(
                    AdapterHolderMiddleDailyWallpaperBinding.bind(
                        LayoutInflater.from(parent.context).inflate(
                            R.layout.adapter_holder_middle_daily_wallpaper,
                            parent,
                            false
                        )
                    )
                )
            }
            TYPE_TOUCH_ITEM -> {
                TouchItemHolder(
                    AdapterHolderMiddleTouchItemBinding.bind(
                        LayoutInflater.from(parent.context).inflate(
                            R.layout.adapter_holder_middle_touch_item,
                            parent,
                            false
                        )
                    )
                )
            }
            TYPE_CALLSHOW_BANNER -> {
                CallshowBannerHolder(
                    AdapterLazyHomeListItemCallBinding.bind(
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.adapter_lazy_home_list_item_call, parent, false)
                    )
                )
            }
            TYPE_CALLSHOW_LIST -> {
                CallshowListHolder(
                    AdapterHolderCallshowListItemBinding.bind(
                        LayoutInflater.from(parent.context).inflate(
                            R.layout.adapter_holder_callshow_list_item,
                            parent,
                            false
                        )
                    )
                )
            }
            else -> {
                // Reached for TYPE_EMPTY, the reserved codes and any unknown code; the holder is
                // built from the adapter's context rather than from parent's.
                EmptyHolder(context, parent)
            }
        }
    }
}
