/*
 * Builds an image-to-image form. The user picks a source image, types a prompt, chooses a size and
 * a style from lists that come from AIViewModel's config, and sets a strength with a seek bar.
 * Tapping generate sends all of these choices to another route. initViews wires up the views and
 * creates both adapters, and the config observer then refills the shared resolutionList and
 * styleList that those adapters display. The preview path arrives as a LiveBusHub string event,
 * and a LiveBusHub integer event can reset the whole form. A storage permission check runs before
 * the picker opens: an explanation dialog appears on the first request and a settings dialog after
 * that.
 */
package com.wk.ai

import android.animation.ValueAnimator
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.IntentUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.telravik.tool.base.ext.applyStyle
import com.telravik.tool.base.ext.hide
import com.telravik.tool.base.fragment.AbstractFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tools.base.ui.GridSpaceDecoration
import com.wk.ai.databinding.FragmentImg2ImgBinding
import com.wk.ai.model.AIViewModel
import com.wk.ai.model.bean.ResolutionBean
import com.wk.ai.model.bean.StyleBean
import com.wk.wallpaper.realpage.dialog.NormalDialog

import unnamed.DialogLauncher
import unnamed.EventTracker
import unnamed.ImageLoader
import unnamed.LiveBusHub
import unnamed.MmkvHelper
import unnamed.PermissionHelper2
import unnamed.PermissionRecord
import unnamed.StringDecryptor
import unnamed.TaskCallbacks
import unnamed.VersionGate
import unnamed.VipManager
import unnamed.WallPaperLinkHelper

/**
 * Keeps the form's selections in fields, so every click handler reads the current choices at tap
 * time rather than capturing them when it is bound.
 */
class Img2ImgFragment : AbstractFragment<FragmentImg2ImgBinding>() {
    /**
     * Request code for the app details settings screen. onActivityResult matches it and re-runs
     * the permission check when the user comes back.
     */
    private val settingsRequestCode: Int = 666
    /**
     * Path of the chosen source image. Null means no image is chosen, and generate stops with a
     * toast while it is null or empty.
     */
    private var imagePath: String? = null
    /**
     * Passed to resolutionAdapter as its data, so the config observer refills this same list in
     * place and then notifies the adapter.
     */
    private val resolutionList: MutableList<ResolutionBean> = mutableListOf()
    /**
     * Passed to styleAdapter as its data and refilled in place the same way as resolutionList.
     */
    private val styleList: MutableList<StyleBean> = mutableListOf()
    private lateinit var resolutionAdapter: BaseQuickAdapter<ResolutionBean, BaseViewHolder>
    private lateinit var styleAdapter: BaseQuickAdapter<StyleBean, BaseViewHolder>
    /**
     * Index into resolutionList of the highlighted size. Item clicks set it, and the integer bus
     * event resets it to 0.
     */
    private var selectedResolutionPosition = 0
    /**
     * Index into styleList of the highlighted style, with the same update rules as
     * selectedResolutionPosition.
     */
    private var selectedStylePosition = 0
    private val maxCount = 10
    private val viewModel: AIViewModel by viewModels()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentImg2ImgBinding {
        return FragmentImg2ImgBinding.inflate(inflater, container, false)
    }

    /**
     * Creates both lateinit adapters, which the config observer in observeViewModel dereferences
     * when it calls notifyDataSetChanged.
     */
    override fun initViews() {
        initResolutionList()
        bindTextCounter()
        initStyleList()
        bindSeekBar()
        bindSelectButton()
        bindClickListeners()
        refreshVipState()
    }

    override fun observeViewModel() {
        // Each config emission replaces a list only when the config holds one, so a null list
        // keeps the items already shown.
        viewModel.config.observe(viewLifecycleOwner) { config ->
            val resolutions = config.resolutionList
            if (resolutions != null) {
                resolutionList.clear()
                resolutionList.addAll(config.resolutionList)
                resolutionAdapter.notifyDataSetChanged()
            }
            if (config.styleList != null) {
                styleList.clear()
                styleList.addAll(config.styleList)
                styleAdapter.notifyDataSetChanged()
            }
        }
        // Requests the config only after the observer is attached, so the result reaches the lists
        // above.
        viewModel.loadConfig()

        // Runs on the activity's lifecycle instead of the fragment's. It stores the path, loads it
        // into the preview, and swaps the select button for the clear button.
        LiveBusHub.observeString(StringDecryptor.decrypt(""), requireActivity()) { path ->
            imagePath = path
            ImageLoader.with(requireActivity()).load(imagePath).into(binding.previewImage)
            binding.clearImageButton.visibility = View.VISIBLE
            binding.selectImageButton.visibility = View.GONE
        }

        // Every value refreshes the quota display, whatever the command is.
        LiveBusHub.observeInteger(StringDecryptor.decrypt(""), this) { command ->
            refreshVipState()
            // Command 1 resets every input to its starting state: empty prompt, first style and
            // size, no image, and seek bar at 75, which shows as 0.75.
            if (command != null && command == 1) {
                binding.promptInput.setText("")
                selectedStylePosition = 0
                selectedResolutionPosition = 0
                styleAdapter.notifyDataSetChanged()
                resolutionAdapter.notifyDataSetChanged()
                binding.selectImageButton.visibility = View.VISIBLE
                binding.previewImage.setImageResource(0)
                binding.clearImageButton.visibility = View.GONE
                imagePath = null
                binding.seekBar.progress = 75
            }
        }
        // Any string on this key only refreshes the quota display.
        LiveBusHub.observeString(StringDecryptor.decrypt(""), this) {
            refreshVipState()
        }
    }

    private fun bindTextCounter() {
        binding.promptInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Shows the prompt's character count after each edit; typing "cat" shows 3.
                binding.counterText.text = binding.promptInput.text.length.toString()
            }
        })
    }

    private fun bindSelectButton() {
        binding.selectImageButton.setOnClickListener { v ->
            checkStoragePermission()
        }
    }

    private fun bindClickListeners() {
        // Reverses the picked-image state: it empties the preview, shows the select button again
        // and drops the path, so generate will refuse until a new image is picked.
        binding.clearImageButton.setOnClickListener { v ->
            binding.previewImage.setImageResource(0)
            binding.clearImageButton.visibility = View.GONE
            binding.selectImageButton.visibility = View.VISIBLE
            imagePath = null
        }

        binding.generateButton.setOnClickListener { v ->
            EventTracker.trackEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
            EventTracker.track(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
            // Both lists must hold items before they are indexed by the selected positions in the
            // route below.
            if (resolutionList.isEmpty() || styleList.isEmpty()) {
                ToastUtils.showShort(StringDecryptor.decrypt(""))
                return@setOnClickListener
            }
            if (imagePath.isNullOrEmpty()) {
                ToastUtils.showShort(StringDecryptor.decrypt(""))
                return@setOnClickListener
            }
            // Trims the prompt, so leading and trailing spaces are never sent.
            val text = binding.promptInput.text.toString().trim()
            // A non-VIP user whose stored count is above zero gets a dialog instead of navigation.
            // VIP users, and users whose count reads zero, continue to the route.
            if (!VipManager.isVipEnabled() && MmkvHelper.getIntOrZero(StringDecryptor.decrypt("")) > 0) {
                DialogLauncher.showDialogWith(
                    requireContext(),
                    WallPaperLinkHelper.buildShareTextForChannel(
                        StringDecryptor.decrypt(""),
                        null
                    ),
                    true
                )
                return@setOnClickListener
            }
            // Sends every choice as an extra: the prompt, the int 2, the style's type and icon id,
            // the size's type and ratio, strength as progress divided by 100 (75 gives 0.75), and
            // the image path with an empty string as fallback.
            ARouter.getInstance().build(StringDecryptor.decrypt("")).withString(StringDecryptor.decrypt(""), text)
                .withInt(StringDecryptor.decrypt(""), 2).withString(StringDecryptor.decrypt(""), styleList[selectedStylePosition].type)
                .withString(StringDecryptor.decrypt(""), resolutionList[selectedResolutionPosition].type)
                .withInt(StringDecryptor.decrypt(""), styleList[selectedStylePosition].imageRes)
                .withFloat(StringDecryptor.decrypt(""), resolutionList[selectedResolutionPosition].ratio)
                .withFloat(StringDecryptor.decrypt(""), binding.seekBar.progress * 1.0f / 100)
                .withString(StringDecryptor.decrypt(""), imagePath ?: "")
                .navigation()
            return@setOnClickListener
        }

        binding.expandButton.setOnClickListener { v ->
            val layout = binding.expandableLayout
            // Collapsing animates the height from its current value down to 0 over 500 ms; for
            // example, 300 px shrinks to 0.
            if (layout.visibility == View.VISIBLE) {
                val initialHeight = layout.height
                val animator = ValueAnimator.ofInt(initialHeight, 0)
                animator.addUpdateListener { anim ->
                    val params = layout.layoutParams
                    params.height = anim.animatedValue as Int
                    layout.layoutParams = params
                    // On the last frame the view is hidden and its height restored. Without this,
                    // the next expand would show it at zero height.
                    if (anim.animatedFraction == 1f) {
                        layout.visibility = View.GONE
                        params.height = initialHeight
                        layout.layoutParams = params
                    }
                }
                animator.duration = 500L
                animator.start()
                // The arrow icon is swapped as the collapse starts, not when the animation
                // finishes.
                binding.expandButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.creat_ic_upcreat_ic_up,
                    0
                )
            } else {
                binding.expandButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.creat_ic_downcreat_ic_down,
                    0
                )
                // Expanding is immediate, with no animation.
                layout.visibility = View.VISIBLE
            }
        }
    }

    private fun bindSeekBar() {
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Shows the progress as a fraction; for example, 42 becomes 0.42.
                binding.progressText.text = (progress * 1.0 / 100).toString()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
        binding.progressMinusButton.setOnClickListener { v ->
            val candidate = binding.seekBar.progress - 1
            // Stops at 0, so the minus button never steps below the bar's lowest value.
            if (candidate >= 0) {
                binding.seekBar.progress = candidate
                binding.progressText.text = (binding.seekBar.progress * 1.0 / 100).toString()
            }
        }
        binding.progressPlusButton.setOnClickListener { v ->
            val candidate = binding.seekBar.progress + 1
            // Stops at 100, so the plus button tops out at 1.0 on screen.
            if (candidate <= 100) {
                binding.seekBar.progress = candidate
                binding.progressText.text = (binding.seekBar.progress * 1.0 / 100).toString()
            }
        }
    }

    private fun initStyleList() {
        // Lists styles horizontally. Each cell shows the description, an icon and a selection
        // marker.
        styleAdapter = object : BaseQuickAdapter<StyleBean, BaseViewHolder>(
            R.layout.ai_item_style_2,
            styleList
        ) {
            override fun convert(holder: BaseViewHolder, item: StyleBean) {
                holder.setText(R.id.tv_style, item.desc)
                // Without an image from the config, pick a bundled icon by style type
                val iconRes: Int = if (item.imageRes != 0) {
                    item.imageRes
                } else {
                    when (item.type) {
                        StringDecryptor.decrypt("") -> R.drawable.icon_ai_style_realistic_style
                        StringDecryptor.decrypt("") -> R.drawable.icon_ai_style_illustration
                        StringDecryptor.decrypt("") -> R.drawable.icon_ai_style_cyberpunk
                        StringDecryptor.decrypt("") -> R.drawable.icon_ai_style_impressionism
                        StringDecryptor.decrypt("") -> R.drawable.icon_ai_style_oil_painting
                        StringDecryptor.decrypt("") -> R.drawable.icon_ai_ancient
                        StringDecryptor.decrypt("") -> R.drawable.icon_ai_style_watercolour_2
                        StringDecryptor.decrypt("") -> R.drawable.icon_ai_style_monster_style
                        StringDecryptor.decrypt("") -> R.drawable.icon_ai_style_thick_paint_style
                        StringDecryptor.decrypt("") -> R.drawable.icon_ai_style_americaa
                        StringDecryptor.decrypt("") -> R.drawable.icon_ai_style_dark_style
                        StringDecryptor.decrypt("") -> R.drawable.icon_ai_style_paper_cut_style
                        StringDecryptor.decrypt("") -> R.drawable.icon_ai_style_game_cartoon_drawing
                        StringDecryptor.decrypt("") -> R.drawable.icon_ai_style_black_white_sketch
                        StringDecryptor.decrypt("") -> R.drawable.icon_ai_style_concept_art
                        StringDecryptor.decrypt("") -> R.drawable.icon_ai_style_portraiture
                        StringDecryptor.decrypt("") -> R.drawable.icon_ai_style_sci_fi_style
                        StringDecryptor.decrypt("") -> R.drawable.icon_ai_style_japanese_anime_2
                        StringDecryptor.decrypt("") -> R.drawable.icon_ai_style_wash_painting
                        StringDecryptor.decrypt("") -> R.drawable.icon_ai_style_25d_2
                        else -> R.drawable.icon_ai_style_wash_painting
                    }
                }
                // Writes the resolved icon back onto the item, so the generate click sends this id
                // as the style's image extra.
                item.imageRes = iconRes
                holder.setImageResource(R.id.iv_style, iconRes)
                // Only the row at selectedStylePosition gets the highlight colour and a visible
                // marker. Every other row is set back explicitly, because recycled holders keep
                // their old state.
                if (holder.adapterPosition == selectedStylePosition) {
                    holder.setTextColor(R.id.tv_style, Color.parseColor(StringDecryptor.decrypt("")))
                    holder.setVisible(R.id.view_selected, true)
                } else {
                    holder.setTextColor(R.id.tv_style, Color.parseColor(StringDecryptor.decrypt("")))
                    holder.setVisible(R.id.view_selected, false)
                }
            }
        }
        // Any tap moves the highlight and redraws every row, so the previous selection loses its
        // marker.
        styleAdapter.setOnItemClickListener { adapter, view, position ->
            selectedStylePosition = position
            styleAdapter.notifyDataSetChanged()
        }
        binding.styleRecycler.adapter = styleAdapter
        binding.styleRecycler.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
    }

    private fun initResolutionList() {
        // Lists size options in a three-column grid and highlights the selected one.
        resolutionAdapter = object : BaseQuickAdapter<ResolutionBean, BaseViewHolder>(
            R.layout.ai_item_size,
            resolutionList
        ) {
            override fun convert(holder: BaseViewHolder, item: ResolutionBean) {
                // The first three size options get fixed aspect ratios
                if (holder.adapterPosition == 0) {
                    // Positions 1 and 2 get 0.75 and 1.34. Any later position keeps the ratio from
                    // the config.
                    item.ratio = 1.0f
                } else if (holder.adapterPosition == 1) {
                    item.ratio = 0.75f
                } else if (holder.adapterPosition == 2) {
                    item.ratio = 1.34f
                }
                holder.setText(R.id.tv_size, item.desc)
                // The selected cell and the others get different text colours and applyStyle
                // arguments, and both branches always run. This stops a recycled cell from keeping
                // the highlight.
                if (holder.adapterPosition == selectedResolutionPosition) {
                    holder.setTextColor(R.id.tv_size, Color.parseColor(StringDecryptor.decrypt("")))
                    holder.getView<View>(R.id.tv_size).applyStyle(
                        StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt("")
                    )
                } else {
                    holder.setTextColor(R.id.tv_size, Color.parseColor(StringDecryptor.decrypt("")))
                    holder.getView<View>(R.id.tv_size).applyStyle(
                        StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt("")
                    )
                }
            }
        }
        // Same redraw-all approach as the style list, applied through the adapter passed to the
        // listener.
        resolutionAdapter.setOnItemClickListener { adapter, view, position ->
            selectedResolutionPosition = position
            adapter.notifyDataSetChanged()
        }
        binding.resolutionRecycler.adapter = resolutionAdapter
        // Three columns, matching the span count given to GridSpaceDecoration.
        binding.resolutionRecycler.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.resolutionRecycler.addItemDecoration(
            GridSpaceDecoration(
                3,
                binding.resolutionRecycler.context.resources.getDimension(R.dimen.base_dp_8).toInt(),
                binding.resolutionRecycler.context.resources.getDimension(R.dimen.base_dp_8).toInt(),
                binding.resolutionRecycler.context.resources.getDimension(R.dimen.base_dp_12).toInt()
            )
        )
    }

    private fun checkStoragePermission() {
        // If the permission is already granted, the picker opens straight away without any dialog.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                StringDecryptor.decrypt("")
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            openImagePicker()
        } else {
            // Both outcomes of an earlier request are recorded below, so a count above zero means
            // a request has already been made. The user is then sent to settings instead of being
            // asked again.
            if (PermissionRecord.getCount(StringDecryptor.decrypt("")) > 0) {
                showSettingsDialog()
            } else {
                val dialog =
                    NormalDialog(
                        requireActivity(),
                        StringDecryptor.decrypt("")
                    )
                // Only the cancel button shows. The system permission request starts from this
                // dialog's onStop callback.
                dialog.setConfirmVisible(false)
                dialog.setTitle(StringDecryptor.decrypt(""))
                dialog.setCancelText(StringDecryptor.decrypt(""))
                dialog.setListener(object : TaskCallbacks {
                    override fun onStart() {
                    }

                    override fun onStop() {
                        EventTracker.track(
                            StringDecryptor.decrypt(""),
                            StringDecryptor.decrypt("")
                        )
                        PermissionHelper2.requestStoragePermission(object :
                            PermissionUtils.SimpleCallback {
                            override fun onGranted() {
                                // Records the request on grant as well, so later checks for this
                                // permission go straight to the settings branch if the permission
                                // is ever missing.
                                PermissionRecord.record(StringDecryptor.decrypt(""))
                                openImagePicker()
                                EventTracker.track(
                                    StringDecryptor.decrypt(""),
                                    StringDecryptor.decrypt("")
                                )
                            }

                            override fun onDenied() {
                                // After a denial, the user is sent straight to the settings dialog
                                // as the next step.
                                PermissionRecord.record(StringDecryptor.decrypt(""))
                                showSettingsDialog()
                                EventTracker.track(
                                    StringDecryptor.decrypt(""),
                                    StringDecryptor.decrypt("")
                                )
                            }
                        })
                    }

                    override fun onError() {
                    }
                })
                dialog.show()
            }
        }
    }

    private fun showSettingsDialog() {
        val dialog = NormalDialog(
            requireActivity(),
            StringDecryptor.decrypt("")
        )
        // Sets the top background image only when the version gate returns false.
        if (!VersionGate.allowsVersion110716()) {
            dialog.setTopBgImage(R.drawable.bg_dialog_no_permission)
        }
        dialog.setCancelText(StringDecryptor.decrypt(""))
        // The title is parsed as HTML, so markup in that text is rendered.
        dialog.setTitle(Html.fromHtml(StringDecryptor.decrypt("")))
        dialog.setConfirmText(StringDecryptor.decrypt(""))
        dialog.setListener(object : TaskCallbacks {
            override fun onStart() {
            }

            override fun onStop() {
                // Opens this app's details settings page. The request code routes the return back
                // into onActivityResult.
                startActivityForResult(
                    IntentUtils.getLaunchAppDetailsSettingsIntent(requireActivity().packageName),
                    settingsRequestCode
                )
            }

            override fun onError() {
            }
        })
        dialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == settingsRequestCode) {
            // Checks the permission again after settings closes, whatever the result code is. If
            // the user granted it there, the picker opens.
            checkStoragePermission()
        }
    }

    private fun openImagePicker() {
        // Opens the picker route with the int 2, a true flag and the long 1024 × 1024 × 5 =
        // 5,242,880.
        ARouter.getInstance().build(StringDecryptor.decrypt(""))
            .withInt(StringDecryptor.decrypt(""), 2)
            .withBoolean(StringDecryptor.decrypt(""), true)
            .withLong(
                StringDecryptor.decrypt(""),
                1024L * 1024L * 5L
                ).navigation()
    }

    override fun onResume() {
        super.onResume()
        // Fires a tracking event every time the fragment resumes, not only the first time.
        EventTracker.track(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
    }

    private fun refreshVipState() {
        // There are three display states. VIP hides the tag and shows no icon. Non-VIP with a
        // stored count above zero hides the tag and shows the VIP icon at the start of the quota
        // text. Non-VIP with a count of zero shows the tag.
        if (VipManager.isVipEnabled()) {
            binding.vipTag.hide()
            binding.quotaText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            binding.quotaText.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
        } else {
            val remaining = MmkvHelper.getIntOrZero(StringDecryptor.decrypt(""))
            if (remaining > 0) {
                binding.vipTag.hide()
                binding.quotaText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.icon_ai_vip,
                    0,
                    0,
                    0
                )
                binding.quotaText.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
            } else {
                binding.vipTag.visibility = View.VISIBLE
                binding.quotaText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                binding.quotaText.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
            }
        }
    }
}
