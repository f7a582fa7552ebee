/*
 * A screen for building a text-to-image request: the user types or assembles a prompt from keyword
 * chips, picks one style and one resolution from lists loaded by AIViewModel, and a generate
 * button navigates through ARouter with those choices. The three mutable lists are handed to their
 * adapters as backing data and are refilled in place, and two index fields track the current style
 * and resolution selection that binding and navigation both read. The adapters are lateinit and
 * built in initView, so they must exist before the observers set up in initData fire. Events from
 * LiveBusHub re-run the VIP display logic and can reset the whole form.
 */
package com.wk.ai

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.telravik.tool.base.ext.gone
import com.telravik.tool.base.ext.setShapeBackground
import com.telravik.tool.base.fragment.AbstractFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.tools.base.ui.GridSpaceDecoration
import com.wk.ai.databinding.FragmentText2ImgBinding
import com.wk.ai.model.AIViewModel
import com.wk.ai.model.bean.AiConfigBean
import com.wk.ai.model.bean.ResolutionBean
import com.wk.ai.model.bean.StyleBean
import unnamed.DialogLauncher
import unnamed.EventTracker
import unnamed.LiveBusHub
import unnamed.MmkvHelper
import unnamed.StringDecryptor.decrypt
import unnamed.VipManager
import unnamed.WallPaperLinkHelper

class Text2ImgFragment : AbstractFragment<FragmentText2ImgBinding>() {

    /**
     * Scoped to this fragment, so the tags and config LiveData live as long as the fragment does.
     */
    private val viewModel: AIViewModel by viewModels()
    /**
     * The same list instance is given to keywordAdapter, so it is cleared and refilled rather than
     * replaced, keeping the adapter's reference valid.
     */
    private val keywordList = mutableListOf<String>()
    private lateinit var keywordAdapter: BaseQuickAdapter<String, BaseViewHolder>

    private lateinit var styleAdapter: BaseQuickAdapter<StyleBean, BaseViewHolder>
    /**
     * Position in styleList that is highlighted in the grid and sent on generate; 0 selects the
     * first style by default.
     */
    private var selectedStyle = 0
    private val styleList = mutableListOf<StyleBean>()

    private lateinit var resolutionAdapter: BaseQuickAdapter<ResolutionBean, BaseViewHolder>
    private val resolutionList = mutableListOf<ResolutionBean>()
    /**
     * Position in resolutionList, used the same way as selectedStyle.
     */
    private var selectedResolution = 0

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentText2ImgBinding {
        return FragmentText2ImgBinding.inflate(inflater, container, false)
    }


    override fun initView() {
        initKeywords()
        initStyles()
        initResolutions()
        initTextWatcher()
        refreshVipState()
    }

    private fun initTextWatcher() {
        viewBinding.promptInput.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                // Shows the raw length of the whole input, untrimmed, so leading and trailing
                // spaces are counted even though generation trims them.
                viewBinding.countText.setText(viewBinding.promptInput.text.length.toString())
            }

        })
    }


    override fun initData() {
        // Observers are registered before each fetch so the fetched value reaches
        // onKeywordsChanged and onConfigLoaded.
        viewModel.tags.observe(viewLifecycleOwner) {
            onKeywordsChanged(it)
        }
        viewModel.fetchTags()

        viewModel.config.observe(viewLifecycleOwner) {
            onConfigLoaded(it)
        }

        viewModel.fetchConfig()

        // Both bus subscriptions are bound to this fragment's lifecycle; the string payload is
        // ignored and only triggers a VIP display refresh.
        LiveBusHub.observeString(decrypt(""), this) {
            onVipChanged(it)
        }

        LiveBusHub.observeInteger(decrypt(""), this) {
            onResetEvent(it)
        }

    }

    override fun onResume() {
        super.onResume()
        EventTracker.trackPageView(
            decrypt(""),
            decrypt("")
        )
    }

    /**
     * Checks run in order and the first failure shows a toast or dialog and returns: config lists
     * loaded, non-blank prompt, then the VIP gate; only after all pass does navigation happen.
     */
    private fun onGenerateClick(v:View) {
        EventTracker.trackEvent(decrypt(""), decrypt(""))
        EventTracker.trackPageView(decrypt(""), decrypt(""))

        // Both lists stay empty until onConfigLoaded receives them, so this blocks generation
        // before config arrives.
        if (resolutionList.isEmpty() || styleList.isEmpty()) {
            ToastUtils.showShort(decrypt(""))
            return
        }
        val loraPrompt = viewBinding.promptInput.text.toString().trim()
        if (loraPrompt.isEmpty()){
            ToastUtils.showShort(decrypt(""))
            return
        }
        // Uses the same condition as the second branch of refreshVipState: without VIP, a stored
        // integer above zero opens a dialog instead of navigating.
        if (!VipManager.isVipEnabled() && MmkvHelper.getIntOrZero(decrypt("")) > 0) {
            DialogLauncher.showDialogWith(
                requireContext(),
                WallPaperLinkHelper.buildShareTextForChannel(decrypt(""), null),
                true
            )
            return
        }

        // Sends the trimmed prompt plus the selected style's type and imageRes and the selected
        // resolution's type and ratio; imageRes and ratio hold whatever the adapters' convert
        // methods last wrote into the beans.
        ARouter.getInstance()
            .build(decrypt(""))
            .withString(decrypt(""), loraPrompt)
            .withString(decrypt(""), styleList[selectedStyle].type)
            .withString(decrypt(""), resolutionList[selectedResolution].type)
            .withInt(decrypt(""), styleList[selectedStyle].imageRes)
            .withFloat(decrypt(""), resolutionList[selectedResolution].ratio)
            .navigation()
    }

    private fun onKeywordClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        var originalPrompt = viewBinding.promptInput.text.toString().trim()
        // Appends the tapped keyword, inserting a separator only when the prompt already has text,
        // so the first keyword is not preceded by one.
        originalPrompt = originalPrompt + (if (originalPrompt.isEmpty()) "" else decrypt("")) + keywordList[position]
        // The prompt is capped at 90 characters
        if (originalPrompt.length > 90) {
            // For example, an 85-character prompt plus an 8-character keyword is at least 93
            // characters and is cut to the first 90, which can drop the end of the keyword.
            originalPrompt = originalPrompt.substring(0, 90)
        }
        viewBinding.promptInput.setText(originalPrompt)
        // Moves the cursor to the end of the new text.
        viewBinding.promptInput.setSelection(originalPrompt.length)
    }

    /**
     * Every event refreshes the VIP display; only code 1 also clears the prompt and resets both
     * selections, and null or any other code leaves the form as it is.
     */
    private fun onResetEvent(code: Int?) {
        refreshVipState()
        if (code == 1) {
            viewBinding.promptInput.setText("")
            selectedStyle = 0
            selectedResolution = 0
            // Full redraws are needed so the old highlight is removed and the first style and
            // resolution become highlighted again.
            styleAdapter.notifyDataSetChanged()
            resolutionAdapter.notifyDataSetChanged()
        }
    }

    private fun onVipChanged(v: String?) {
        refreshVipState()
    }

    private fun onKeywordsChanged(v: List<String>) {
        keywordList.clear()
        keywordList.addAll(v)
        keywordAdapter.notifyDataSetChanged()
    }

    /**
     * A null list in the config leaves the current contents and selection untouched; a non-null
     * list replaces them.
     */
    private fun onConfigLoaded(v: AiConfigBean) {
        v.resolutionList?.let {
            resolutionList.clear()
            resolutionList.addAll(it)
            resolutionAdapter.notifyDataSetChanged()
        }
        v.styleList?.let {
            styleList.clear()
            styleList.addAll(it)
            styleAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Picks one of three looks: VIP with no badge and no icon, the stored-integer case with no
     * badge but a leading icon, otherwise a visible badge and no icon.
     */
    private fun refreshVipState() {
        if (VipManager.isVipEnabled()) {
            gone(viewBinding.vipBadge)
            viewBinding.vipText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0, 0, 0
            )
            viewBinding.vipText.setTextColor(Color.parseColor(decrypt("")))
        } else if (MmkvHelper.getIntOrZero(decrypt("")) > 0) {
            gone(viewBinding.vipBadge)
            viewBinding.vipText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.icon_ai_vip, 0, 0, 0
            )
            viewBinding.vipText.setTextColor(Color.parseColor(decrypt("")))
        } else {
            viewBinding.vipBadge.visibility = View.VISIBLE
            viewBinding.vipText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0, 0, 0
            )
            viewBinding.vipText.setTextColor(Color.parseColor(decrypt("")))
        }
        // Each call installs a new listener that replaces the previous one, so repeated refreshes
        // do not stack click handlers.
        viewBinding.generateButton.setOnClickListener {
            onGenerateClick(it)
        }
    }

    private fun initKeywords() {
        keywordAdapter = object :
            BaseQuickAdapter<String, BaseViewHolder>(R.layout.ai_item_keyword, keywordList) {
            override fun convert(holder: BaseViewHolder, item: String) {
                holder.setText(R.id.keyword, item)
            }
        }

        keywordAdapter.setOnItemClickListener { adapter, view, position ->
            onKeywordClick(adapter, view, position)
        }

        viewBinding.keywordRecycler.adapter = keywordAdapter
        // Row direction with wrapping lets keyword chips of different widths flow onto new lines.
        val flexboxLayoutManager = FlexboxLayoutManager(requireContext())
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP
        viewBinding.keywordRecycler.layoutManager = flexboxLayoutManager
    }

    private fun onStyleClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View?, position: Int
    ) {
        // Stores the position then redraws every item, because convert decides the highlight by
        // comparing each position with selectedStyle.
        selectedStyle = position
        styleAdapter.notifyDataSetChanged()
    }

    private fun onResolutionClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View?,
        position: Int
    ) {
        selectedResolution = position
        // The adapter passed in is resolutionAdapter, so this redraws the resolution grid to move
        // its highlight.
        adapter.notifyDataSetChanged()
    }

    private fun initStyles() {
        styleAdapter = object : BaseQuickAdapter<StyleBean, BaseViewHolder>(
            R.layout.ai_item_style,
            styleList
        ) {
            override fun convert(holder: BaseViewHolder, item: StyleBean) {
                holder.setText(R.id.tv_style, item.desc)
                // Fall back to a bundled icon chosen by the style type
                val resId = if (item.imageRes != 0) item.imageRes else when (item.type) {
                    decrypt("") -> R.drawable.icon_ai_style_concept_art
                    decrypt("") -> R.drawable.icon_ai_style_watercolour
                    decrypt("") -> R.drawable.icon_ai_style_paper_cut_style
                    decrypt("") -> R.drawable.icon_ai_style_illustration
                    decrypt("") -> R.drawable.icon_ai_style_oil_painting
                    decrypt("") -> R.drawable.icon_ai_style_thick_paint_style
                    decrypt("") -> R.drawable.icon_ai_style_portraiture
                    decrypt("") -> R.drawable.icon_ai_style_monster_style
                    decrypt("") -> R.drawable.icon_ai_style_realistic_style
                    decrypt("") -> R.drawable.icon_ai_style_dark_style
                    decrypt("") -> R.drawable.icon_ai_style_cyberpunk
                    decrypt("") -> R.drawable.icon_ai_style_japanese_anime
                    decrypt("") -> R.drawable.icon_ai_style_style_25d
                    decrypt("") -> R.drawable.icon_ai_style_black_white_sketch
                    decrypt("") -> R.drawable.icon_ai_style_sci_fi_style
                    decrypt("") -> R.drawable.icon_ai_style_impressionism
                    decrypt("") -> R.drawable.icon_ai_style_wash_painting
                    decrypt("") -> R.drawable.icon_ai_style_game_cartoon_drawing
                    else -> R.drawable.icon_ai_style_wash_painting
                }
                // Writes the chosen drawable back into the bean, so later binds skip the lookup
                // and onGenerateClick sends a nonzero imageRes for styles that have been bound.
                item.imageRes = resId
                holder.setImageResource(R.id.iv_style, resId)
                // Selection is shown by text color and the visibility of the view_selected
                // overlay.
                if (holder.adapterPosition == selectedStyle) {
                    holder.setTextColor(R.id.tv_style, Color.parseColor(decrypt("")))
                    holder.setVisible(R.id.view_selected, true)
                } else {
                    holder.setTextColor(R.id.tv_style, Color.parseColor(decrypt("")))
                    holder.setVisible(R.id.view_selected, false)
                }
            }
        }
        styleAdapter.setOnItemClickListener { adapter, view, position ->
            onStyleClick(adapter, view, position)
        }
        viewBinding.styleRecycler.adapter = styleAdapter
        // Three columns; the decoration's spacing values come from dimension resources converted
        // to whole pixels.
        viewBinding.styleRecycler.layoutManager = GridLayoutManager(requireContext(), 3)
        viewBinding.styleRecycler.addItemDecoration(
            GridSpaceDecoration(
                3,
                viewBinding.styleRecycler.context.resources.getDimension(R.dimen.base_dp_8).toInt(),
                viewBinding.styleRecycler.context.resources.getDimension(R.dimen.base_dp_8).toInt(),
                viewBinding.styleRecycler.context.resources.getDimension(R.dimen.base_dp_12).toInt()
            )
        )
    }

    private fun initResolutions() {
        resolutionAdapter = object : BaseQuickAdapter<ResolutionBean, BaseViewHolder>(
            R.layout.ai_item_size,
            resolutionList
        ) {
            override fun convert(holder: BaseViewHolder, item: ResolutionBean) {

                // The first three sizes get fixed aspect ratios
                if (holder.adapterPosition == 0) {
                    item.ratio = 1f
                } else if (holder.adapterPosition == 1) {
                    item.ratio = 0.75f
                } else if (holder.adapterPosition == 2) {
                    item.ratio = 1.34f
                }
                holder.setText(R.id.tv_size, item.desc)
                // The selected size gets its own text color and shape background; every other size
                // gets the alternate pair, so each bind sets both and recycled views never keep a
                // stale look.
                if (holder.adapterPosition == selectedResolution) {
                    holder.setTextColor(R.id.tv_size, Color.parseColor(decrypt("")))
                    setShapeBackground(
                        holder.getView(R.id.tv_size),
                        decrypt(""),
                        decrypt(""),
                        decrypt(""),
                        decrypt(""),
                        decrypt("")
                    )
                } else {
                    holder.setTextColor(R.id.tv_size, Color.parseColor(decrypt("")))
                    setShapeBackground(
                        holder.getView(R.id.tv_size),
                        decrypt(""),
                        decrypt(""),
                        decrypt(""),
                        decrypt(""),
                        decrypt("")
                    )
                }
            }
        }
        resolutionAdapter.setOnItemClickListener { adapter, view, position ->
            onResolutionClick(adapter, view, position)
        }
        viewBinding.resolutionRecycler.adapter = resolutionAdapter
        // Same three-column grid and spacing as the style grid.
        viewBinding.resolutionRecycler.layoutManager = GridLayoutManager(requireContext(), 3)
        viewBinding.resolutionRecycler.addItemDecoration(
            GridSpaceDecoration(
                3,
                viewBinding.resolutionRecycler.context.resources.getDimension(R.dimen.base_dp_8).toInt(),
                viewBinding.resolutionRecycler.context.resources.getDimension(R.dimen.base_dp_8).toInt(),
                viewBinding.resolutionRecycler.context.resources.getDimension(R.dimen.base_dp_12).toInt()
            )
        )
    }
}
