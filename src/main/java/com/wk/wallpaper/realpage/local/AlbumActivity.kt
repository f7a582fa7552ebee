/*
 * Shows local media grouped into albums in a four-column grid, lets the user mark at most one
 * item, previews it full screen as an image or a video, and then either hands its path back or
 * opens another route with it. The view model's albums LiveData drives updateAlbumList, which
 * either replaces the grid after an album switch or appends the records that arrived since the
 * last emission. Selection is shared state: selectedBean is the one record whose isSelected flag
 * is true, and both the grid's select icon and the preview's select button toggle it and then
 * restyle the buttons. The preview owns a VideoPlayView that is created on demand, released on
 * back and on pause, and rebuilt in onResume while the preview layout is still visible.
 */
package com.wk.wallpaper.realpage.local

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.telravik.tool.base.activity.AbstractActivity
import com.telravik.tool.base.ext.setBackgroundGradientColor
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tools.base.ui.GridSpaceDecoration
import com.wk.wallpaper.R
import com.wk.wallpaper.bean.WallPaperSourceBean
import com.wk.wallpaper.databinding.ActivityAlbumBinding
import com.wk.wallpaper.realpage.details.view.VideoPlayView
import java.io.File
import kotlin.jvm.JvmField
import unnamed.ActivityHelper
import unnamed.AppPrefsCache
import unnamed.CenterCrop
import unnamed.DisplayUtils
import unnamed.ImageLoader
import unnamed.LiveBusHub
import unnamed.Logger2
import unnamed.RoundedCorners
import unnamed.StringDecryptor
import unnamed.ToastUtil
import unnamed.TransformHelper
import unnamed.VersionGate

/**
 * Registered under this route path so ARouter can start it; mediaType, selectMode and maxFileSize
 * are filled from the launching intent by AlbumActivityAutowired.
 */
@Route(path = "/wallpaper/album")
class AlbumActivity : AbstractActivity<ActivityAlbumBinding>() {

    /**
     * Activity-scoped view model whose albums LiveData is a list of (album name, records) entries
     * for the requested media type.
     */
    private val viewModel by viewModels<AlbumViewModel>()
    /**
     * Assigned in setupRecyclerView; it must be set before updateAlbumList or any click handler
     * reads it.
     */
    private lateinit var adapter: BaseQuickAdapter<WallPaperSourceBean.RecordsBean, BaseViewHolder>
    /**
     * Index into the album list of the album the user picked; the popup changes it and the grid is
     * switched at once.
     */
    private var albumIndex = 0
    /**
     * Album index that the last LiveData emission was applied for. When it differs from
     * albumIndex, the next emission replaces the grid instead of appending.
     */
    private var lastAlbumIndex = 0
    /**
     * The single selected record, or null. Every toggle first clears the old bean's flag, so at
     * most one record has isSelected true.
     */
    private var selectedBean: WallPaperSourceBean.RecordsBean? = null
    /**
     * Last record opened in the preview, kept so onResume can rebuild the preview after onPause
     * has released the player.
     */
    private var previewBean: WallPaperSourceBean.RecordsBean? = null
    /**
     * Created lazily by showVideoPreview and set to null after each release, so the next preview
     * always gets a fresh player.
     */
    private var videoView: VideoPlayView? = null
    /**
     * Snapshot of the latest emission, used by the album popup; it is refreshed on every emission,
     * even when the grid is left unchanged.
     */
    private val albumList = mutableListOf<Map.Entry<String, ArrayList<WallPaperSourceBean.RecordsBean>>>()
    private var popupView: AlbumPopupView? = null

    /**
     * 媒体类型，2 为图片
     */
    @Autowired
    @JvmField
    var mediaType = 1

    /**
     * When true, confirming a selection checks the file size, posts the path on the event bus and
     * finishes. When false, it opens another route with the record.
     */
    @Autowired
    @JvmField
    var selectMode = false

    /**
     * 最大文件大小
     */
    @Autowired
    @JvmField
    var maxFileSize = Long.MAX_VALUE

    override fun inflateBinding(inflater: LayoutInflater): ActivityAlbumBinding {
        return ActivityAlbumBinding.inflate(inflater)
    }

    /**
     * Hides the navigation bar, applies version-dependent icons and colours, wires the buttons,
     * and starts the action buttons in their unselected style.
     */
    override fun initView() {
        ActivityHelper.hideNavigationBar(this, false)

        // The back icons are swapped only when this version gate is false and the cached flag is
        // set.
        if(!VersionGate.isVersion110712() && AppPrefsCache.isFlagCached()){
            binding.ivBack.setImageResource(R.drawable.ic_sys_back_nature)
            binding.ivPreviewBack.setImageResource(R.drawable.ic_sys_back_nature)
        }

        // Only the first gate in this chain that returns true applies colours; the last branch
        // leaves the album background at its layout default.
        if (VersionGate.allowsVersion110735()) {
            binding.layoutAlbum.setBackgroundColor(Color.parseColor(StringDecryptor.decrypt("")))
            binding.layoutPreview.setBackgroundColor(Color.parseColor(StringDecryptor.decrypt("")))
            binding.tvAlbumName.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
        } else if (VersionGate.allowsVersion110749()) {
            binding.layoutAlbum.setBackgroundColor(Color.parseColor(StringDecryptor.decrypt("")))
            binding.layoutPreview.setBackgroundColor(Color.parseColor(StringDecryptor.decrypt("")))
            binding.tvAlbumName.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
        } else if (VersionGate.allowsVersion110753()) {
            binding.layoutPreview.setBackgroundColor(Color.parseColor(StringDecryptor.decrypt("")))
            binding.tvAlbumName.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
        }

        binding.ivBack.setOnClickListener { onBackPressed() }
        // Creates the adapter, so it must run before anything that reads adapter.
        setupRecyclerView()
        setupAlbumTitleClick()
        binding.tvAction.setOnClickListener(clickListener)
        binding.tvPreview.setOnClickListener { onConfirmClick() }
        // Nothing is selected yet, so the buttons start in the unselected style.
        updateConfirmButton(false)
    }

    /**
     * Opens the preview of the current selection rather than finishing it. With no selection, it
     * only shows a toast.
     */
    private fun onConfirmClick() {
        if (selectedBean != null) {
            showVideoPreview(selectedBean!!)
        } else {
            ToastUtils.showShort(StringDecryptor.decrypt(""))
        }
    }

    /**
     * Registers the album observer, then asks the view model to load albums for the injected
     * mediaType.
     */
    override fun initData() {
        viewModel.albums.observe(this) { albums ->
            updateAlbumList(albums)
        }
        viewModel.loadData(mediaType)
    }

    /**
     * If the user switched albums since the last emission, the grid is replaced: with albumIndex 2
     * and lastAlbumIndex 0, album 2 is shown in full and lastAlbumIndex becomes 2. Otherwise only
     * the tail is appended: 30 records shown and 50 received means records 30 to 49 are added.
     * This assumes the current album's list only grows and the adapter holds its prefix; subList
     * throws if the adapter holds more records than arrived.
     */
    private fun updateAlbumList(albums: List<Map.Entry<String, ArrayList<WallPaperSourceBean.RecordsBean>>>) {
        if (albumIndex != lastAlbumIndex) {
            // With fewer albums than albumIndex + 1, the grid is left as it is, but the snapshot
            // below is still refreshed.
            if (albums.size > albumIndex) {
                binding.tvAlbumName.text = albums[albumIndex].key
                adapter.setList(albums[albumIndex].value)
            }
            albumList.clear()
            albumList.addAll(albums)
            lastAlbumIndex = albumIndex
        } else {
            // Same guard for the append path. records.size must not be below adapter.data.size, or
            // subList throws.
            if (albums.size > albumIndex) {
                val records = albums[albumIndex].value
                val data = records.subList(adapter.data.size, records.size)
                adapter.addData(data)
            }
            albumList.clear()
            albumList.addAll(albums)
        }
    }

    /**
     * Builds the grid adapter, layout and decoration, and routes cell taps to the preview.
     */
    private fun setupRecyclerView() {
        adapter =
            object : BaseQuickAdapter<WallPaperSourceBean.RecordsBean, BaseViewHolder>(R.layout.adapter_lazy_location) {

                // Binds one cell: duration badge, select icon by gate and isSelected, the select
                // toggle, and a rounded thumbnail.
                override fun convert(holder: BaseViewHolder, item: WallPaperSourceBean.RecordsBean) {
                    // Images have no duration, so the badge is hidden. Any other mediaType,
                    // including the default 1, shows the formatted duration.
                    if (mediaType == 2) {
                        holder.setGone(R.id.ll_video_duration, true)
                    } else {
                        holder.setText(R.id.tv_duration, formatDuration(item.duration))
                    }
                    // Only the first gate that returns true picks the drawable pair; otherwise the
                    // plain pic pair is used.
                    val selectResId = if (VersionGate.allowsVersion110725()) {
                        if (item.isSelected) R.drawable.selfmade_preview_sel_110724 else R.drawable.selfmade_preview_unsel_110724
                    } else if (VersionGate.allowsVersion110735()) {
                        if (item.isSelected) R.drawable.selfmade_preview_sel_110735 else R.drawable.selfmade_preview_unsel_110735
                    } else if (item.isSelected) R.drawable.selfmade_pic_sel else R.drawable.selfmade_pic_unsel
                    holder.setImageResource(R.id.iv_select, selectResId)

                    // The position is read when the click happens, not when the cell was bound, so
                    // the current record is used after the list changes. The bounds check skips
                    // clicks with no valid position, such as -1.
                    holder.getView<View>(R.id.iv_select).setOnClickListener { view ->
                        if (holder.adapterPosition >= 0 && holder.adapterPosition < adapter.data.size) {
                            val currentItem = adapter.data[holder.adapterPosition]
                            val selected = !currentItem.isSelected
                            (selectedBean)?.isSelected = false
                            currentItem.isSelected = selected
                            selectedBean = if (selected) {
                                currentItem
                            } else {
                                null
                            }
                            // The whole grid is refreshed because the record just cleared may be
                            // in any other cell.
                            adapter.notifyDataSetChanged()
                            updateConfirmButton(selectedBean?.isSelected == true)
                        }
                    }

                    // The thumbnail comes from the small URL with center crop and 16 dp rounded
                    // corners; a failed load shows the launcher icon.
                    ImageLoader.with(this@AlbumActivity)
                        .load(item.sourceUrlSmall)
                        .error(R.mipmap.ic_launcher)
                        .applyOptions(TransformHelper().transform(CenterCrop(), RoundedCorners(DisplayUtils.dpToPx(16f))))
                        .into(holder.getView<ImageView>(R.id.iv_item_img))
                }

                /** 格式化时间参数transTime，单位是毫秒转时分秒 */
                private fun formatDuration(transTime: Long): String {
                    var endTime = ""
                    // Integer division truncates to whole seconds, e.g. 3,725,999 ms becomes 3725
                    // s, then 1 h, 2 min and 5 s.
                    val totalSeconds = transTime.toInt() / 1000
                    val hours = totalSeconds / 3600
                    val minutes = (totalSeconds % 3600) / 60
                    val seconds = totalSeconds % 60
                    // The hours field appears only when it is above zero, e.g. 125 s gives only
                    // minutes 2 and seconds 5. Any field below 10 gets the decrypted prefix put in
                    // front.
                    endTime = if (hours > 0) {
                        "${if (hours < 10) StringDecryptor.decrypt("") + hours else "$hours"}:" +
                                "${if (minutes < 10) StringDecryptor.decrypt("") + minutes else "$minutes"}:" +
                                if (seconds < 10) StringDecryptor.decrypt("") + seconds else "$seconds"
                    } else {
                        "${if (minutes < 10) StringDecryptor.decrypt("") + minutes else "$minutes"}:" +
                                if (seconds < 10) StringDecryptor.decrypt("") + seconds else "$seconds"
                    }
                    return endTime
                }
            }

        binding.rvAlbum.apply {
            // Four columns, matched by the span count of 4 in the decoration, with spacing from
            // the 4, 6 and 12 dp dimensions.
            layoutManager = GridLayoutManager(this@AlbumActivity, 4)
            addItemDecoration(
                GridSpaceDecoration(
                    4,
                    context.resources.getDimension(R.dimen.base_dp_4).toInt(),
                    context.resources.getDimension(R.dimen.base_dp_6).toInt(),
                    context.resources.getDimension(R.dimen.base_dp_12).toInt()
                )
            )
            adapter = this@AlbumActivity.adapter
        }

        // Tapping a cell outside its select icon opens that record's preview, whether or not it is
        // selected.
        adapter.setOnItemClickListener { _, _, position ->
            showVideoPreview(adapter.data[position])
        }
    }

    /**
     * Shows the preview for bean. The album layout goes INVISIBLE rather than GONE, so it keeps
     * its layout and scroll position. The listeners are bound again on each call, so they always
     * capture the bean now shown.
     */
    private fun showVideoPreview(bean: WallPaperSourceBean.RecordsBean) {
        previewBean = bean
        // Keeps an existing player; after a back, a pause or the first open it is null, and a new
        // one is built.
        if (videoView == null) {
            videoView = VideoPlayView(this@AlbumActivity)
        }
        binding.layoutPreview.visibility = View.VISIBLE
        binding.layoutAlbum.visibility = View.INVISIBLE
        binding.tvPreviewTitle.text = bean.title
        updateSelectIcon(bean.isSelected)

        // Closing the preview releases the player and drops it, so the next preview creates a new
        // one.
        binding.ivPreviewBack.setOnClickListener {
            binding.layoutPreview.visibility = View.GONE
            binding.layoutAlbum.visibility = View.VISIBLE
            videoView?.release()
            videoView = null
        }

        // Toggles selection with the same single-selection rule as the grid icon, then restyles
        // the preview, the confirm buttons and the grid.
        binding.ivPreviewSelect.setOnClickListener {
            val selected = bean.isSelected
            selectedBean?.isSelected = false
            bean.isSelected = !selected
            selectedBean = if (bean.isSelected) {
                bean
            } else {
                null
            }
            updateSelectIcon(bean.isSelected)
            updateConfirmButton(selectedBean?.isSelected == true)
            adapter.notifyDataSetChanged()
        }

        // The preview's action button shares the confirm logic with the grid screen's action
        // button.
        binding.tvPreviewAction.setOnClickListener(clickListener)

        loadPreview(bean)
    }

    /**
     * Images load the full sourceUrl into the image view. Videos show the cover from
     * sourceUrlSmall until the player starts rendering or stops buffering. The player block after
     * that is not gated on mediaType.
     */
    fun loadPreview(bean: WallPaperSourceBean.RecordsBean) {
        if (mediaType == 2) {
            binding.ivImagePreview.visibility = View.VISIBLE
            binding.layoutVideo.visibility = View.GONE
            ImageLoader.with(this@AlbumActivity)
                .load(bean.sourceUrl)
                .placeholder(R.drawable.bg_detail_loading)
                .error(R.drawable.bg_detail_loading)
                .into(binding.ivImagePreview)
        } else {
            binding.layoutVideo.visibility = View.VISIBLE
            binding.ivImagePreview.visibility = View.GONE
            binding.ivVideoCover.visibility = View.VISIBLE
            ImageLoader.with(this@AlbumActivity)
                .load(bean.sourceUrlSmall)
                .placeholder(R.drawable.bg_detail_loading)
                .error(R.drawable.bg_detail_loading)
                .into(binding.ivVideoCover)
        }

        // Maps player events onto the cover and the loading indicator: render start and buffering
        // end hide the cover, info updates and buffering show the indicator, and errors show a
        // toast with the message and code.
        videoView?.apply {
            setOnVideoStateListener(object : VideoPlayView.VideoStateListener {
                override fun onRenderStart(state: Int) {
                    Logger2.logPairInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                    binding.ivVideoCover.visibility = View.GONE
                }

                override fun onInfoUpdate(state: Int) {
                    Logger2.logPairInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                    binding.viewLoading.visibility = View.VISIBLE
                }

                override fun onInfoChange(state: Int) {
                    Logger2.logPairInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                    binding.viewLoading.visibility = View.GONE
                }

                override fun onError(errCode: Int, errMsg: String) {
                    Logger2.logPairInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + errCode)
                    ToastUtil.showToast("$errMsg:$errCode")
                    binding.viewLoading.visibility = View.GONE
                }

                override fun onBufferingStart(state: Int) {
                    binding.viewLoading.visibility = View.VISIBLE
                }

                override fun onBufferingEnd(state: Int) {
                    binding.ivVideoCover.visibility = View.GONE
                    binding.viewLoading.visibility = View.GONE
                }

                override fun onResumed() {
                    Logger2.logPairInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                }

                override fun onPaused() {
                    Logger2.logPairInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                }
            })
            // The container is emptied first so it only ever holds the current player.
            binding.flVideoContainer.removeAllViews()
            binding.flVideoContainer.addView(this)
            // Playback starts only after the player reports that loading is complete.
            setLoadCompleteListener {
                resumeFromButton()
            }
            bindBean(bean, 0)
        }
    }

    /**
     * Shared by tvAction and tvPreviewAction. It checks that a selection exists and is still
     * selected, then either returns the file path (selectMode) or navigates onward with the
     * record.
     */
    private val clickListener = View.OnClickListener {
        // The toast does not stop the handler; with selectedBean null, the let block below is
        // skipped, so nothing else happens.
        if (selectedBean == null) {
            ToastUtils.showShort(StringDecryptor.decrypt(""))
        }
        // From the preview button, a label containing this decrypted string only shows a toast and
        // stops here.
        if (it == binding.tvPreviewAction && binding.tvPreviewAction.text.contains(StringDecryptor.decrypt(""))) {
            ToastUtils.showShort(StringDecryptor.decrypt(""))
            return@OnClickListener
        }
        selectedBean?.let { bean ->
            if (!bean.isSelected) {//未选中
                ToastUtils.showShort(StringDecryptor.decrypt(""))
                return@let
            }
            // In selectMode, sourceUrl is treated as a local file path. A missing file does
            // nothing: no toast, and the screen stays open.
            if (selectMode) {
                //文件大小限制
                val f = File(bean.sourceUrl)
                if (f.exists()) {
                    if (f.length() > maxFileSize) {
                        // The limit is shown in whole megabytes by integer division, e.g.
                        // 15,728,640 bytes is shown as 15. The default Long.MAX_VALUE never
                        // rejects a file.
                        ToastUtils.showShort(StringDecryptor.decrypt("") + maxFileSize / 1024 / 1024 + StringDecryptor.decrypt(""))
                        return@let
                    }
                    // Hands the path to whoever listens on this event key, then closes the screen.
                    LiveBusHub.post(StringDecryptor.decrypt(""), bean.sourceUrl)
                    finish()
                }
            } else {
                // Outside selectMode, opens the decrypted route with mediaType as an int extra and
                // the record as a serializable extra; this screen stays open.
                ARouter.getInstance().build(StringDecryptor.decrypt(""))
                    .withInt(StringDecryptor.decrypt(""), mediaType)
                    .withSerializable(StringDecryptor.decrypt(""), bean)
                    .navigation()
            }

        }
    }

    /**
     * Restyles tvPreview and tvAction for the selected (b true) or unselected state. Where several
     * gates return true, the earlier check in each chain decides, and the chains do not check the
     * gates in the same order.
     */
    private fun updateConfirmButton(b: Boolean) {
        if (b) {
            binding.tvPreview.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
            val textColor = if (VersionGate.allowsVersion110725()) {
                Color.parseColor(StringDecryptor.decrypt(""))
            } else if (VersionGate.allowsVersion110758()) {
                Color.parseColor(StringDecryptor.decrypt(""))
            } else if (VersionGate.allowsVersion110735()) {
                Color.parseColor(StringDecryptor.decrypt(""))
            } else if (VersionGate.allowsVersion110749()) {
                Color.parseColor(StringDecryptor.decrypt(""))
            } else if (VersionGate.allowsVersion110753()) {
                Color.parseColor(StringDecryptor.decrypt(""))
            } else Color.parseColor(StringDecryptor.decrypt(""))
            binding.tvAction.setTextColor(textColor)
            // Under this gate, the tvPreview colour set at the top of this branch is replaced.
            if (VersionGate.allowsVersion110735()) {
                binding.tvPreview.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
            }
            binding.tvAction.text = StringDecryptor.decrypt("")
            if (VersionGate.allowsVersion110758()) {
                binding.tvAction.setBackgroundGradientColor(
                    StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""), StringDecryptor.decrypt("")
                )
            } else if (VersionGate.allowsVersion110735()) {
                binding.tvAction.setBackgroundGradientColor(
                    StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""), StringDecryptor.decrypt("")
                )
            } else if (VersionGate.allowsVersion110749()) {
                binding.tvAction.setBackgroundGradientColor(
                    StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""), StringDecryptor.decrypt("")
                )
            } else if (VersionGate.allowsVersion110753()) {
                binding.tvAction.setBackgroundGradientColor(
                    StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""), StringDecryptor.decrypt("")
                )
            } else {
                binding.tvAction.setBackgroundGradientColor(
                    StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""), StringDecryptor.decrypt("")
                )
            }
        } else {
            // In the unselected state, the text colours follow the first matching gate, and the
            // gradient follows its own chain below.
            if (VersionGate.allowsVersion110735()) {
                binding.tvPreview.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
                binding.tvAction.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
            } else if (VersionGate.allowsVersion110749()) {
                binding.tvPreview.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
                binding.tvAction.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
            } else if (VersionGate.allowsVersion110753()) {
                binding.tvPreview.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
                binding.tvAction.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
            } else {
                binding.tvPreview.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
                binding.tvAction.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
            }
            if (VersionGate.allowsVersion110758()) {
                binding.tvAction.setBackgroundGradientColor(
                    StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""), StringDecryptor.decrypt("")
                )
            } else if (VersionGate.allowsVersion110749()) {
                binding.tvAction.setBackgroundGradientColor(
                    StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""), StringDecryptor.decrypt("")
                )
            } else if (VersionGate.allowsVersion110735()) {
                binding.tvAction.setBackgroundGradientColor(
                    StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""), StringDecryptor.decrypt("")
                )
            } else {
                binding.tvAction.setBackgroundGradientColor(
                    StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""), StringDecryptor.decrypt("")
                )
            }
            binding.tvAction.text = StringDecryptor.decrypt("")
        }
    }

    /**
     * Restyles the preview's select icon and action button for the current record's selection
     * state, using the first matching gate in each chain.
     */
    private fun updateSelectIcon(selected: Boolean) {
        if (selected) {
            if (VersionGate.allowsVersion110758()) {
                binding.tvPreviewAction.setBackgroundGradientColor(
                    StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""), StringDecryptor.decrypt("")
                )
            } else if (VersionGate.allowsVersion110735()) {
                binding.tvPreviewAction.setBackgroundGradientColor(
                    StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""), StringDecryptor.decrypt("")
                )
            } else if (VersionGate.allowsVersion110749()) {
                binding.tvPreviewAction.setBackgroundGradientColor(
                    StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""), StringDecryptor.decrypt("")
                )
            } else if (VersionGate.allowsVersion110753()) {
                binding.tvPreviewAction.setBackgroundGradientColor(
                    StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""), StringDecryptor.decrypt("")
                )
            } else {
                binding.tvPreviewAction.setBackgroundGradientColor(
                    StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""), StringDecryptor.decrypt("")
                )
            }
            val textColor = if (VersionGate.allowsVersion110725()) {
                Color.parseColor(StringDecryptor.decrypt(""))
            } else if (VersionGate.allowsVersion110758()) {
                Color.parseColor(StringDecryptor.decrypt(""))
            } else if (VersionGate.allowsVersion110749()) {
                Color.parseColor(StringDecryptor.decrypt(""))
            } else if (VersionGate.allowsVersion110735()) {
                Color.parseColor(StringDecryptor.decrypt(""))
            } else if (VersionGate.allowsVersion110753()) {
                Color.parseColor(StringDecryptor.decrypt(""))
            } else Color.parseColor(StringDecryptor.decrypt(""))
            binding.tvPreviewAction.setTextColor(textColor)

            // Drawable chosen by the first gate that returns true, otherwise the plain pic
            // drawable.
            val resId = if (VersionGate.allowsVersion110725()) {
                R.drawable.selfmade_preview_sel_110724
            } else if (VersionGate.allowsVersion110758()) {
                R.drawable.selfmade_preview_sel_110726
            } else if (VersionGate.allowsVersion110735()) {
                R.drawable.selfmade_preview_sel_110735
            } else R.drawable.selfmade_pic_sel
            binding.ivPreviewSelect.setImageResource(resId)
            binding.tvPreviewAction.text = StringDecryptor.decrypt("")
        } else {
            // The default unselected text colour; some gate branches below replace it.
            binding.tvPreviewAction.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
            if (VersionGate.allowsVersion110758()) {
                binding.tvPreviewAction.setBackgroundGradientColor(
                    StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""), StringDecryptor.decrypt("")
                )
            } else if (VersionGate.allowsVersion110735()) {
                binding.tvPreviewAction.setBackgroundGradientColor(
                    StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""), StringDecryptor.decrypt("")
                )
                binding.tvPreviewAction.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
            } else if (VersionGate.allowsVersion110749()) {
                binding.tvPreviewAction.setBackgroundGradientColor(
                    StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""), StringDecryptor.decrypt("")
                )
                binding.tvPreviewAction.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
            } else if (VersionGate.allowsVersion110749()) {
                binding.tvPreviewAction.setBackgroundGradientColor(
                    StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""), StringDecryptor.decrypt("")
                )
                binding.tvPreviewAction.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
            } else {
                binding.tvPreviewAction.setBackgroundGradientColor(
                    StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""), StringDecryptor.decrypt("")
                )
            }
            // Unselected drawable chosen by the same gate order as the selected one above.
            val resId = if (VersionGate.allowsVersion110725()) {
                R.drawable.selfmade_preview_unsel_110724
            } else if (VersionGate.allowsVersion110758()) {
                R.drawable.selfmade_preview_unsel_110726
            } else if (VersionGate.allowsVersion110735()) {
                R.drawable.selfmade_preview_unsel_110735
            } else R.drawable.selfmade_preview_unsel
            binding.ivPreviewSelect.setImageResource(resId)
            binding.tvPreviewAction.text = StringDecryptor.decrypt("")
        }
    }

    /**
     * The album title opens a popup listing albumList. Taps are ignored while there are no albums
     * or a popup is already showing.
     */
    private fun setupAlbumTitleClick() {
        binding.tvAlbumName.setOnClickListener {
            if (albumList.isEmpty()) return@setOnClickListener
            if (popupView?.isShowing == true) return@setOnClickListener
            popupView = AlbumPopupView(this, albumList) { position ->
                albumIndex = position
                adapter.setList(albumList[position].value)
                binding.tvAlbumName.text = albumList[position].key
            }.also {
                it.showAsDropDown(binding.rlTitleBar)
            }
        }
    }

    /**
     * The first back press closes an open preview and releases its player; only a back press from
     * the grid leaves the screen.
     */
    override fun onBackPressed() {
        if (binding.layoutPreview.visibility == View.VISIBLE) {
            binding.layoutPreview.visibility = View.GONE
            binding.layoutAlbum.visibility = View.VISIBLE
            videoView?.release()
            videoView = null
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The player is released and dropped on every pause, so none stays alive while the screen is
     * in the background.
     */
    override fun onPause() {
        super.onPause()
        videoView?.release()
        videoView = null
    }

    /**
     * Rebuilds the player and preview for previewBean, but only if the preview layout is still
     * visible, since onPause released the player.
     */
    override fun onResume() {
        super.onResume()
        previewBean?.let {
            if (binding.layoutPreview.visibility == View.VISIBLE) {
                showVideoPreview(it)
            }
        }
    }


}
