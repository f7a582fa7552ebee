/*
 * Builds a settings screen whose look and visible options depend on a chain of VersionGate checks
 * and a cached flag from AppPrefsCache. initView runs once. It records a page view and picks at
 * most one styling branch for the header and action button. It then wires the feedback, privacy,
 * about, cache and log-out rows and fills the cache-size label from CacheManager. Clearing the
 * cache and logging out both go through a NormalDialog, and the work happens in its TaskCallbacks
 * listener. The cache clear runs on a worker thread through ThreadUtil, then hops back to the main
 * thread to rewrite the tv_cache label.
 */
package com.wk.wallpaper.realpage.setting

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.telravik.tool.base.activity.AbstractActivity
import com.telravik.tool.base.ext.applyShapeStyle
import com.noober.background.drawable.DrawableCreator
import com.wk.wallpaper.R
import com.wk.wallpaper.databinding.ActivitySettingRealBinding
import com.wk.wallpaper.realpage.aboutus.AboutusActivity
import com.wk.wallpaper.realpage.dialog.NormalDialog
import unnamed.AccountHelper
import unnamed.ActivityHelper
import unnamed.AppPrefsCache
import unnamed.ChannelReader
import unnamed.CacheManager
import unnamed.DisplayUtils
import unnamed.EventTracker
import unnamed.ImageLoader
import unnamed.Logger2
import unnamed.NumberUtils
import unnamed.StringDecryptor
import unnamed.TaskCallbacks
import unnamed.ThreadUtil
import unnamed.VersionGate
import unnamed.WebPageLauncher2

/**
 * Registered with ARouter under this path, so the screen can be opened by route path as well as by
 * an explicit Intent.
 */
@Route(path = "/wallpaper/setting")
class LazySettingActivity : AbstractActivity<ActivitySettingRealBinding>() {
    /**
     * Sets up every view in one pass, since initData is empty. Later steps can overwrite earlier
     * ones: the channel text, the back icon and the action button style may each be written more
     * than once, and the last write wins.
     */
    override fun initView() {
        ActivityHelper.setStatusBarDark(this, false)
        // Records the page view with EventTracker before any view is changed.
        EventTracker.trackPageView(StringDecryptor.decrypt(""))

        // The lambda forwards to onBackClick, which only finishes this activity.
        _viewBinding.backButton.setOnClickListener { v: View -> this.onBackClick(v) }

        // Both parts must hold: the gate check and a match on the channel that ChannelReader reads
        // for this context.
        if (VersionGate.isVersion110714() && ChannelReader.readChannel(this) == StringDecryptor.decrypt("")
        ) {
            _viewBinding.channelText.text = StringDecryptor.decrypt("")
        }

        // This is a separate if, not an else branch. When both conditions hold, this write
        // replaces the channel text set just above.
        if (VersionGate.allowsVersion110723() || VersionGate.allowsVersion110725()) {
            _viewBinding.channelText.text = StringDecryptor.decrypt("")
        }

        // Uses the same condition under which both dialogs hide their top background image: not
        // isVersion110712 and the flag cached. The nature back icon and the image-less dialogs
        // therefore appear together.
        if (!VersionGate.isVersion110712() && AppPrefsCache.isFlagCached()){
            _viewBinding.backButton.setImageResource(R.drawable.ic_sys_back_nature)
        }

        // Styling of the header and action button depends on the app variant
        if (VersionGate.allowsVersion110758()) {
            // Only the first gate in this else-if chain that returns true is applied. For example,
            // if allowsVersion110758 and allowsVersion110734 both hold, only this branch runs, and
            // the header background is left as the layout set it. applyShapeStyle takes five
            // decrypted string arguments.
            _viewBinding.actionButton.applyShapeStyle(
                StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""))
            _viewBinding.actionButton.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
        } else if (VersionGate.allowsVersion110734()) {
            _viewBinding.headerView.setBackgroundColor(Color.parseColor(StringDecryptor.decrypt("")))
            // Builds a rounded-rectangle drawable from four corner radii parsed by
            // NumberUtils.toFloat, plus a solid fill and a stroke. Most later branches reuse this
            // pattern with fewer or different parts.
            var drawableCreator = DrawableCreator.Builder()
            drawableCreator.setCornersRadius(NumberUtils.toFloat(StringDecryptor.decrypt("")),
                NumberUtils.toFloat(StringDecryptor.decrypt("")),
                NumberUtils.toFloat(StringDecryptor.decrypt("")),
                NumberUtils.toFloat(StringDecryptor.decrypt("")))
                .setSolidColor(Color.parseColor(StringDecryptor.decrypt("")))
                .setStrokeColor(Color.parseColor(StringDecryptor.decrypt("")))
                .setStrokeWidth(NumberUtils.toFloat(StringDecryptor.decrypt("")))
            _viewBinding.actionButton.background = drawableCreator.build()

            _viewBinding.actionButton.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))

            // Removes shadowView's background. Only this branch and the allowsVersion110746 branch
            // do this.
            _viewBinding.shadowView.background = null
        } else if (VersionGate.allowsVersion110746()) {
            _viewBinding.headerView.setBackgroundColor(Color.parseColor(StringDecryptor.decrypt("")))
            var drawableCreator = DrawableCreator.Builder()
            drawableCreator.setCornersRadius(NumberUtils.toFloat(StringDecryptor.decrypt("")),
                NumberUtils.toFloat(StringDecryptor.decrypt("")),
                NumberUtils.toFloat(StringDecryptor.decrypt("")),
                NumberUtils.toFloat(StringDecryptor.decrypt("")))
                .setSolidColor(Color.parseColor(StringDecryptor.decrypt("")))
            _viewBinding.actionButton.background = drawableCreator.build()

            _viewBinding.actionButton.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))

            _viewBinding.shadowView.background = null
        }else if (VersionGate.allowsVersion110742()) {
            // Wraps the drawable build so that an exception while building it is logged through
            // Logger2 and the button keeps its previous background. The text color call below sits
            // outside the try.
            try {
                var drawableCreator = DrawableCreator.Builder()
                drawableCreator.setCornersRadius(NumberUtils.toFloat(StringDecryptor.decrypt("")),
                    NumberUtils.toFloat(StringDecryptor.decrypt("")),
                    NumberUtils.toFloat(StringDecryptor.decrypt("")),
                    NumberUtils.toFloat(StringDecryptor.decrypt("")))
                .setGradientColor(Color.parseColor(StringDecryptor.decrypt("")),
                    Color.parseColor(StringDecryptor.decrypt("")))
                .setGradientAngle(0)
                _viewBinding.actionButton.background = drawableCreator.build()
            } catch ( e: Exception) {
                Logger2.printDebug(StringDecryptor.decrypt("") + e.message)
            }

            _viewBinding.actionButton.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
        } else if (VersionGate.allowsVersion110747()) {
            // Uses resource images instead of a DrawableCreator shape. This also replaces any back
            // icon chosen earlier from the cached flag.
            _viewBinding.backButton.setImageResource(R.drawable.ic_sys_back_cool)
            _viewBinding.actionButton.setBackgroundResource(R.mipmap.wireframe_blue)
            _viewBinding.actionButton.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
        } else if (VersionGate.allowsVersion110735()) {
            _viewBinding.titleText.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
            _viewBinding.headerView.setBackgroundColor(Color.parseColor(StringDecryptor.decrypt("")))

            // Same guarded pattern as the allowsVersion110742 branch: a failed build only logs,
            // and the title, header and text colors are still applied.
            try {

                var drawableCreator = DrawableCreator.Builder()
                drawableCreator.setCornersRadius(NumberUtils.toFloat(StringDecryptor.decrypt("")),
                    NumberUtils.toFloat(StringDecryptor.decrypt("")),
                    NumberUtils.toFloat(StringDecryptor.decrypt("")),
                    NumberUtils.toFloat(StringDecryptor.decrypt("")))
                    .setSolidColor(Color.parseColor(StringDecryptor.decrypt("")))
                _viewBinding.actionButton.background = drawableCreator.build()

            } catch ( e: Exception) {
                Logger2.printDebug(StringDecryptor.decrypt("") + e.message)
            }

            _viewBinding.actionButton.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
        } else if (VersionGate.allowsVersion110749()) {
            _viewBinding.titleText.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
            _viewBinding.headerView.setBackgroundColor(Color.parseColor(StringDecryptor.decrypt("")))

            try {
                var drawableCreator = DrawableCreator.Builder()
                drawableCreator.setCornersRadius(NumberUtils.toFloat(StringDecryptor.decrypt("")),
                    NumberUtils.toFloat(StringDecryptor.decrypt("")),
                    NumberUtils.toFloat(StringDecryptor.decrypt("")),
                    NumberUtils.toFloat(StringDecryptor.decrypt("")))
                    .setSolidColor(Color.parseColor(StringDecryptor.decrypt("")))
                _viewBinding.actionButton.background = drawableCreator.build()

            } catch (e: Exception) {
                Logger2.printDebug(StringDecryptor.decrypt("") + e.message)
            }

            _viewBinding.actionButton.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
        } else if (VersionGate.allowsVersion110745()) {
            var drawableCreator = DrawableCreator.Builder()
            drawableCreator.setCornersRadius(NumberUtils.toFloat(StringDecryptor.decrypt("")),
                NumberUtils.toFloat(StringDecryptor.decrypt("")),
                NumberUtils.toFloat(StringDecryptor.decrypt("")),
                NumberUtils.toFloat(StringDecryptor.decrypt("")))
                .setSolidColor(Color.parseColor(StringDecryptor.decrypt("")))
            _viewBinding.actionButton.background = drawableCreator.build()

            _viewBinding.actionButton.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
        } else if (VersionGate.allowsVersion110748()) {
            // Replaces the back icon with a variant-specific one. The stroke width in this shape
            // comes from DisplayUtils.dpToPx(1f) rather than from a parsed string.
            _viewBinding.backButton.setImageResource(R.drawable.ic_sys_back_goodtime_2)
            var drawableCreator = DrawableCreator.Builder()
            drawableCreator.setCornersRadius(NumberUtils.toFloat(StringDecryptor.decrypt("")),
                NumberUtils.toFloat(StringDecryptor.decrypt("")),
                NumberUtils.toFloat(StringDecryptor.decrypt("")),
                NumberUtils.toFloat(StringDecryptor.decrypt("")))
                .setStrokeColor(Color.parseColor(StringDecryptor.decrypt("")))
                .setStrokeWidth(DisplayUtils.dpToPx(1f).toFloat())
                .setSolidColor(Color.parseColor(StringDecryptor.decrypt("")))
            _viewBinding.actionButton.background = drawableCreator.build()

            _viewBinding.actionButton.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
        } else if (VersionGate.allowsVersion110750()) {
            _viewBinding.headerView.setBackgroundColor(Color.parseColor(StringDecryptor.decrypt("")))

            var drawableCreator = DrawableCreator.Builder()
            drawableCreator.setCornersRadius(NumberUtils.toFloat(StringDecryptor.decrypt("")),
                NumberUtils.toFloat(StringDecryptor.decrypt("")),
                NumberUtils.toFloat(StringDecryptor.decrypt("")),
                NumberUtils.toFloat(StringDecryptor.decrypt("")))
                .setSolidColor(Color.parseColor(StringDecryptor.decrypt("")))
            _viewBinding.actionButton.background = drawableCreator.build()

            _viewBinding.actionButton.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))

        } else if (VersionGate.allowsVersion110752()) {
            _viewBinding.headerView.setBackgroundColor(Color.parseColor(StringDecryptor.decrypt("")))

            var drawableCreator = DrawableCreator.Builder()
            drawableCreator.setCornersRadius(NumberUtils.toFloat(StringDecryptor.decrypt("")),
                NumberUtils.toFloat(StringDecryptor.decrypt("")),
                NumberUtils.toFloat(StringDecryptor.decrypt("")),
                NumberUtils.toFloat(StringDecryptor.decrypt("")))
                .setSolidColor(Color.parseColor(StringDecryptor.decrypt("")))
            _viewBinding.actionButton.background = drawableCreator.build()

            _viewBinding.actionButton.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))

        } else if (VersionGate.allowsVersion110754()) {
            _viewBinding.headerView.setBackgroundColor(Color.parseColor(StringDecryptor.decrypt("")))

            var drawableCreator = DrawableCreator.Builder()
            drawableCreator.setCornersRadius(NumberUtils.toFloat(StringDecryptor.decrypt("")),
                NumberUtils.toFloat(StringDecryptor.decrypt("")),
                NumberUtils.toFloat(StringDecryptor.decrypt("")),
                NumberUtils.toFloat(StringDecryptor.decrypt("")))
                .setSolidColor(Color.parseColor(StringDecryptor.decrypt("")))
            _viewBinding.actionButton.background = drawableCreator.build()

            _viewBinding.actionButton.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))

        } else if (VersionGate.allowsVersion110751()) {
            _viewBinding.headerView.setBackgroundColor(Color.parseColor(StringDecryptor.decrypt("")))

            var drawableCreator = DrawableCreator.Builder()
            drawableCreator.setCornersRadius(NumberUtils.toFloat(StringDecryptor.decrypt("")),
                NumberUtils.toFloat(StringDecryptor.decrypt("")),
                NumberUtils.toFloat(StringDecryptor.decrypt("")),
                NumberUtils.toFloat(StringDecryptor.decrypt("")))
                .setSolidColor(Color.parseColor(StringDecryptor.decrypt("")))
            _viewBinding.actionButton.background = drawableCreator.build()

            _viewBinding.actionButton.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
        }

        // These rows are looked up by id with findViewById rather than through _viewBinding. Each
        // listener forwards to a private handler below.
        findViewById<RelativeLayout>(R.id.rl_feedback).setOnClickListener { v: View -> this.onFeedbackClick(v) }
        findViewById<RelativeLayout>(R.id.rl_privacyPolicy).setOnClickListener { v: View -> this.onPrivacyPolicyClick(v) }
        findViewById<RelativeLayout>(R.id.rl_about_us).setOnClickListener { v: View -> this.onAboutUsClick(v) }
        // Shows the size reported by CacheManager once, at setup. After a clear, refreshCacheLabel
        // overwrites it with a fixed string instead of recomputing the size.
        findViewById<TextView>(R.id.tv_cache).text = CacheManager.getInstance().getCacheSize(this)
        findViewById<RelativeLayout>(R.id.rl_cache).setOnClickListener { v: View -> this.onClearCacheClick(v) }

        // Repeats the allowsVersion110758 styling from the head of the chain, this time after the
        // row listeners are wired.
        if (VersionGate.allowsVersion110758()) {
            _viewBinding.actionButton.applyShapeStyle(
                StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""))
            _viewBinding.actionButton.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
        }

        // The log-out entry shows only for a logged-in account that is either outside every gated
        // version or has the cached flag. For example, logged in, isAnyGatedVersion true and flag
        // not cached gives GONE.
        if (AccountHelper.isLoggedIn() && (!VersionGate.isAnyGatedVersion() || AppPrefsCache.isFlagCached())) {
            findViewById<TextView>(R.id.tv_logOut).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tv_logOut).visibility = View.GONE
        }
        // The listener is attached even when the entry is GONE, so it can only be reached while
        // the entry is visible.
        findViewById<TextView>(R.id.tv_logOut).setOnClickListener { v: View -> this.onLogOutClick(v) }
    }

    /**
     * Builds and shows a confirmation dialog. Nothing is cleared until the dialog reports back
     * through its TaskCallbacks listener.
     */
    private fun onClearCacheClick(view: View) {
        val normalDialog = NormalDialog(this, StringDecryptor.decrypt(""))
        normalDialog.setTitle(StringDecryptor.decrypt(""))


        // The top image shows when isVersion110712 holds or the flag is not cached. This is the
        // exact negation of the condition that hides it in onLogOutClick, so both dialogs look
        // alike in any given state.
        if (VersionGate.isVersion110712() || !AppPrefsCache.isFlagCached()) {
            normalDialog.setTopBgImage(R.drawable.bg_dialog_clean)
            normalDialog.setTopBgVisible(true)
        } else {
            normalDialog.setTopBgVisible(false)
        }

        // The gates decide which callback starts the clear. When none of these four gates hold,
        // onError triggers it and confirm text is set before cancel text. Otherwise onStop
        // triggers it and the two texts are set in the reverse order.
        if (!VersionGate.allowsVersion110758() && !VersionGate.allowsVersion110734() && !VersionGate.allowsVersion110746() && !VersionGate.allowsVersion110742()) {
            normalDialog.setConfirmText(StringDecryptor.decrypt(""))
            normalDialog.setCancelText(StringDecryptor.decrypt(""))
            normalDialog.setListener(object : TaskCallbacks {
                override fun onStart() {

                }

                override fun onError() {
                    // Hands the clear to a worker thread so the disk cache deletion stays off the
                    // main thread.
                    ThreadUtil.runOnWorkerThread {
                        clearCacheData(this@LazySettingActivity)
                    }

                }

                override fun onStop() {

                }

            })
        } else {
            normalDialog.setCancelText(StringDecryptor.decrypt(""))
            normalDialog.setConfirmText(StringDecryptor.decrypt(""))
            normalDialog.setListener(object : TaskCallbacks {
                override fun onStart() {
                }

                override fun onError() {

                }

                override fun onStop() {
                    // Same hand-off as the other branch; clearCacheData posts its own label update
                    // back to the main thread.
                    ThreadUtil.runOnWorkerThread {
                        clearCacheData(this@LazySettingActivity)
                    }
                }

            })
        }

        // The dialog is shown only after its title, texts, image and listener are set.
        normalDialog.show()
        
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * Empty; all setup happens in initView.
     */
    override fun initData() {

    }

    /**
     * Opens AboutusActivity with an explicit Intent on top of this screen, which stays on the back
     * stack.
     */
    private fun onAboutUsClick(view: View) {
        startActivity(Intent(this, AboutusActivity::class.java))
    }

    private fun onFeedbackClick(view: View) {
        // The feedback and privacy rows both hand off to WebPageLauncher2, with this activity as
        // the context.
        WebPageLauncher2.openFeedbackPage(this)
    }

    private fun onPrivacyPolicyClick(view: View) {
        WebPageLauncher2.openShortInfoPage(this)
    }

    /**
     * Confirms before logging out. The log-out itself happens only in the listener's onStop.
     */
    private fun onLogOutClick(view: View) {
        val normalDialog = NormalDialog(this, StringDecryptor.decrypt(""))
        normalDialog.setTitle(StringDecryptor.decrypt(""))

        // Hides the top image for the cached flag outside isVersion110712, matching the back icon
        // choice made in initView.
        if (AppPrefsCache.isFlagCached() && !VersionGate.isVersion110712()) {
            normalDialog.setTopBgVisible(false)
        } else {
            normalDialog.setTopBgVisible(true)
            normalDialog.setTopBgImage(R.drawable.bg_dialog_logout)
        }

        normalDialog.setConfirmText(StringDecryptor.decrypt(""))
        normalDialog.setCancelText(StringDecryptor.decrypt(""))
        normalDialog.setListener(object : TaskCallbacks {
            override fun onStart() {
            }

            override fun onError() {
            }

            // Hides the entry first, then calls AccountHelper.logout and shows a short toast. The
            // entry stays hidden until initView runs again and finds a logged-in account.
            override fun onStop() {
                findViewById<TextView>(R.id.tv_logOut).visibility = View.GONE
                AccountHelper.logout()
                ToastUtils.showShort(StringDecryptor.decrypt(""))
            }

        })
        normalDialog.show()
    }

    // Runs on a worker thread; the label is updated back on the main thread
    private fun clearCacheData(activity: LazySettingActivity) {
        // Receives the activity explicitly because it is called from the worker-thread lambda.
        // clearDiskCache runs on that worker thread, and the label update is posted to the main
        // thread because views must be changed there.
        ImageLoader.get(activity).clearDiskCache()
        ThreadUtil.runOnMainThread {
            refreshCacheLabel(activity)
        }
    }

    /**
     * Writes a fixed decrypted string into tv_cache rather than reading the new size from
     * CacheManager.
     */
    private fun refreshCacheLabel(activity: LazySettingActivity) {
        activity.findViewById<TextView>(R.id.tv_cache).text = StringDecryptor.decrypt("")
    }

    /**
     * Supplies the binding for this screen's layout. The backButton, channelText, headerView,
     * titleText, actionButton and shadowView that initView reaches through _viewBinding come from
     * a binding of this type.
     */
    override fun inflateBinding(layoutInflater: LayoutInflater): ActivitySettingRealBinding {
        return ActivitySettingRealBinding.inflate(layoutInflater)
    }
}
