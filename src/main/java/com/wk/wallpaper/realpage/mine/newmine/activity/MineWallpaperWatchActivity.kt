/*
 * Shows wallpaper lists split into two or three tabs, with each page a
 * MineWallpaperWatchListFragment paged by ViewPager2. initView reads the title extra and chooses
 * the tab keys from that title and several version checks. It then binds the clicks and calls
 * setupTabs, which creates one fragment for each recognized key, so tabTypes must be final before
 * it runs. Tab taps and page swipes both go through updateTabStyles, which highlights the selected
 * tab and toggles the empty layout. A live-bus integer of 1 also shows that layout, and start
 * opens the screen with the title as an extra.
 */
package com.wk.wallpaper.realpage.mine.newmine.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.telravik.tool.base.activity.AbstractActivity
import com.wk.wallpaper.R
import com.wk.wallpaper.databinding.ActivityCommonWallpaperWatchBinding
import com.wk.wallpaper.realpage.mine.LazyCommonViewPageFrgAdapter
import com.wk.wallpaper.realpage.mine.newmine.MineWallpaperWatchListFragment
import unnamed.ActivityHelper
import unnamed.AppPrefsCache
import unnamed.LiveBusHub
import unnamed.StringDecryptor
import unnamed.VersionGate

@Route(path = "/wallpaper/CommonWallpaperWatchActivity")
open class MineWallpaperWatchActivity : AbstractActivity<ActivityCommonWallpaperWatchBinding>() {

    /**
     * Read from the launch intent in initView; it picks the tab set and is passed to every page
     * fragment.
     */
    private var title: String = ""

    /**
     * Two default keys, kept when the title matches none of the cases in initView.
     */
    var tabTypes: Array<String> = arrayOf(
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt("")
    )
    /**
     * Filled in setupTabs in tabTypes order; updateTabStyles indexes it by page position.
     */
    val fragments = ArrayList<MineWallpaperWatchListFragment>()


    override fun inflateBinding(inflater: LayoutInflater): ActivityCommonWallpaperWatchBinding {
        return ActivityCommonWallpaperWatchBinding.inflate(inflater)
    }

    override fun initView() {
        ActivityHelper.setLightStatusBar(this, false)
        binding.emptyImage.setImageResource(R.drawable.icon_lazy_list_empty)
        binding.emptyText.text = StringDecryptor.decrypt(
            if (VersionGate.allowsVersion110716()) "" else ""
        )
        // toString() turns a missing extra into the text "null" rather than a null value, and that
        // text is also shown as the heading.
        title = intent.getStringExtra(StringDecryptor.decrypt("")).toString()

        when (title) {

            StringDecryptor.decrypt("") -> {
                // Two tabs only when the cached flag is set and every listed version check returns
                // false; any other combination gives three tabs.
                if (AppPrefsCache.isFlagCached() && !VersionGate.isVersion110712() &&
                    !VersionGate.isVersion110746() && !VersionGate.isVersion110725() &&
                    !VersionGate.isVersion110716() && !VersionGate.allowsVersion110736()
                ) {
                    tabTypes = arrayOf(
                        StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt("")
                    )
                    // With only two keys the third tab button is hidden, so only the first two
                    // buttons are offered.
                    binding.thirdTab.visibility = View.GONE
                } else {
                    tabTypes = arrayOf(
                        StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt("")
                    )
                    binding.thirdTab.visibility = View.VISIBLE
                }

            }

            // Either of these two titles also gets two tabs with the third button hidden.
            StringDecryptor.decrypt(""), StringDecryptor.decrypt("") -> {
                tabTypes = arrayOf(
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt("")
                )
                binding.thirdTab.visibility = View.GONE
            }

        }

        binding.titleText.text = title

        bindClickListeners()
        // Runs last so that it sees the tabTypes chosen above.
        setupTabs()
    }

    private fun setupTabs() {
        // A key that matches no branch adds no fragment, so the page count can be lower than
        // tabTypes.size.
        for (type in tabTypes) {
            when (type) {
                // Each branch both adds a page and labels one fixed tab button; the label does not
                // depend on where the page lands in fragments.
                StringDecryptor.decrypt("") -> {
                    fragments.add(MineWallpaperWatchListFragment.newInstance(title, 2, 2))
                    binding.secondTabText.text = StringDecryptor.decrypt("")
                }

                StringDecryptor.decrypt("") -> {
                    fragments.add(MineWallpaperWatchListFragment.newInstance(title, 1, 2))
                    binding.firstTabText.text = StringDecryptor.decrypt("")
                }

                StringDecryptor.decrypt("") -> {
                    fragments.add(MineWallpaperWatchListFragment.newInstance(title, 10, 2))
                    binding.thirdTabText.text = StringDecryptor.decrypt("")

                }
            }
        }
        // The adapter keeps a reference to this same list, so every page must be added before this
        // point.
        val pageFrAdapter = LazyCommonViewPageFrgAdapter(this, fragments)
        binding.viewPager.adapter = pageFrAdapter
        binding.viewPager.currentItem = 0
        // The page callback is registered only after this, so the initial page is styled here by
        // hand.
        updateTabStyles(0)
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            // Swipes reach updateTabStyles here; taps call it in their click handler and again
            // here once the page actually changes.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updateTabStyles(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }
        })
    }

    private fun bindClickListeners() {
        binding.backButton.setOnClickListener {
            finish()
        }
        // Tab buttons map to the fixed pager positions 0, 1 and 2.
        binding.firstTab.setOnClickListener {
            binding.viewPager.currentItem = 0
            updateTabStyles(0)
        }

        binding.secondTab.setOnClickListener {
            binding.viewPager.currentItem = 1
            updateTabStyles(1)
        }

        binding.thirdTab.setOnClickListener {
            binding.viewPager.currentItem = 2
            updateTabStyles(2)
        }
    }

    /**
     * Uses position directly as an index into fragments; a null from hasData leaves the empty
     * layout as it is.
     */
    open fun updateTabStyles(position: Int) {
        // Show the empty layout when the selected page reports no data
        fragments[position].hasData()?.let { setLayoutVisible(!it) }

        // The selected tab gets radiu_12_ff000000 and the other two get radius_12_ffffffff; text
        // colors are parsed from decrypted strings on each call, and a position outside 0 to 2
        // changes no styles.
        when (position) {
            0 -> {
                binding.firstTab.setBackgroundResource(R.drawable.radiu_12_ff000000)
                binding.secondTab.setBackgroundResource(R.drawable.radius_12_ffffffff)
                binding.thirdTab.setBackgroundResource(R.drawable.radius_12_ffffffff)

                binding.firstTabText.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
                binding.secondTabText.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
                binding.thirdTabText.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
            }

            1 -> {
                binding.firstTab.setBackgroundResource(R.drawable.radius_12_ffffffff)
                binding.secondTab.setBackgroundResource(R.drawable.radiu_12_ff000000)
                binding.thirdTab.setBackgroundResource(R.drawable.radius_12_ffffffff)

                binding.firstTabText.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
                binding.secondTabText.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
                binding.thirdTabText.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
            }

            2 -> {
                binding.firstTab.setBackgroundResource(R.drawable.radius_12_ffffffff)
                binding.secondTab.setBackgroundResource(R.drawable.radius_12_ffffffff)
                binding.thirdTab.setBackgroundResource(R.drawable.radiu_12_ff000000)

                binding.firstTabText.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
                binding.secondTabText.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
                binding.thirdTabText.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
            }
        }
    }

    override fun initListener() {
        // Bound to this activity's lifecycle; a value of 1 shows the empty layout and any other
        // value hides it, still subject to the version check in setLayoutVisible.
        LiveBusHub.observeInteger(StringDecryptor.decrypt(""), this@MineWallpaperWatchActivity) {
            setLayoutVisible(it == 1)
        }
    }

    fun setLayoutVisible(visible: Boolean) {
        // When this version check passes, the empty layout stays hidden whatever is requested.
        if (VersionGate.allowsVersion110725()) {
            binding?.emptyLayout?.visibility = View.GONE
        } else if (visible) {
            binding?.emptyLayout?.visibility = View.VISIBLE
        } else {
            binding?.emptyLayout?.visibility = View.GONE
        }
    }


    companion object Launcher {

        /**
         * The title passed here is the one initView reads back to choose the tabs and heading.
         */
        fun start(context: Context, title: String) {
            val intent = Intent(context, MineWallpaperWatchActivity::class.java)
            intent.putExtra(StringDecryptor.decrypt(""), title)
            context.startActivity(intent)
        }
    }
}
