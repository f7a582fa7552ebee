/*
 * Shows a detail screen for a chosen collection. The route carries type, category and display text
 * as intent extras. initViews copies them into fields and passes them all to a
 * ChosenDetailFragment placed in the fl_content container. The screen has no listeners of its own;
 * all of its content comes from the fragment.
 */
package com.wk.wallpaper.realpage.chosen.activity

import android.view.LayoutInflater
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.telravik.tool.base.activity.AbstractActivity
import com.wk.wallpaper.R
import com.wk.wallpaper.databinding.ActivityChosenDetailBinding
import com.wk.wallpaper.realpage.chosen.fragment.ChosenDetailFragment
import kotlin.jvm.JvmField
import unnamed.ActivityHelper
import unnamed.StringDecryptor

@Route(path = "/wallpaper/collectionDetail")
class ChosenDetailActivity : AbstractActivity<ActivityChosenDetailBinding>() {
    /**
     * These fields are JvmField so the ARouter injector can assign them directly; each value stays
     * only until initViews overwrites it.
     */
    @JvmField
    @Autowired(name = "type")
    var type = -1


    @JvmField
    @Autowired(name = "categoryName")
    var categoryName = ""


    @JvmField
    @Autowired(name = "categoryId")
    var categoryId = 1


    @JvmField
    @Autowired(name = "backGround")
    var background = ""

    @JvmField
    @Autowired(name = "title")
    var title = ""

    @JvmField
    @Autowired(name = "text")
    var text = ""

    override fun inflateBinding(inflater: LayoutInflater): ActivityChosenDetailBinding {
        return ActivityChosenDetailBinding.inflate(inflater)
    }

    override fun initViews() {
        ActivityHelper.setStatusBarLightMode(this, true)
        val decrypt = StringDecryptor.decrypt("")
        type = intent.getIntExtra(decrypt, -1)
        val decrypt2 = StringDecryptor.decrypt("")
        // The fallback here is -1, so a missing extra leaves categoryId at -1 rather than its
        // declared default of 1.
        categoryId = intent.getIntExtra(decrypt2, -1)
        val decrypt3 = StringDecryptor.decrypt("")
        // Calling toString on a null extra yields the text null, so an absent string extra becomes
        // that word rather than an empty string.
        categoryName = intent.getStringExtra(decrypt3).toString()
        val decrypt4 = StringDecryptor.decrypt("")
        background = intent.getStringExtra(decrypt4).toString()
        val decrypt5 = StringDecryptor.decrypt("")
        title = intent.getStringExtra(decrypt5).toString()
        val decrypt6 = StringDecryptor.decrypt("")
        text = intent.getStringExtra(decrypt6).toString()
        val beginTransaction = supportFragmentManager.beginTransaction()
        val fragment = ChosenDetailFragment.newInstance(
            StringDecryptor.decrypt(""),
            type,
            categoryId,
            categoryName,
            background,
            title,
            text
        )
        // commitAllowingStateLoss lets the replace run even after state was saved, but the change
        // may then be lost if that state is restored.
        beginTransaction.replace(
            R.id.fl_content,
            fragment
        ).commitAllowingStateLoss()
    }

    override fun initListeners() {

    }
}
