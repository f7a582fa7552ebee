/*
 * Shows a four-column grid of local album records loaded through AlbumViewModel. The user can
 * select at most one record, preview it full screen, and then either send its file path back over
 * LiveBusHub or route to the "/fake/localSet" page. ARouter injects the three Autowired fields,
 * and albumType is passed to loadData. An albumType of 2 switches the grid cells and the preview
 * to still-image mode, and any other value shows durations and plays video. The observed album
 * list is a list of named groups, and groupIndex, changed from the group popup, picks the group
 * shown. The preview's VideoPlayView is released on pause and when the preview closes, and
 * onResume rebuilds it from previewRecord.
 */
package com.quavetix.wallpaper.localwp

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.syteza.server.ctseligib.a.R
import com.syteza.server.ctseligib.a.databinding.ActivityAlbumFakeBinding
import com.blankj.utilcode.util.ToastUtils
import com.telravik.tool.base.activity.AbstractActivity
import com.telravik.tool.base.ext.gone
import com.telravik.tool.base.ext.setCornerBackground
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tools.base.ui.GridSpaceDecoration
import com.wk.wallpaper.bean.WallPaperSourceBean
import com.wk.wallpaper.realpage.local.AlbumPopupView
import com.wk.wallpaper.realpage.local.AlbumViewModel
import com.wk.wallpaper.realpage.details.view.VideoPlayView
import java.io.File
import java.util.ArrayList
import kotlin.jvm.JvmField
import unnamed.ActivityHelper
import unnamed.AppPrefsCache
import unnamed.CenterCrop as CenterCropTransformation
import unnamed.DensityUtils2 as DensityUtils
import unnamed.ImageLoader
import unnamed.LiveBusHub
import unnamed.Logger2
import unnamed.RoundedCorners as RoundedCornersTransformation
import unnamed.TransformHelper
import unnamed.ToastUtil
import unnamed.VersionGate

@Route(path = "/fake/album")
class AlbumActivity : AbstractActivity<ActivityAlbumFakeBinding>() {

    /**
     * Set by ARouter injection, which needs JvmField to write the field directly. The value 2
     * selects the image path in the grid and preview, and any other value uses the video path. It
     * is also forwarded to loadData and to the "/fake/localSet" route.
     */
    @Autowired
    @JvmField
    var albumType = 1

    @Autowired
    @JvmField
    var selectFile: Boolean = false

    /**
     * Compared in bytes against File.length(), so the default means no size limit. The toast
     * divides it by 1024 twice, so 5242880 is shown as 5.
     */
    @Autowired
    @JvmField
    var maxFileSize: Long = Long.MAX_VALUE

    private val viewModel: AlbumViewModel by viewModels()
    /**
     * Snapshot of the last emitted album list as group-name-to-records entries. Each emission
     * replaces it, and the group popup reads it.
     */
    private var groups = mutableListOf<Map.Entry<String, ArrayList<WallPaperSourceBean.RecordsBean>>>()
    private lateinit var mAdapter: BaseQuickAdapter<WallPaperSourceBean.RecordsBean, BaseViewHolder>

    /**
     * The one bean whose isSelected is true, or null. Every toggle first clears the previous
     * bean's flag, so at most one bean is flagged at a time.
     */
    private var selectedRecord: WallPaperSourceBean.RecordsBean? = null
    /**
     * Remembered so that onResume can rebuild the player for the same record after onPause
     * released it.
     */
    private var previewRecord: WallPaperSourceBean.RecordsBean? = null
    private var videoView: VideoPlayView? = null
    private var popupView: AlbumPopupView? = null
    /**
     * Group the observer last filled the adapter for. When it differs from groupIndex, the next
     * emission replaces the list instead of appending to it.
     */
    private var lastGroupIndex = 0
    private var groupIndex = 0


    override fun inflateBinding(inflater: LayoutInflater): ActivityAlbumFakeBinding {
        return ActivityAlbumFakeBinding.inflate(inflater)
    }

    override fun observeViewModel() {
        // Append example: the adapter shows 40 records and the current group now holds 60, so
        // subList(40, 60) adds the 20 new ones. This expects the group to have at least as many
        // records as the adapter already shows.
        viewModel.albums.observe(this) { list ->
            if (groupIndex != lastGroupIndex) {
                // 切换了分组：整体替换列表
                if (list.size > groupIndex) {
                    binding.tvGroupName.text = list[groupIndex].key
                    mAdapter.setList(list[groupIndex].value)
                }
                groups.clear()
                groups.addAll(list)
                lastGroupIndex = groupIndex
            } else {
                // 同一分组：只追加尚未显示的记录
                if (list.size > groupIndex) {
                    val allList = list[groupIndex].value
                    val subList = allList.subList(mAdapter.data.size, allList.size)
                    mAdapter.addData(subList)
                }
                groups.clear()
                groups.addAll(list)
            }
            // The loading view is hidden after any emission, even when the chosen group was
            // missing.
            binding.loadingView.gone()
        }
        // Called after the observer is registered, so the first result is delivered to it.
        viewModel.loadData(albumType)
    }

    override fun initView() {
        ActivityHelper.setStatusBarStyle(this, false)

        // Swaps both back icons only when both conditions hold.
        if (!VersionGate.isVersion110712() && AppPrefsCache.isFlagCached()) {
            binding.ivBack.setImageResource(R.drawable.ic_sys_back_nature)
            binding.ivPreviewBack.setImageResource(R.drawable.ic_sys_back_nature)
        }
        // Routed through onBackPressed so the arrow closes an open preview before it closes the
        // activity.
        binding.ivBack.setOnClickListener { onBackPressed() }
        setupRecyclerView()
        initPopup()
        // Uses the same listener as the preview's tvUpload button. The tvUpload-specific check is
        // skipped for this view.
        binding.tvSelect.setOnClickListener(clickListener)  //下一步
        binding.tvPreview.setOnClickListener {
            if (selectedRecord == null) {
                ToastUtils.showShort("请选择素材")
            } else {
                showPreview(selectedRecord!!)
            }
        }
        // Starts in the unselected style, because no record is selected on entry.
        updateSelectButton(false)
    }

    /**
     * Back first closes the preview and frees the player. The activity finishes only when the
     * preview is already hidden.
     */
    override fun onBackPressed() {
        if (binding.clPreview.visibility == View.VISIBLE) {
            binding.clPreview.visibility = View.GONE
            binding.clList.visibility = View.VISIBLE
            videoView?.release()
            videoView = null
        } else {
            super.onBackPressed()
        }
    }

    override fun onPause() {
        super.onPause()
        // Frees the player whenever the activity leaves the foreground, and onResume recreates it.
        videoView?.release()
        videoView = null
    }

    override fun onResume() {
        super.onResume()
        // Recreates the player released in onPause and restarts playback of the previewed record.
        if (previewRecord != null && binding.clPreview.visibility == View.VISIBLE) {
            showPreview(previewRecord!!)
        }
    }

    /**
     * Handles both "next" buttons. tvUpload is rejected while it shows its unselected label. After
     * that, a selected bean either goes through the file checks in file-select mode or is sent,
     * with albumType, as a Serializable to the "/fake/localSet" route. If the file does not exist,
     * nothing happens.
     */
    private var clickListener= View.OnClickListener {

        if (selectedRecord == null) {
            ToastUtils.showShort("请选择素材")
        }
        if(it==binding.tvUpload){
            if(binding.tvUpload.text.contains("请选择照片")){
                ToastUtils.showShort("请选择素材")
                return@OnClickListener
            }
        }
        val bean = selectedRecord
        if (bean != null) {
            if (bean.isSelected) {
                if (selectFile) {
                    // 文件选择模式：发送路径并结束
                    val file = File(bean.sourceUrl)
                    if (file.exists()) {
                        if (file.length() > maxFileSize) {
                            ToastUtils.showShort("图片超过" + maxFileSize / 1024 / 1024 + "M无法上传")
                        } else {
                            // Posts under the key "filePath" for whoever listens on the bus, then
                            // closes the picker.
                            LiveBusHub.postString("filePath", bean.sourceUrl)
                            finish()
                        }
                    }
                } else {
                    ARouter.getInstance().build("/fake/localSet")
                        .withInt("albumType", albumType)
                        .withSerializable("entity", bean)
                        .navigation()
                }
            } else {
                ToastUtils.showShort("请选择素材")
            }
        }

    }

    /**
     * Every call rebinds the preview listeners to the given bean. The list is made INVISIBLE
     * rather than GONE, so it keeps its layout while hidden. An existing player is reused and is
     * only created if none exists.
     */
    private fun showPreview(bean: WallPaperSourceBean.RecordsBean) {
        previewRecord = bean
        if (videoView == null) {
            videoView = VideoPlayView(this)
        }

        binding.clPreview.visibility = View.VISIBLE
        binding.clList.visibility = View.INVISIBLE
        binding.tvPreviewTitle.text = bean.title

        updateUploadButton(bean.isSelected)

        binding.ivPreviewBack.setOnClickListener {
            binding.clPreview.visibility = View.GONE
            binding.clList.visibility = View.VISIBLE
            videoView?.release()
            videoView = null
        }

        // Toggles the previewed bean the same way a grid checkmark does. It also refreshes both
        // buttons and the grid, so the checkmark there stays in sync.
        binding.ivPreviewSelect.setOnClickListener {
            val selected = bean.isSelected
            selectedRecord?.isSelected = false
            bean.isSelected = !selected
            selectedRecord = if (bean.isSelected) bean else null
            updateUploadButton(bean.isSelected)
            updateSelectButton(selectedRecord?.isSelected == true)
            mAdapter.notifyDataSetChanged()
        }
        binding.tvUpload.setOnClickListener(clickListener)  //下一步
        renderPreview(bean)
    }

    /**
     * Besides styling the preview button, this sets the label that clickListener checks: the
     * "请选择照片" text blocks the upload.
     */
    private fun updateUploadButton(isSelected: Boolean) {
        if (isSelected) {
            binding.tvUpload.setCornerBackground("#DA50F2", "16", "16", "16", "16")
            binding.tvUpload.setTextColor(Color.parseColor("#ffffff"))
            binding.ivPreviewSelect.setImageResource(R.drawable.selfmade_pic_sel)
            binding.tvUpload.text = "下一步"
        } else {
            binding.tvUpload.setTextColor(Color.parseColor("#000000"))
            binding.tvUpload.setCornerBackground("#DA50F2", "16", "16", "16", "16")
            binding.ivPreviewSelect.setImageResource(R.drawable.fake_selfmade_preview_unsel)
            binding.tvUpload.text = "请选择照片"
        }
    }

    /**
     * Changes only the colours and text of the list-screen buttons. clickListener does not read
     * tvSelect's label.
     */
    private fun updateSelectButton(hasSelection: Boolean) {
        if (hasSelection) {
            binding.tvPreview.setTextColor(Color.parseColor("#000000"))

            binding.tvSelect.setTextColor(Color.parseColor("#ffffff"))  //下一步
            binding.tvSelect.text = "下一步"
            binding.tvSelect.setCornerBackground("#DA50F2", "16", "16", "16", "16")  //下一步

        } else {
            binding.tvPreview.setTextColor(Color.parseColor("#4d000000"))

            binding.tvSelect.setTextColor(Color.parseColor("#000000"))  //下一步
            binding.tvSelect.setCornerBackground("#DBE0EA", "16", "16", "16", "16")  //下一步
            binding.tvSelect.text = "请选择照片"
        }
    }

    /**
     * Taps are ignored before the first emission and while the popup is open. The callback fills
     * the adapter directly from groups without touching lastGroupIndex, so the next emission
     * counts as a group switch and replaces the list.
     */
    private fun initPopup() {
        binding.tvGroupName.setOnClickListener {
            if (groups.isEmpty()) return@setOnClickListener
            if (popupView?.isShowing == true) return@setOnClickListener
            popupView = AlbumPopupView(this, groups) {
                groupIndex = it
                mAdapter.setList(groups[it].value)
                binding.tvGroupName.text = groups[it].key
            }
            popupView?.showAsDropDown(binding.rlToolbar)
        }
    }

    private fun setupRecyclerView() {
        // Binds one grid cell from a record: duration label, selection icon and rounded thumbnail.
        mAdapter = object : BaseQuickAdapter<WallPaperSourceBean.RecordsBean, BaseViewHolder>(R.layout.adapter_lazy_location) {
            override fun convert(holder: BaseViewHolder, item: WallPaperSourceBean.RecordsBean) {
                // Image albums hide the duration box entirely.
                if (albumType == 2) {
                    holder.setGone(R.id.ll_video_duration, true)
                } else {
                    holder.setText(R.id.tv_duration, formatDuration(item.duration))
                }
                holder.setImageResource(R.id.iv_select, if (item.isSelected) R.drawable.fake_selfmade_pic_sel else R.drawable.selfmade_pic_unsel)
                // Tapping the checkmark toggles selection, while tapping the rest of the cell
                // opens the preview. The bounds check skips holders whose adapterPosition is -1 or
                // out of range.
                holder.getView<View>(R.id.iv_select).setOnClickListener {
                    if (holder.adapterPosition >= 0 && holder.adapterPosition < mAdapter.data.size) {
                        val bean = mAdapter.data[holder.adapterPosition]
                        val newState = !bean.isSelected
                        selectedRecord?.isSelected = false
                        bean.isSelected = newState
                        selectedRecord = if (newState) bean else null
                        mAdapter.notifyDataSetChanged()
                        updateSelectButton(selectedRecord?.isSelected == true)
                    }
                }
                // The thumbnail uses the small URL, center-cropped with 16dp rounded corners, and
                // falls back to the launcher icon on error.
                ImageLoader.with(this@AlbumActivity).load(item.sourceUrlSmall).error(com.syteza.server.ctseligib.a.R.mipmap.ic_launcher)
                    .applyOptions(TransformHelper().transform(CenterCropTransformation(), RoundedCornersTransformation(DensityUtils.dpToPx(16f))))
                    .into(holder.getView<android.widget.ImageView>(R.id.iv_item_img))
            }

            // Splits milliseconds into zero-padded fields. For example, 3725000 ms is 3725 s, or 1
            // h 2 min 5 s, giving "01:02:05". 65000 ms has no hours and gives "01:05". Hours are
            // not capped at two digits.
            private fun formatDuration(ms: Long): String {
                val seconds = ms.toInt() / 1000
                val hours = seconds / 3600
                val minutes = (seconds % 3600) / 60
                val remainingSeconds = seconds % 60
                return if (hours > 0) {
                    "${if (hours < 10) "0$hours" else "$hours"}:${if (minutes < 10) "0$minutes" else "$minutes"}:${if (remainingSeconds < 10) "0$remainingSeconds" else "$remainingSeconds"}"
                } else {
                    "${if (minutes < 10) "0$minutes" else "$minutes"}:${if (remainingSeconds < 10) "0$remainingSeconds" else "$remainingSeconds"}"
                }
            }
        }

        // The decoration is given the same span count of 4 as the layout manager.
        binding.rvAlbum.layoutManager = GridLayoutManager(this, 4)
        binding.rvAlbum.addItemDecoration(GridSpaceDecoration(4,
            binding.rvAlbum.context.resources.getDimension(R.dimen.base_dp_4).toInt(),
            binding.rvAlbum.context.resources.getDimension(R.dimen.base_dp_6).toInt(),
            binding.rvAlbum.context.resources.getDimension(R.dimen.base_dp_12).toInt()))
        binding.rvAlbum.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position ->
            val bean = mAdapter.data[position]
            showPreview(bean)
        }
    }

    /**
     * Image albums show the full sourceUrl image. Video albums show the small-URL cover until
     * playback renders. The player setup runs only when showPreview has created a VideoPlayView.
     */
    fun renderPreview(entity: WallPaperSourceBean.RecordsBean) {
        if (albumType == 2) {
            binding.ivPreviewImage.visibility = android.view.View.VISIBLE
            binding.clVideo.visibility = android.view.View.GONE
            ImageLoader.with(this)
                .load(entity.sourceUrl)
                .placeholder(R.drawable.bg_detail_loading)
                .error(R.drawable.bg_detail_loading)
                .into(binding.ivPreviewImage)
                 } else {
            binding.clVideo.visibility = android.view.View.VISIBLE
            binding.ivPreviewImage.visibility = android.view.View.GONE
            binding.ivVideoCover.visibility = android.view.View.VISIBLE
            ImageLoader.with(this@AlbumActivity)
                .load(entity.sourceUrlSmall)
                .placeholder(R.drawable.bg_detail_loading)
                .error(R.drawable.bg_detail_loading)
                .into(binding.ivVideoCover)
        }
        videoView?.let {
            // The loading spinner appears on open and on buffering, and is hidden on decode start,
            // play start and error. The cover is hidden once rendering or playback starts.
            it.setOnVideoStateListener(object : VideoPlayView.OnVideoStateListener() {
                override fun onOpenInput(errorCode: Int) {
                    Logger2.logPairInfo("xyz","onOpenInput")
                    binding.videoLoading.visibility = View.VISIBLE
                }

                override fun onVideoDecodeStart(errorCode: Int) {
                    Logger2.logPairInfo("xyz","onVideoDecodeStart")
                    binding.videoLoading.visibility = View.GONE
                }

                override fun onRenderingStart(errorCode: Int) {
                    Logger2.logPairInfo("xyz","onRenderingStart")
                    binding.ivVideoCover.visibility = View.GONE
                }

                override fun onBufferingStart(errorCode: Int) {
                    binding.videoLoading.visibility = View.VISIBLE
                }

                override fun onUserResume() {
                    Logger2.logPairInfo("xyz","onUserResume")
                }

                override fun onUserPause() {
                    Logger2.logPairInfo("xyz","onUserPause")
                }

                override fun onPlayStart(errorCode: Int) {
                    binding.ivVideoCover.visibility = View.GONE
                    binding.videoLoading.visibility = View.GONE
                }

                override fun onError(errCode: Int, errMsg: String) {
                    Logger2.logPairInfo("xyz","onError : code = $errCode")
                    ToastUtil.show("$errMsg:$errCode")
                    binding.videoLoading.visibility = View.GONE
                }
            })
            // The container is cleared first because the same VideoPlayView may already be
            // attached there. Adding a view that still has a parent throws on Android.
            binding.viewVideoItemVideoParent.removeAllViews()
            binding.viewVideoItemVideoParent.addView(it)
            // Playback starts only when loading completes, through the same resume call a play
            // button would use.
            it.setLoadCompleteListener {
                it.resumeFromButton()
            }
            it.bindBean(entity, 0)
        }
    }
}
