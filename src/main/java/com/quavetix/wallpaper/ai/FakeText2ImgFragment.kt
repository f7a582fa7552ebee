/*
 * Builds a text-to-image request screen: a prompt box with a character counter, tappable keyword
 * chips, and grids of styles and sizes, all filled from AIViewModel's tag and config LiveData. The
 * three lists are backing stores shared with their adapters. Loaded data replaces their contents,
 * and each grid tracks its selection as an index that is redrawn by full refreshes. Tapping
 * generate checks the config and the prompt. It then either routes straight to the result screen
 * with the chosen text, style, size, drawable and ratio, or, for non-VIP users whose stored create
 * count is above zero, shows a dialog that leads to a reward ad before routing. Bus events for VIP
 * changes and successful creates refresh the button label and can reset the form.
 */
package com.quavetix.wallpaper.ai

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.syteza.server.ctseligib.a.R
import com.syteza.server.ctseligib.a.databinding.FakeFragmentText2ImgBinding
import com.blankj.utilcode.util.ToastUtils
import com.telravik.tool.base.ext.setRoundBackground
import com.telravik.tool.base.fragment.AbstractFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.tools.base.ui.GridSpaceDecoration
import com.wk.ai.model.AIViewModel
import com.wk.ai.model.bean.AiConfigBean
import com.wk.ai.model.bean.ResolutionBean
import com.wk.ai.model.bean.StyleBean
import com.wk.wallpaper.realpage.dialog.NormalDialog
import com.xiang.yun.common.base.common.ad.XYAdRequest
import com.xiang.yun.major.adcore.core.XYAdHandler
import unnamed.AdContainer2
import unnamed.EmptyAdListener
import unnamed.EventTracker
import unnamed.LiveBusHub
import unnamed.MmkvHelper
import unnamed.TaskCallbacks
import unnamed.VipManager

/**
 * Registers this fragment with ARouter under this path so it can be opened by route string.
 */
@Route(
    path = "/fake/text2Img"
)
class FakeText2ImgFragment : AbstractFragment<FakeFragmentText2ImgBinding>() {
    private val keywords: MutableList<String> = mutableListOf()
    private lateinit var keywordAdapter: BaseQuickAdapter<String, BaseViewHolder>
    private val sizeList: MutableList<ResolutionBean> = mutableListOf()
    private lateinit var sizeAdapter: BaseQuickAdapter<ResolutionBean, BaseViewHolder>
    /**
     * Position in sizeList of the highlighted size; it is read by navigateToResult and reset to 0
     * after a create when leftCount is 1.
     */
    private var selectedSizeIndex: Int = 0
    private val styleList: MutableList<StyleBean> = mutableListOf()
    private lateinit var styleAdapter: BaseQuickAdapter<StyleBean, BaseViewHolder>
    private var selectedStyleIndex: Int = 0
    private val viewModel by viewModels<AIViewModel>()
    /**
     * Holds the current reward-ad handler so a new ad or view destruction can release the previous
     * one.
     */
    private var adHandler: XYAdHandler? = null

    /**
     * The three adapters are lateinit and assigned only here, so any data callback that refreshes
     * them needs these init calls to have run first.
     */
    override fun initView() {
        initKeyword()
        initStyleList()
        initSizeAdapter()
        addTextWatcher()
        updateGenerateButton()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FakeFragmentText2ImgBinding {
        return FakeFragmentText2ImgBinding.inflate(inflater, container, false)
    }

    override fun initData() {
        // Each tag emission replaces the keyword chips wholesale; the fetch call after the
        // observer starts the load.
        viewModel.tags.observe(viewLifecycleOwner) {onKeywordsLoaded(it)}
        viewModel.fetchTags()

        viewModel.config.observe(viewLifecycleOwner) {onConfigLoaded(it)}
        viewModel.fetchConfig()

        // Both bus observers only refresh the button label, and the create event can also clear
        // the form.
        LiveBusHub.observeString("KEY_VIP_STATE_CHANGED", this, ::onVipStateChanged)
        LiveBusHub.observeInteger("EVENT_AI_CREATE_SUCCESS", this, ::onCreateSuccess)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases any reward ad still loaded or showing when the view goes away.
        adHandler?.destroy()
    }

    private fun initSizeAdapter() {
        sizeAdapter = object : BaseQuickAdapter<ResolutionBean, BaseViewHolder>(R.layout.ai_item_size, sizeList) {
            override fun convert(holder: BaseViewHolder, item: ResolutionBean) {
                // The first three size options use fixed aspect ratios
                if (holder.adapterPosition == 0){
                    item.ratio = 1f
                }else if (holder.adapterPosition == 1){
                    item.ratio = 0.75f
                }else if (holder.adapterPosition == 2){
                    item.ratio = 1.34f
                }

                val textViewId = R.id.tv_size
                holder.setText(textViewId, item.desc)
                // The highlight is chosen by comparing positions, so a click only has to change
                // selectedSizeIndex and refresh the list.
                if (holder.adapterPosition == selectedSizeIndex) {
                    holder.setTextColor(textViewId, Color.parseColor("#ffffff"))
                    holder.getView<View>(textViewId)
                        .setRoundBackground("#FE3C03", "36", "36", "36", "36")
                } else {
                    holder.setTextColor(textViewId, Color.parseColor("#000000"))
                    holder.getView<View>(textViewId)
                        .setRoundBackground("#F3F3F3", "36", "36", "36", "36")
                }
            }
        }
        sizeAdapter.setOnItemClickListener(this::onSizeClick)
        binding.sizeRecycler.apply {
            adapter = sizeAdapter
            layoutManager = GridLayoutManager(requireContext(), 3)
            addItemDecoration(
                GridSpaceDecoration(
                    3,
                    resources.getDimension(R.dimen.base_dp_8).toInt(),
                    resources.getDimension(R.dimen.base_dp_8).toInt(),
                    resources.getDimension(R.dimen.base_dp_12).toInt()
                )
            )
        }
    }

    private fun initStyleList() {
        styleAdapter = object : BaseQuickAdapter<StyleBean, BaseViewHolder>(R.layout.fake_ai_item_style, styleList) {
            override fun convert(holder: BaseViewHolder, item: StyleBean) {
                // The drawable is resolved once per bean and cached in imageRes; any unlisted type
                // falls back to the wash-painting icon, and the stored value is what
                // navigateToResult sends.
                if (item.imageRes == 0) {
                    item.imageRes = when (item.type) {
                        "CONCEPT_ART" -> R.drawable.icon_ai_style_concept_art
                        "WATERCOLOUR" -> R.drawable.icon_ai_style_watercolour
                        "PAPER_CUT_STYLE" -> R.drawable.icon_ai_style_paper_cut_style
                        "ILLUSTRATION" -> R.drawable.icon_ai_style_illustration
                        "OIL_PAINTING" -> R.drawable.icon_ai_style_oil_painting
                        "THICK_PAINT_STYLE" -> R.drawable.icon_ai_style_thick_paint_style
                        "PORTRAITURE" -> R.drawable.icon_ai_style_portraiture
                        "MONSTER_STYLE" -> R.drawable.icon_ai_style_monster_style
                        "REALISTIC_STYLE" -> R.drawable.icon_ai_style_realistic_style
                        "DARK_STYLE" -> R.drawable.icon_ai_style_dark_style
                        "CYBERPUNK" -> R.drawable.icon_ai_style_cyberpunk
                        "JAPANESE_ANIME" -> R.drawable.icon_ai_style_japanese_anime
                        "STYLE_25D" -> R.drawable.icon_ai_style_style_25d
                        "BLACK_WHITE_SKETCH" -> R.drawable.icon_ai_style_black_white_sketch
                        "SCI_FI_STYLE" -> R.drawable.icon_ai_style_sci_fi_style
                        "IMPRESSIONISM" -> R.drawable.icon_ai_style_impressionism
                        "WASH_PAINTING" -> R.drawable.icon_ai_style_wash_painting
                        "GAME_CARTOON_DRAWING" -> R.drawable.icon_ai_style_game_cartoon_drawing
                        else -> R.drawable.icon_ai_style_wash_painting
                    }
                }

                val textViewId = R.id.tv_style
                holder.setText(textViewId, item.desc)
                if (holder.adapterPosition == selectedStyleIndex) {
                    holder.setTextColor(textViewId, Color.parseColor("#ffffff"))
                    holder.itemView.setRoundBackground("#FE3C03", "36", "36", "36", "36")
                } else {
                    holder.setTextColor(textViewId, Color.parseColor("#000000"))
                    holder.itemView.setRoundBackground("#F3F3F3", "36", "36", "36", "36")
                }
            }
        }
        styleAdapter.setOnItemClickListener(this::onStyleClick)
        binding.styleRecycler.apply {
            adapter = styleAdapter
            layoutManager = GridLayoutManager(requireContext(), 3)
            addItemDecoration(
                GridSpaceDecoration(
                    3,
                    resources.getDimension(R.dimen.base_dp_9).toInt(),
                    resources.getDimension(R.dimen.base_dp_9).toInt(),
                    resources.getDimension(R.dimen.base_dp_12).toInt()
                )
            )
        }
    }

    private fun initKeyword() {
        keywordAdapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.fake_ai_item_keyword, keywords) {
            override fun convert(holder: BaseViewHolder, item: String) {
                holder.setText(R.id.tv_keyword, item)
            }
        }
        keywordAdapter.setOnItemClickListener(this::onKeywordClick)
        binding.keywordRecycler.apply {
            adapter = keywordAdapter
            // Flexbox in row direction with wrapping lets chips of different widths flow onto as
            // many lines as needed.
            layoutManager = FlexboxLayoutManager(requireContext()).apply {
                flexDirection = FlexDirection.ROW
                flexWrap = FlexWrap.WRAP
            }
        }
    }

    private fun addTextWatcher() {
        binding.promptEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Counts the raw length, including spaces that onGenerateClick later trims.
                binding.countText.text = "${binding.promptEdit.text.length}"
            }
        })
    }

    private fun updateGenerateButton() {
        // VIP users, and users whose stored create count is above zero, see the plain label; only
        // a non-VIP user with a count of zero or no stored count sees the free-trial suffix.
        binding.generateText.text = when {
            VipManager.isVipEnabled() -> "一键生成"
            MmkvHelper.getIntOrZero("COUNT_OF_AI_CREATE") > 0 -> "一键生成"
            else -> "一键生成(免费试用1次)"
        }
        // The click listener is reassigned on every label refresh, which replaces the earlier one
        // rather than adding another.
        binding.generateButton.setOnClickListener(::onGenerateClick)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun onVipStateChanged(vipState: String) {
        updateGenerateButton()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun onCreateSuccess(leftCount: Int?) {
        updateGenerateButton()
        // Only a leftCount of exactly 1 clears the prompt and resets both selections to the first
        // item; null or any other value just refreshes the label.
        if (leftCount == 1) {
            binding.promptEdit.setText("")
            selectedStyleIndex = 0
            selectedSizeIndex = 0
            styleAdapter.notifyDataSetChanged()
            sizeAdapter.notifyDataSetChanged()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun onConfigLoaded(config: AiConfigBean) {
        // A null list in the config leaves the current sizes or styles untouched instead of
        // clearing them.
        config.resolutionList?.let {
            sizeList.clear()
            sizeList.addAll(it)
            sizeAdapter.notifyDataSetChanged()
        }
        config.styleList?.let {
            styleList.clear()
            styleList.addAll(it)
            styleAdapter.notifyDataSetChanged()
        }
    }

    private fun onKeywordsLoaded(tags: List<String>) {
        keywords.clear()
        keywords.addAll(tags)
        keywordAdapter.notifyDataSetChanged()
    }

    private fun onGenerateClick(view: View) {
        EventTracker.trackButtonClick("AI创作", "一键生成")
        EventTracker.trackEvent("AI创作", "文生图_点击生成")
        // Guards navigateToResult, which indexes both lists by the selected positions and would
        // fail on an empty list.
        if (sizeList.isEmpty() || styleList.isEmpty()) {
            ToastUtils.showShort("配置出错，请稍后再试")
            return
        }

        val text = binding.promptEdit.text.toString().trim()
        if (text.isEmpty()) {
            ToastUtils.showShort("绘画描述内容不能为空")
            return
        }

        // Non-VIP users who have already created once must watch an ad first
        if (VipManager.isVipEnabled().not() && MmkvHelper.getIntOrZero("COUNT_OF_AI_CREATE") > 0){
            val dialog = NormalDialog(requireContext(), "")
            dialog.setCancelText("残忍拒绝")
            dialog.setTitle("你正在使用高级功能\n需要看广告才能继续生成哦")
            dialog.setConfirmText("看广告生成")
            dialog.setListener(object : TaskCallbacks {
                override fun onStart() {

                }

                override fun onStop() {

                }

                // Of the dialog callbacks, only onError starts the reward ad; onStart and onStop
                // do nothing.
                override fun onError() {
                    showRewardAd(text)
                }
            })
            dialog.show()
        }else{
            navigateToResult(text)
        }
    }

    private fun navigateToResult(text: String) {
        // Sends the trimmed prompt along with the type, drawable and ratio of the currently
        // selected style and size.
        ARouter.getInstance().build("/fake/aiResultActivity")
            .withString("text", text)
            .withString("styleType", styleList[selectedStyleIndex].type)
            .withString("sizeType", sizeList[selectedSizeIndex].type)
            .withInt("imageRes", styleList[selectedStyleIndex].imageRes)
            .withFloat("ratio", sizeList[selectedSizeIndex].ratio)
            .navigation()
    }

    private fun showRewardAd(text: String) {

        // Destroys any earlier handler before replacing it, so repeated taps do not leave old ads
        // alive.
        adHandler?.destroy()
        adHandler = XYAdHandler(requireContext(), XYAdRequest("30029"), AdContainer2())
        adHandler?.setAdListener(object : EmptyAdListener() {
            override fun onAdLoaded() {
                adHandler?.show(requireActivity())
            }

            // Both a closed ad and a failed ad lead to the result screen, so an ad that cannot
            // load does not block generation.
            override fun onAdClosed() {
                navigateToResult(text)
            }

            override fun onAdFailed(msg: String?) {
                navigateToResult(text)
            }
        })
        adHandler?.load()
    }

    private fun onSizeClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        selectedSizeIndex = position
        // Refreshing the whole list is needed because both the old and the new selected cell
        // change colour.
        adapter.notifyDataSetChanged()
    }

    private fun onStyleClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        selectedStyleIndex = position
        styleAdapter.notifyDataSetChanged()
    }

    private fun onKeywordClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val currentText = binding.promptEdit.text.toString()
        var newText =
            "${currentText.trim()}${if (currentText.trim().isNotEmpty()) "，" else ""}${keywords[position]}"
        // Caps the combined prompt at 90 characters by cutting off the end, which can drop part of
        // the keyword just added.
        if (newText.length > 90) {
            newText = newText.substring(0, 90)
        }
        binding.promptEdit.setText(newText)
        // Moves the cursor to the end so further typing continues after the appended keyword.
        binding.promptEdit.setSelection(newText.length)
    }

    override fun onResume() {
        super.onResume()
        // Logs a display event on every resume, not only on first creation.
        EventTracker.trackEvent("AI创作", "文生图_展示")
    }
}
