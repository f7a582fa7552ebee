/*
 * Shows a chosen wallpaper list under a header with a title and the date. Routed extras pick the
 * category, and initViews builds a ChosenWallPaperListFragment for fl_content. The fragment's data
 * callback then fills the header through bindInfo. When backToMain was passed, going back first
 * opens another route and then closes this screen as usual.
 */
package com.wk.wallpaper.realpage.chosen.activity

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.telravik.tool.base.activity.AbstractActivity
import com.wk.wallpaper.R
import com.wk.wallpaper.bean.WallPaperSourceBean
import com.wk.wallpaper.databinding.ActivityChosenNewDetailBinding
import com.wk.wallpaper.realpage.chosen.fragment.ChosenWallPaperListFragment
import com.wk.wallpaper.realpage.chosen.vm.ChosenDetailViewModel
import java.util.Calendar
import kotlin.jvm.JvmField
import unnamed.ActivityHelper
import unnamed.StringDecryptor
import unnamed.VersionGate

@Route(path = "/wallpaper/chosenNewDetail")
class ChosenNewDetailActivity : AbstractActivity<ActivityChosenNewDetailBinding>() {
    /**
     * Only read in onBackPressed; when true, leaving this screen also opens the route built there.
     */
    @JvmField
    @Autowired(name = "backToMain")
    var backToMain = false

    @JvmField
    @Autowired(name = "type")
    var type = -1


    @JvmField
    @Autowired(name = "categoryName")
    var categoryName = ""


    @JvmField
    @Autowired(name = "categoryId")
    var categoryId = 1

    private val viewModel by viewModels<ChosenDetailViewModel>()

    override fun inflateBinding(inflater: LayoutInflater): ActivityChosenNewDetailBinding {
        return ActivityChosenNewDetailBinding.inflate(inflater)
    }

    override fun initViews() {
        ActivityHelper.setStatusBarLightMode(this, true)
        val decrypt = StringDecryptor.decrypt("")
        type = intent.getIntExtra(decrypt, -1)
        val decrypt2 = StringDecryptor.decrypt("")
        // As in the collection detail screen, missing extras give -1 for both ints and the text
        // null for the name, replacing the autowired values.
        categoryId = intent.getIntExtra(decrypt2, -1)
        val decrypt3 = StringDecryptor.decrypt("")
        categoryName = intent.getStringExtra(decrypt3).toString()

        with(binding) {
            ivBack.setOnClickListener {
                onBackPressed()
            }
            gatedView.visibility = if (VersionGate.allowsVersion110716()) View.GONE else View.VISIBLE
        }

        val fragment = ChosenWallPaperListFragment.newInstance(
            StringDecryptor.decrypt(""), type, categoryId,
            categoryName
        )

        // show the first item's title and today's date once the list is loaded
        fragment.setDataCallback {
            // Only the first item is used, so the callback expects a non-empty list.
            bindInfo(it[0])
        }
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.fl_content,
                fragment
            ).commitAllowingStateLoss()

    }

    /**
     * Calendar.MONTH is zero-based, hence the +1. On March 5, month is 3 and day is 5, so the day
     * takes the prefixed branch, while a day of 12 is shown as it is.
     */
    fun bindInfo(bean: WallPaperSourceBean.InfoListItemBean) {
        val calendar = Calendar.getInstance()
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        binding.tvTitle.text = bean.title
        binding.tvMonth.text = StringDecryptor.decrypt("") + month
        if (day >= 10)
            binding.tvDay.text = "$day"
        else
            binding.tvDay.text = StringDecryptor.decrypt("") + day
    }


    override fun onBackPressed() {
        if (backToMain) {
            ARouter.getInstance().build(StringDecryptor.decrypt("")).navigation()
        }
        // super runs in both cases, so the activity still finishes after the optional navigation.
        super.onBackPressed()
    }

    @SuppressLint("")
    override fun initListeners() {

    }
}
