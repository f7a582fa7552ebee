/*
 * Shows a screen with two endlessly auto-scrolling horizontal image rows, three thumbnails filled
 * from a fetched wallpaper list, and buttons that lead to an album route or a settings activity.
 * The album button, the gallery button and every banner item each set albumType and then call
 * requestStoragePermission. That method opens the album at once when storage write access is
 * granted, shows a rationale dialog before the first request, and after any earlier request offers
 * the app details settings page instead. The view cache, the records observer and both scroll
 * coroutines are tied to the view lifecycle, so they reset or stop when the view is destroyed.
 */
package com.quavetix.wallpaper.localwp

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.syteza.server.ctseligib.a.R
import com.syteza.server.ctseligib.a.databinding.FragmentLocalWallpaperBinding
import com.blankj.utilcode.util.IntentUtils
import com.blankj.utilcode.util.PermissionUtils
import com.telravik.tool.base.fragment.AbstractFragment
import com.quavetix.wallpaper.dialog.FakeConfirmDialog
import com.wk.wallpaper.realpage.setting.LazySettingActivity
import unnamed.CenterCrop as CenterCropTransform
import unnamed.DisplayUtils
import unnamed.EventTracker
import unnamed.ImageLoader
import unnamed.PermissionHelper2
import unnamed.PermissionRecord
import unnamed.RoundedCorners as RoundCornerTransform
import unnamed.TransformHelper

@Route(path = "/fake/localWP")
class LocalWallpaperFragment : AbstractFragment<FragmentLocalWallpaperBinding>() {

    /**
     * openAlbum reads this value when it builds the route, so each click handler must set it
     * before calling requestStoragePermission; 1 comes from the album button, 2 from the gallery
     * button and banner items.
     */
    private var albumType = 1
    private val viewModel: com.wk.wallpaper.realpage.home.vm.WallPaperCommonViewModel by viewModels()

    private fun bindThumbnails(records: List<com.wk.wallpaper.bean.WallPaperSourceBean.RecordsBean>?) {
        // Fewer than two records leaves all thumbnails untouched; with exactly two records the
        // third view keeps whatever image it already had.
        if (records.isNullOrEmpty() || records.size < 2) return
        loadThumbnail(binding.ivItemImg1, records[0].sourceUrlSmall)
        loadThumbnail(binding.ivItemImg2, records[1].sourceUrlSmall)
        if (records.size > 2) loadThumbnail(binding.ivItemImg3, records[2].sourceUrlSmall)
    }

    /**
     * Each thumbnail is center-cropped and then rounded with a 16dp corner radius converted to
     * pixels, in that order.
     */
    private fun loadThumbnail(imageView: ImageView, url: String) {
        ImageLoader.with(requireContext())
            .load(url)
            .applyOptions(TransformHelper().transforms(CenterCropTransform(), RoundCornerTransform(DisplayUtils.dpToPx(16f)))).into(imageView)
    }

    /**
     * Lookups by view id are memoized; the entries hold views of the current hierarchy, so
     * onDestroyView clears them to avoid returning views from a destroyed hierarchy.
     */
    val cachedViews: MutableMap<Int, View> = LinkedHashMap()

    fun findCachedView(id: Int): View? {
        // On a cache miss the id is searched in the fragment's root view; a null root or an
        // unknown id returns null and caches nothing.
        return cachedViews[id] ?: view?.findViewById<View>(id)?.also {
            cachedViews[id] = it
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    fun clearViewCache() {
        cachedViews.clear()
    }

    override fun createBinding(
        viewLayoutInflater: LayoutInflater,
        parent: ViewGroup?,
    ): FragmentLocalWallpaperBinding {
        // attachToRoot is false because the fragment framework attaches the returned root view
        // itself.
        return FragmentLocalWallpaperBinding.inflate(viewLayoutInflater, parent, false)
    }

    override fun initView() {
        setupRecyclerViews()
        
        binding.btnAlbum.setOnClickListener { 
            albumType = 1
            requestStoragePermission()
        }
        
        binding.btnGallery.setOnClickListener { 
            albumType = 2
            requestStoragePermission()
        }

        binding.btnSetting.setOnClickListener {
            startActivity(Intent(context, LazySettingActivity::class.java))
        }
    }

    override fun initData() {
        // Load the "精选" list; its first images fill the thumbnails
        viewModel.fetchPage(3894, 0, 3, 1, "精选", 1)
        // Each list the view model emits rebinds the thumbnails, and using viewLifecycleOwner
        // stops delivery once the view is destroyed.
        viewModel.records.observe(viewLifecycleOwner) { records -> bindThumbnails(records) }
    }

    private fun setupRecyclerViews() {
        // Both rows scroll horizontally, and because the adapter reports Int.MAX_VALUE items the
        // rows never reach an end.
        binding.rvGalleryTop.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.rvGalleryTop.adapter = BannerAdapter2(listOf(
            R.drawable.fake_galley_1, R.drawable.fake_galley_2, R.drawable.fake_galley_3,
            R.drawable.fake_galley_4
        ))

        binding.rvGalleryBottom.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.rvGalleryBottom.adapter = BannerAdapter2(listOf(
            R.drawable.fake_galley_5, R.drawable.fake_galley_6, R.drawable.fake_galley_7,
            R.drawable.fake_galley_8
        ))

        // Top row: scroll by 3px every 9ms
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            // launchWhenResumed pauses this loop while the fragment is not resumed, and
            // the view's lifecycleScope cancels it on view destroy, so the huge repeat count never runs out in
            // practice.
            repeat(Int.MAX_VALUE) {
                // At 3px every 9ms the top row moves about 333px per second, while the bottom
                // row's 4px moves about 444px per second, so the two rows drift at different
                // speeds.
                binding.rvGalleryTop.scrollBy(3, 0)
                kotlinx.coroutines.delay(9)
            }
        }

        // Bottom row: start after 555ms, then scroll by 4px every 9ms
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            kotlinx.coroutines.delay(555)
            repeat(Int.MAX_VALUE) {
                binding.rvGalleryBottom.scrollBy(4, 0)
                kotlinx.coroutines.delay(9)
            }
        }

    }

    inner class BannerAdapter2(val images: List<Int>) :
        RecyclerView.Adapter<BannerViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.fake_banner_item, parent, false)
            return BannerViewHolder(view)
        }

        override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
            // position % 4 cycles through the four drawables, for example position 9 shows
            // images[1]; this relies on each list holding exactly four images, as both call sites
            // pass.
            holder.rootView.findViewById<ImageView>(R.id.iv_icon).setImageResource(images[position % 4])
            holder.itemView.setOnClickListener {
                albumType = 2
                requestStoragePermission()
            }
        }

        /**
         * Reporting Int.MAX_VALUE items makes the row effectively endless while only a few
         * recycled holders are ever bound.
         */
        override fun getItemCount() = Int.MAX_VALUE
    }

    inner class BannerViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView)

    private fun requestStoragePermission() {
        val permission = ContextCompat.checkSelfPermission(
            requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        /**
         * When write access is already granted the album opens with no dialog at all.
         */
        if (permission == PackageManager.PERMISSION_GRANTED) {
            openAlbum()
            return
        }
        val lastTime = PermissionRecord.getLastRequestTime(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        /**
         * Both the grant and the deny callbacks record a time, so a positive value means the user
         * was asked before and goes straight to the settings dialog; zero or less means never
         * asked, so the rationale dialog runs first.
         */
        if (lastTime > 0) {
            showSettingsDialog()
        } else {
            FakeConfirmDialog(requireActivity(), "存储权限").apply {
                setTitle("该功能需要你允许访问\n照片和视频权限")
                setConfirmText("确定")
                setOnConfirmListener(object : FakeConfirmDialog.ConfirmListener {
                    override fun onConfirm() {
                        EventTracker.track("获取存储权限", "触发获取")
                        // Each outcome records the request before acting, so a later click that
                        // still lacks the permission takes the settings branch.
                        PermissionHelper2.requestStoragePermission(object : PermissionUtils.SimpleCallback {
                            override fun onGranted() {
                                PermissionRecord.record(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                openAlbum()
                                EventTracker.track("获取存储权限", "授权成功")
                            }
                            override fun onDenied() {
                                PermissionRecord.record(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                showSettingsDialog()
                                EventTracker.track("获取存储权限", "授权失败")
                            }
                        })
                    }
                    // Cancelling records nothing, so the next click shows this rationale dialog
                    // again.
                    override fun onCancel() {}
                })
                show()
            }
        }
    }

    private fun openAlbum() {
        ARouter.getInstance().build("/fake/album")
            .withInt("albumType", albumType)
            .navigation()
    }

    private fun showSettingsDialog() {
        FakeConfirmDialog(requireActivity(), "存储权限").apply {
            setCancelText("暂不授权")
            setConfirmText("重新授权")
            setIconRes(R.drawable.fake_icon_permission_2)
            setTitle(android.text.Html.fromHtml("请在<font color=\"#FE3C03\">[设置]</font>的 <br/>应用管理允许\u201c访问相册权限\u201c"))
            setOnConfirmListener(object : FakeConfirmDialog.ConfirmListener {
                override fun onConfirm() {
                    val intent = IntentUtils.getLaunchAppDetailsSettingsIntent(requireActivity().packageName)
                    // The intent opens this app's details page in system settings; it is started
                    // from the activity, so any result goes to the activity's onActivityResult
                    // rather than to this fragment.
                    requireActivity().startActivityForResult(intent, settingsRequestCode)
                }
                override fun onCancel() {}
            })
            show()
        }
    }

    /**
     * This property is declared after its use, but its initializer runs during construction, so it
     * is already set before any dialog can call it.
     */
    private val settingsRequestCode = 666
}
