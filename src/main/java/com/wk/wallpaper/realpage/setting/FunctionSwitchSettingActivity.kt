/*
 * Lets the user switch several wallpaper-related options and clear the current wallpaper, keeping
 * each switch in step with a stored flag. initViews reads each flag from PrefsStore or MMVK into a
 * CompoundButton and its TextView label, then attaches a listener that writes changes back, calls
 * LiveWallpaperManager and logs an EventTracker event. Because onResume calls initViews again, the
 * switches are re-read from storage every time the screen returns to the foreground. Turning off
 * the charge switch and clearing the wallpaper both go through a NormalDialog whose TaskCallbacks
 * carry out or undo the change.
 */
package com.wk.wallpaper.realpage.setting

import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.telravik.tool.base.activity.AbstractActivity
import com.wk.wallpaper.R
import com.wk.wallpaper.databinding.ActivityFunctionSwitchSettingRealBinding
import com.wk.wallpaper.realpage.dialog.NormalDialog
import com.wk.wallpaper.utils.MMVK
import java.util.Locale
import unnamed.EventTracker
import unnamed.LiveBusHub
import unnamed.LiveWallpaperManager
import unnamed.PrefsStore
import unnamed.TaskCallbacks
import unnamed.VersionGate

/**
 * The ARouter path lets other modules open this screen by path string, without a class reference.
 */
@Route(path = "/wallpaper/FunctionSwitchSettingActivity")
class FunctionSwitchSettingActivity :
    AbstractActivity<ActivityFunctionSwitchSettingRealBinding>() {
    /**
     * Each of these getters calls findViewById on every access instead of caching the view or
     * going through binding, so a view is looked up fresh each time it is read.
     */
    private val cb_wallpaper_voice: CompoundButton get() = findViewById(R.id.cb_wallpaper_voice)
    private val cb_charge: CompoundButton get() = findViewById(R.id.cb_charge)
    private val cb_charge_voice: CompoundButton get() = findViewById(R.id.cb_charge_voice)
    private val cb_lockscreen_voice: CompoundButton get() = findViewById(R.id.cb_lockscreen_voice)
    private val cb_household: CompoundButton get() = findViewById(R.id.cb_household)
    private val tv_wallpaper_voice: TextView get() = findViewById(R.id.tv_wallpaper_voice)
    private val tv_charge: TextView get() = findViewById(R.id.tv_charge)
    private val tv_charge_voice: TextView get() = findViewById(R.id.tv_charge_voice)
    private val tv_household: TextView get() = findViewById(R.id.tv_household)

    override fun inflateBinding(inflater: LayoutInflater): ActivityFunctionSwitchSettingRealBinding {
        return ActivityFunctionSwitchSettingRealBinding.inflate(inflater)
    }

    override fun initViews() {
        // The second argument is passed as false for this screen's flags.
        unnamed.ActivityHelper.applyScreenFlags(this, false)

        // The same condition, applied again below to the back icon, hides the VIP entry only when
        // VersionGate.isVersion110712 is false and AppPrefsCache reports a cached flag.
        if (!VersionGate.isVersion110712() && unnamed.AppPrefsCache.isFlagCached()) {
            binding.vipEntry.visibility = View.GONE
        }

        // Back click
        binding.backView.setOnClickListener {
            finish()
        }
        if (!VersionGate.isVersion110712() && unnamed.AppPrefsCache.isFlagCached()) {
            binding.backView.setImageResource(R.drawable.ic_sys_back_nature)
        }

        binding.clearWallpaperView.setOnClickListener {
            val normalDialog = NormalDialog(this, unnamed.StringDecryptor.decrypt(""))
            normalDialog.setTitle(unnamed.StringDecryptor.decrypt(""))
            normalDialog.setTopBgVisible(false)
            normalDialog.setConfirmText(unnamed.StringDecryptor.decrypt(""))
            normalDialog.setCancelText(unnamed.StringDecryptor.decrypt(""))

            normalDialog.setListener(object : TaskCallbacks {
                override fun onStart() {
                }

                override fun onStop() {
                    // The clear-and-reset work runs on a worker thread, so it stays off the UI
                    // thread while the wallpaper is cleared and the preferences are reset.
                    unnamed.ThreadUtil.runOnWorkerThread {
                        this@FunctionSwitchSettingActivity.clearWallpaper()
                        unnamed.LiveWallpaperManager.resetPreferences(this@FunctionSwitchSettingActivity)
                        MMVK.putBoolean(unnamed.StringDecryptor.decrypt(""), true)
                        ToastUtils.showShort(unnamed.StringDecryptor.decrypt(""))

                        EventTracker.trackEvent(unnamed.StringDecryptor.decrypt(""), unnamed.StringDecryptor.decrypt(""))
                    }
                }

                override fun onError() {
                }
            })
            normalDialog.show()
        }

        // Re-applies the same flag-to-switch mapping as the block below whenever an integer
        // arrives on this bus key; the activity is passed as the lifecycle owner.
        LiveBusHub.observeInteger(
            unnamed.StringDecryptor.decrypt(""),
            this
        ) {
            if (PrefsStore.isAnalyticsEnabled(this@FunctionSwitchSettingActivity)) {
                cb_wallpaper_voice.isChecked = false
                tv_wallpaper_voice.text = unnamed.StringDecryptor.decrypt("")
            } else {
                cb_wallpaper_voice.isChecked = true
                tv_wallpaper_voice.text = unnamed.StringDecryptor.decrypt("")
            }
        }

        // The mapping is inverted: when isAnalyticsEnabled returns true the switch shows
        // unchecked, and when it returns false it shows checked.
        if (PrefsStore.isAnalyticsEnabled(this)) {
            cb_wallpaper_voice.isChecked = false
            tv_wallpaper_voice.text = unnamed.StringDecryptor.decrypt("")
        } else {
            cb_wallpaper_voice.isChecked = true
            tv_wallpaper_voice.text = unnamed.StringDecryptor.decrypt("")
        }
        // For example, checking the switch calls updateSoundState(false) and
        // setPrivacyAccepted(false); unchecking passes true to both. In either case a broadcast is
        // sent and the new state is logged.
        cb_wallpaper_voice.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                LiveWallpaperManager.updateSoundState(false, this)
                PrefsStore.setPrivacyAccepted(false, this)
                tv_wallpaper_voice.text = unnamed.StringDecryptor.decrypt("")
            } else {
                LiveWallpaperManager.updateSoundState(true, this)
                PrefsStore.setPrivacyAccepted(true, this)
                tv_wallpaper_voice.text = unnamed.StringDecryptor.decrypt("")
            }
            val intent = Intent()
            intent.setAction(unnamed.StringDecryptor.decrypt(""))
            sendBroadcast(intent)
            EventTracker.trackEvent(
                unnamed.StringDecryptor.decrypt(""),
                if (isChecked) unnamed.StringDecryptor.decrypt("") else unnamed.StringDecryptor.decrypt(
                    ""
                )
            )
        }

        if (PrefsStore.isAnalyticsOn(this)) {
            cb_charge.isChecked = true
            tv_charge.text = unnamed.StringDecryptor.decrypt("")
        } else {
            cb_charge.isChecked = false
            tv_charge.text = unnamed.StringDecryptor.decrypt("")
        }
        // Assigning cb_charge.isChecked from the dialog callbacks below fires this listener again
        // whenever the value actually changes, so any edit here also affects those callbacks.
        cb_charge.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                tv_charge.text = unnamed.StringDecryptor.decrypt("")
                PrefsStore.setAnalyticsEnabled(true, this)
                EventTracker.trackEvent(
                    unnamed.StringDecryptor.decrypt(""),
                    unnamed.StringDecryptor.decrypt("")
                )
            } else {
                // Turning the switch off is not saved straight away: the dialog decides the
                // outcome. onStart and onError set the switch back to checked, and only onStop
                // stores false.
                val normalDialog = NormalDialog(this, unnamed.StringDecryptor.decrypt(""))
                normalDialog.setCancelable(true)
                normalDialog.setTitle(unnamed.StringDecryptor.decrypt(""))
                normalDialog.setTopBgVisible(false)
                normalDialog.setConfirmText(unnamed.StringDecryptor.decrypt(""))
                normalDialog.setCancelText(unnamed.StringDecryptor.decrypt(""))
                normalDialog.setListener(object : TaskCallbacks {
                    override fun onStart() {
                        cb_charge.isChecked = true
                    }

                    override fun onStop() {
                        // onStop switches to the main thread because it changes a view.
                        unnamed.ThreadUtil.runOnMainThread {
                            cb_charge.isChecked = false
                            PrefsStore.setAnalyticsEnabled(false, this@FunctionSwitchSettingActivity)
                            EventTracker.trackEvent(
                                unnamed.StringDecryptor.decrypt(""),
                                unnamed.StringDecryptor.decrypt("")
                            )
                        }
                    }

                    override fun onError() {
                        cb_charge.isChecked = true
                    }

                })
                normalDialog.show()
                tv_charge.text = unnamed.StringDecryptor.decrypt("")
            }
        }

        // Stored false maps to checked. The listener writes the negation back through
        // setFirstLaunchFlag, so a checked switch stores false.
        if (!PrefsStore.isNotifyEnabled(this)) {
            cb_charge_voice.isChecked = true
            tv_charge_voice.text = unnamed.StringDecryptor.decrypt("")
        } else {
            cb_charge_voice.isChecked = false
            tv_charge_voice.text = unnamed.StringDecryptor.decrypt("")
        }
        cb_charge_voice.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                tv_charge_voice.text = unnamed.StringDecryptor.decrypt("")
            } else {
                tv_charge_voice.text = unnamed.StringDecryptor.decrypt("")
            }
            EventTracker.trackEvent(
                unnamed.StringDecryptor.decrypt(""),
                if (isChecked) unnamed.StringDecryptor.decrypt("") else unnamed.StringDecryptor.decrypt(
                    ""
                )
            )
            PrefsStore.setFirstLaunchFlag(!isChecked, this)
        }

        cb_lockscreen_voice.isChecked =
            MMVK.getBoolean(unnamed.StringDecryptor.decrypt(""))
        // Checking this switch disables sound through setSoundEnabled(false) and stores true in
        // MMVK; unchecking does the opposite, so the MMVK flag always matches the switch state.
        cb_lockscreen_voice.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                LiveWallpaperManager.setSoundEnabled(false, this)
                MMVK.putBoolean(unnamed.StringDecryptor.decrypt(""), true)
            } else {
                LiveWallpaperManager.setSoundEnabled(true, this)
                MMVK.putBoolean(unnamed.StringDecryptor.decrypt(""), false)
            }
        }

        val brand = Build.BRAND
        // Locale.ROOT keeps the lowercase conversion from depending on the device language, so the
        // brand comparison gives the same result on every locale.
        val brandLower = brand.lowercase(Locale.ROOT)
        // The household row is hidden when the lowercased brand matches the decrypted value or
        // when AppPrefsCache reports a cached flag.
        if (brandLower == unnamed.StringDecryptor.decrypt("") || unnamed.AppPrefsCache.isFlagCached()) {
            binding.householdLayout.visibility = View.GONE
        }
        if (PrefsStore.isLaunchFlagSet(this)) {
            cb_household.isChecked = true
            tv_household.text = unnamed.StringDecryptor.decrypt("")
        } else {
            cb_household.isChecked = false
            tv_household.text = unnamed.StringDecryptor.decrypt("")
        }
        // A click listener, unlike a checked-change listener, does not fire when isChecked is set
        // in code, so the initial assignment above does not write back to PrefsStore. By the time
        // the click runs, the button has already toggled, so isChecked holds the new state.
        cb_household.setOnClickListener {
            val isChecked = cb_household.isChecked
            PrefsStore.setOptedIn(isChecked, this)
            tv_household.text =
                unnamed.StringDecryptor.decrypt(if (isChecked) "" else "")
        }

    }

    override fun onResume() {
        super.onResume()
        // Calling initViews on every resume picks up flags changed elsewhere, and it also sets the
        // click listeners and the bus observer again.
        initViews()
    }

    override fun onDataRefresh() {
    }
}
