/*
 * Shows a full-screen page that loads wallpaper categories through LazyHomeViewModel and shows the
 * first category in fl_content using a LazyHomeSecInnerFrg. initViews sets up the screen and then
 * calls loadCategories. loadCategories subscribes to the category LiveData before it asks for type
 * 1 to load. Each non-empty emission replaces the categories list and swaps in a new fragment.
 */
package com.wk.wallpaper.realpage.charge

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.telravik.tool.base.activity.AbstractActivity
import com.wk.wallpaper.R
import com.wk.wallpaper.bean.WallPaperCategoryBean
import com.wk.wallpaper.databinding.ActivityChargeListBinding
import com.wk.wallpaper.realpage.home.LazyHomeSecInnerFrg
import com.wk.wallpaper.realpage.home.vm.LazyHomeViewModel
import unnamed.ActivityHelper
import unnamed.VersionGate

/**
 * 充电列表
 */
@Route(path = "/wallpaper/ChargeListActivity")
class ChargeListActivity : AbstractActivity<ActivityChargeListBinding>() {

    /**
     * Scoped to this activity by viewModels, so the same instance survives configuration changes.
     */
    private val viewModel by viewModels<LazyHomeViewModel>()

    var categories: ArrayList<WallPaperCategoryBean> = ArrayList()

    override fun inflateBinding(inflater: LayoutInflater): ActivityChargeListBinding {
        return ActivityChargeListBinding.inflate(inflater)
    }

    @SuppressLint("")
    override fun onPreInit() {

    }

    override fun initViews() {
        ActivityHelper.setFullScreen(this, true)
        // Hidden when VersionGate.allowsVersion110716() returns true, and shown otherwise.
        binding.versionGatedView.visibility = if (VersionGate.allowsVersion110716()) View.GONE else View.VISIBLE
        binding.btnBack.setOnClickListener { this@ChargeListActivity.finish() }
        loadCategories()
    }

    /**
     * 加载分类数据
     */
    fun loadCategories() {
        // The safe call skips observing when wallPaperCategory is null, but loading below still
        // starts. Null or empty lists are ignored, so the earlier categories and fragment stay.
        viewModel.wallPaperCategory?.observe(this) { wallPaperCategoryBeanList: List<WallPaperCategoryBean>? ->
            if (!wallPaperCategoryBeanList.isNullOrEmpty()) {
                categories.clear()
                categories.addAll(wallPaperCategoryBeanList)
                showContentFragment()
            }
        }
        viewModel.loadWallPaperCategories(1)
    }

    /**
     * 加载内页
     */
    private fun showContentFragment() {
        // Indexing categories[0] holds up because this runs only right after a non-empty list was
        // copied in.
        val contentFragment: LazyHomeSecInnerFrg = LazyHomeSecInnerFrg.newInstance(categories[0].id, 1, 0, categories[0].name, true)
        // commitAllowingStateLoss lets the replace go through even if the emission arrives after
        // state is saved.
        supportFragmentManager.beginTransaction().replace(R.id.fl_content, contentFragment).commitAllowingStateLoss()
    }
}
