/*
 * Shows a full-screen, bottom-anchored dialog that lists AI experience samples in a two-column
 * grid and lets the user pick one. On confirm, it routes to another screen with that sample's
 * parameters. A caller runs loadExperienceList, which fetches the list and calls show() only after
 * a successful fetch. The first show runs onCreate, which wraps the same infoList in the adapter.
 * The bound items, the item click handler and the confirm handler all share selectedPosition,
 * which starts at 0, so the first sample is preselected.
 */
package com.wk.ai

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.telravik.tool.network.response.IResponse
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.wk.ai.model.bean.AIExperienceBeanWrapper
import com.wk.ai.model.bean.AIExperienceBeanWrapper.AIExperienceBean
import java.math.BigDecimal
import java.math.RoundingMode
import unnamed.CacheStrategy
import unnamed.EventTracker
import unnamed.ApiParams
import unnamed.ImageLoader
import unnamed.ServiceLocator
import unnamed.StringDecryptor

class AICreateExperienceDialog(val activity: AppCompatActivity) : AppCompatDialog(activity) {

    /**
     * Handed to the adapter by reference, so clearing and refilling it here changes what the grid
     * shows after a notify.
     */
    private val infoList = mutableListOf<AIExperienceBeanWrapper.AIExperienceBean>()
    /**
     * Built in onCreate and null until the dialog is first shown, so notify calls made before that
     * do nothing.
     */
    private var adapter: BaseQuickAdapter<AIExperienceBeanWrapper.AIExperienceBean, BaseViewHolder>? =
        null
    private var selectedPosition = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.let {
            // Clears the window's default decor padding so the MATCH_PARENT size below is not
            // inset.
            it.decorView.setPadding(0, 0, 0, 0)
            it.attributes = it.attributes?.apply {
                gravity = Gravity.BOTTOM
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            it.setWindowAnimations(R.style.bottomShow)
            it.setBackgroundDrawableResource(android.R.color.transparent)
        }
        setContentView(R.layout.dialog_ai_create_experience)
        findViewById<View>(R.id.btn_confirm)?.setOnClickListener { onConfirmClick(it) }
        findViewById<View>(R.id.iv_close)?.setOnClickListener { onCloseClick(it) }

        EventTracker.trackShow(StringDecryptor.decrypt(""))

        adapter = object : BaseQuickAdapter<AIExperienceBean, BaseViewHolder>(
            R.layout.ai_item_style_3,
            infoList
        ) {
            override fun convert(holder: BaseViewHolder, bean: AIExperienceBean) {
                ImageLoader.with(context)
                    .load(bean.originImg)
                    .placeholder(R.drawable.icon_common_placeholder)
                    .diskCacheStrategy(CacheStrategy.ALL)
                    .into(holder.getView<ImageView>(R.id.iv_style))

                // Compares the item against the shared selectedPosition, so only the matching cell
                // shows the selection overlay.
                val isSelect = holder.adapterPosition == selectedPosition
                holder.setVisible(R.id.view_selected, isSelect)
            }
        }.apply {
            setOnItemClickListener { adapter, view, position ->
                onItemClick(adapter, view, position)
            }
        }

        findViewById<RecyclerView>(R.id.rv_list)?.let {
            it.layoutManager = GridLayoutManager(it.context, 2)
            it.adapter = adapter
        }
        // loadExperienceList fills infoList before it calls show(), so this refresh makes the
        // already-loaded items appear in the newly attached grid.
        adapter?.notifyDataSetChanged()
    }

    fun loadExperienceList() {
        val experienceDataUrl = ApiParams.buildCdnUrl(StringDecryptor.decrypt(""))
        ServiceLocator.get2(experienceDataUrl).enqueue(object :
            IResponse<AIExperienceBeanWrapper> {
            override fun onSuccess(wrapper: AIExperienceBeanWrapper) {
                // The response can arrive after the host activity has started closing; returning
                // here leaves the dialog unshown and the list unchanged.
                if (activity.isFinishing || activity.isDestroyed) {
                    return
                }
                // A null list keeps the dialog hidden and leaves the previous items in place.
                wrapper.infoList?.let {
                    infoList.clear()
                    infoList.addAll(it)
                    adapter?.notifyDataSetChanged()
                    show()
                }
            }

            override fun onFailure(code: String, msg: String) {
                // On failure nothing is shown; the dismiss only has an effect if the dialog was
                // already visible.
                dismiss()
            }
        })
    }

    @SensorsDataInstrumented
    private fun onCloseClick(view: View) {
        // Tracks the close event, closes the dialog, then reports the view click.
        EventTracker.trackClick(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private fun onConfirmClick(view: View) {
        // The dialog closes before any checks, so confirm always closes it, even when no screen is
        // opened.
        dismiss()
        // Guards an empty or shorter list: only the click is reported and nothing is routed.
        if (selectedPosition >= infoList.size) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return
        }
        val bean = infoList[selectedPosition]
        EventTracker.trackClick(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))

        val rateStr: CharSequence = bean.resultResolution.replace(StringDecryptor.decrypt(""), "")
        // Fallback ratio, kept when resultResolution is empty after the replace or splits into
        // fewer than two pieces.
        var aspectRatio = 1.34F
        if (rateStr.isNotEmpty()) {
            // With at least two pieces, the first is divided by the second and rounded half-up to
            // two decimals. For example, pieces "16" and "9" give 1.777… → 1.78.
            rateStr.split(StringDecryptor.decrypt("")).takeIf { it.size > 1 }?.let {
                aspectRatio = BigDecimal(it[0]).divide(BigDecimal(it[1]), 2, RoundingMode.HALF_UP)
                    .toFloat()
            }
        }

        // 先按哈希匹配风格名，再比对原文
        val styleIconId: Int = bean.style.let {
            // Picks a branch by the style's hash, then confirms it with an equality check, because
            // different strings can share a hash. A mismatch, a null style or an unlisted hash all
            // fall back to the wash painting icon.
            when (it?.hashCode()) {
                -2035626036 -> if (it == StringDecryptor.decrypt("")) R.drawable.icon_ai_style_concept_art else R.drawable.icon_ai_style_wash_painting
                -1357600381 -> if (it == StringDecryptor.decrypt("")) R.drawable.icon_ai_style_watercolour_2 else R.drawable.icon_ai_style_wash_painting
                -1337644511 -> if (it == StringDecryptor.decrypt("")) R.drawable.icon_ai_style_paper_cut_style else R.drawable.icon_ai_style_wash_painting
                -1085715120 -> if (it == StringDecryptor.decrypt("")) R.drawable.icon_ai_style_illustration else R.drawable.icon_ai_style_wash_painting
                -971828559 -> if (it == StringDecryptor.decrypt("")) R.drawable.icon_ai_style_oil_painting else R.drawable.icon_ai_style_wash_painting
                -548570994 -> if (it == StringDecryptor.decrypt("")) R.drawable.icon_ai_style_thick_paint_style else R.drawable.icon_ai_style_wash_painting
                -490327091 -> if (it == StringDecryptor.decrypt("")) R.drawable.icon_ai_style_portraiture else R.drawable.icon_ai_style_wash_painting
                -311220020 -> if (it == StringDecryptor.decrypt("")) R.drawable.icon_ai_style_monster_style else R.drawable.icon_ai_style_wash_painting
                -287766472 -> if (it == StringDecryptor.decrypt("")) R.drawable.icon_ai_style_realistic_style else R.drawable.icon_ai_style_wash_painting
                -179601528 -> if (it == StringDecryptor.decrypt("")) R.drawable.icon_ai_style_dark_style else R.drawable.icon_ai_style_wash_painting
                150240827 -> if (it == StringDecryptor.decrypt("")) R.drawable.icon_ai_style_cyberpunk else R.drawable.icon_ai_style_wash_painting
                162320966 -> if (it == StringDecryptor.decrypt("")) R.drawable.icon_ai_style_japanese_anime_2 else R.drawable.icon_ai_style_wash_painting
                298182323 -> if (it == StringDecryptor.decrypt("")) R.drawable.icon_ai_style_25d_2 else R.drawable.icon_ai_style_wash_painting
                422957314 -> if (it == StringDecryptor.decrypt("")) R.drawable.icon_ai_style_black_white_sketch else R.drawable.icon_ai_style_wash_painting
                664773930 -> if (it == StringDecryptor.decrypt("")) R.drawable.icon_ai_ancient else R.drawable.icon_ai_style_wash_painting
                1222151323 -> if (it == StringDecryptor.decrypt("")) R.drawable.icon_ai_style_sci_fi_style else R.drawable.icon_ai_style_wash_painting
                1727133114 -> if (it == StringDecryptor.decrypt("")) R.drawable.icon_ai_style_impressionism else R.drawable.icon_ai_style_wash_painting
                1756132452 -> if (it == StringDecryptor.decrypt("")) R.drawable.icon_ai_style_wash_painting else R.drawable.icon_ai_style_wash_painting
                1977460597 -> if (it == StringDecryptor.decrypt("")) R.drawable.icon_ai_style_americaa else R.drawable.icon_ai_style_wash_painting
                2120751552 -> if (it == StringDecryptor.decrypt("")) R.drawable.icon_ai_style_game_cartoon_drawing else R.drawable.icon_ai_style_wash_painting
                else -> R.drawable.icon_ai_style_wash_painting  //默认使用水墨
            }
        }

        // Sends the sample's prompt, style, resolution, strength and both image URLs as extras,
        // along with the computed aspectRatio, the chosen icon id and the fixed int 3.
        ARouter.getInstance().build(StringDecryptor.decrypt(""))
            .withString(StringDecryptor.decrypt(""), bean.prompt)
            .withInt(StringDecryptor.decrypt(""), 3)
            .withString(StringDecryptor.decrypt(""), bean.style)
            .withString(StringDecryptor.decrypt(""), bean.resultResolution)
            .withFloat(StringDecryptor.decrypt(""), bean.strength)
            .withString(StringDecryptor.decrypt(""), bean.originImg)
            .withString(StringDecryptor.decrypt(""), bean.resultImg)
            .withFloat(StringDecryptor.decrypt(""), aspectRatio)
            .withInt(StringDecryptor.decrypt(""), styleIconId)
            .navigation()
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Stores the new choice; onConfirmClick reads it to pick the bean to route with.
        selectedPosition = position
        // Rebinds every item so the previous cell's highlight clears as the new one is drawn.
        this@AICreateExperienceDialog.adapter?.notifyDataSetChanged()
        // Reports the position one-based, so the first cell is tracked with 1.
        EventTracker.trackClick(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + (position + 1))

    }

}
