/*
 * Shows a wallpaper list for one category, hosted in a ChosenWallPaperListFragment, under a header
 * with a back button, title and today's date. initView reads type, categoryId and categoryName
 * from the intent, passes them to the fragment and registers a callback. That callback fills the
 * header through bindBeanInfo whenever the fragment delivers data. The backToMain flag decides
 * whether leaving the screen also opens another route. viewCache is filled lazily by getCachedView
 * and emptied by clearViewCache.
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
import com.wk.wallpaper.databinding.ActivityChosenNewDetailTabletopBinding
import com.wk.wallpaper.realpage.chosen.fragment.ChosenWallPaperListFragment
import com.wk.wallpaper.realpage.chosen.vm.ChosenDetailViewModel
import java.util.Calendar
import unnamed.ActivityHelper
import unnamed.StringDecryptor

@Route(path = "/wallpaper/chosenNewDetailTableTop")
class ChosenNewDetailTableTopActivity :
    AbstractActivity<ActivityChosenNewDetailTabletopBinding>() {
    @JvmField
    @Autowired(name = "backToMain")
    var backToMain = false

    /**
     * Maps view ids to views found by getCachedView, so each id is looked up at most once until
     * clearViewCache runs.
     */
    private val viewCache = mutableMapOf<Int, View>()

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
    override fun inflateBinding(inflater: LayoutInflater): ActivityChosenNewDetailTabletopBinding {
        return ActivityChosenNewDetailTabletopBinding.inflate(inflater)
    }

    override fun initView() {
        ActivityHelper.setStatusBarStyle(this, true)
        // These reads replace the autowired values, with -1 as the default for both ints.
        type = intent.getIntExtra(StringDecryptor.decrypt(""), -1)
        categoryId = intent.getIntExtra(StringDecryptor.decrypt(""), -1)
        categoryName = intent.getStringExtra(StringDecryptor.decrypt("")).toString()
        with(binding) {
            ivBack.setOnClickListener {
                onBackPressed()
            }
        }

        val fragment =
            ChosenWallPaperListFragment.newInstance(StringDecryptor.decrypt(""), type, categoryId, categoryName)
        // Only the first item of each delivered list is shown in the header.
        fragment.setDataCallback {
            bindBeanInfo(it.get(0))
        }
        // commitAllowingStateLoss commits even after state has been saved; the transaction may be
        // lost on restore instead of throwing.
        supportFragmentManager.beginTransaction().replace(R.id.fl_content, fragment)
            .commitAllowingStateLoss()
    }
    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * If findViewById finds nothing, the non-local return gives null and nothing is stored, so a
     * later call searches again.
     */
    fun getCachedView(viewId: Int): View? {
        return viewCache.getOrPut(viewId) {
            findViewById<View>(viewId) ?: return null
        }
    }


    fun bindBeanInfo(bean: WallPaperSourceBean.InfoListItemBean) {
        val calendar: Calendar = Calendar.getInstance()
        // Calendar.MONTH counts from zero, so January (0) is shown as 1.
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        with(binding) {
            tvTitle.text = bean.title
            tvMonth.text = StringDecryptor.decrypt("") + month
            // Days 10 to 31 show as plain digits, e.g. "15". Days 1 to 9 get a fixed prefix before
            // the digit, e.g. 7 becomes that prefix followed by "7".
            if (day >= 10) {
                tvDay.text = day.toString()
            } else {
                tvDay.text = StringDecryptor.decrypt("") + day
            }
        }

    }

    override fun onBackPressed() {
        // The extra route is opened before super.onBackPressed, so it starts while this screen is
        // finishing.
        if (backToMain) {
            ARouter.getInstance().build(StringDecryptor.decrypt("")).navigation()
        }
        super.onBackPressed()
    }

    @SuppressLint("")
    override fun initData() {
    }
}
