/*
 * Builds the About page: it picks the back icon and, for one VersionGate case, a background and
 * text colour scheme, then wires the feedback, agreement, privacy and service rows to dialogs and
 * web pages. It fills in the version name, device id and app name, and hides the privacy row for
 * one channel. OnClick holds a tap counter for the title view that shows a toast for the last few
 * taps and then fills a hidden info line with channel, cached and device details.
 */
package com.wk.wallpaper.realpage.aboutus;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.AppUtils;
import com.telravik.tool.base.activity.AbstractActivity;
import com.wk.wallpaper.R;
import com.wk.wallpaper.databinding.ActivityAboutusBinding;

import java.util.Locale;

import unnamed.AppInfo;
import unnamed.ActivityHelper;
import unnamed.AppPrefsCache;
import unnamed.ChannelReader;
import unnamed.ChannelUtils;
import unnamed.DialogLauncher;
import unnamed.StringDecryptor;
import unnamed.ToastUtils2;
import unnamed.VersionGate;
import unnamed.WallPaperLinkHelper;
import unnamed.WebPageLauncher2;

/**
 * 关于我们
 */
@Route(path = "/main/AboutusPage")
public class AboutusActivity extends AbstractActivity<ActivityAboutusBinding> {
    public TextView versionView;
    public TextView titleView;
    public TextView deviceIdView;
    public TextView infoTitleView;

    /**
     * Remaining title taps before the info line is shown. Starting from 8, taps one to eight bring
     * it down to 7…0, the toast appears on taps five to eight (showing 3, 2, 1, 0), and the ninth
     * and every later tap fill the info text.
     */
    private int clickCountdown = 8;

    public boolean isImmersiveEnabled() {
        return true;
    }



    @Override
    public void initView() {
        ActivityHelper.setStatusBarMode(this, false);

        // Sets the same icon that the VersionGate chain below may set again, so either path can
        // leave the back arrow with this drawable.
        if (!VersionGate.isVersion110712() && AppPrefsCache.isFlagCached()) {
            binding.ivBack.setImageResource(R.drawable.ic_sys_back_nature);

        }


        binding.ivBack.setOnClickListener(this::onBackClick);

        // At most one branch runs. Only the 110735 branch also recolours the background and the
        // five text rows, and Color.parseColor throws IllegalArgumentException if a decrypted
        // value is not a valid colour string.
        if (VersionGate.allowsVersion110758()) {
            binding.ivBack.setImageResource(R.drawable.ic_sys_back_nature);
        } else if (VersionGate.allowsVersion110734()) {

            binding.ivBack.setImageResource(R.drawable.ic_sys_back_nature);

        } else if (VersionGate.allowsVersion110735()) {
            binding.ivBack.setImageResource(R.drawable.ic_sys_back_nature);
            binding.backgroundLayout.setBackgroundColor(Color.parseColor(StringDecryptor.decrypt("")));


            binding.tvPrimary.setTextColor(Color.parseColor(StringDecryptor.decrypt("")));
            binding.tvSecondary.setTextColor(Color.parseColor(StringDecryptor.decrypt("")));
            binding.tvTertiary.setTextColor(Color.parseColor(StringDecryptor.decrypt("")));
            binding.tvQuaternary.setTextColor(Color.parseColor(StringDecryptor.decrypt("")));
            binding.tvQuinary.setTextColor(Color.parseColor(StringDecryptor.decrypt("")));
        }

        // A view set to GONE takes no clicks, so the listener attached to this row below has no
        // effect while this gate holds.
        if (VersionGate.allowsVersion110759()) {
            binding.feedbackLayout.setVisibility(View.GONE);
        }


        binding.feedbackLayout.setOnClickListener(this::onFeedbackClick);
        binding.agreementLayout.setOnClickListener(this::onPolicyClick);
        // The privacy row opens the privacy page through onLicenseClick, while the agreement row
        // goes through onPolicyClick.
        binding.privacyLayout.setOnClickListener(this::onLicenseClick);
        binding.serviceLayout.setOnClickListener(this::onServiceClick);


        // These views are looked up by id, not through the binding, and are kept in public fields
        // so OnClick can reach them.
        versionView = findViewById(R.id.activity_aboutus_version);
        infoTitleView = findViewById(R.id.activity_info_title);
        // Clicks on the info line go through OnClick, where the case for this id does nothing.
        infoTitleView.setOnClickListener(AboutusActivity.this::onInfoClick);


        deviceIdView = findViewById(R.id.activity_aboutus_device_id);
        titleView = findViewById(R.id.activity_aboutus_title);
        // Locale.CHINA fixes how numbers are formatted, whatever the device locale is.
        versionView.setText(String.format(Locale.CHINA, StringDecryptor.decrypt(""), AppUtils.getAppVersionName()));
        deviceIdView.setText(String.format(Locale.CHINA, StringDecryptor.decrypt(""), AppInfo.getDeviceId(this)));
        titleView.setText(getString(R.string.app_name));
        // Calls equals on the value that getChannel returns, so a null channel would throw a
        // NullPointerException here.
        if (ChannelUtils.getChannel(this).equals(StringDecryptor.decrypt(""))) {
            binding.privacyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public ActivityAboutusBinding inflateBinding(@NonNull LayoutInflater layoutInflater) {
        return ActivityAboutusBinding.inflate(layoutInflater);
    }

    @Override
    public void initData() {
    }

    private void onBackClick(View v) {
        finish();
    }


    private void onPolicyClick(View v) {
        WebPageLauncher2.openAgreementPage(this);
    }

    private void onServiceClick(View v) {
        WebPageLauncher2.openShortInfoPage(this);
    }

    private void onFeedbackClick(View v) {
        // The feedback dialog receives a device key built by WallPaperLinkHelper each time the row
        // is clicked.
        DialogLauncher.showActivityDialog(AboutusActivity.this, WallPaperLinkHelper.INSTANCE.buildDeviceKey());
    }

    private void onInfoClick(View v) {
        OnClick(v);
    }

    private void onLicenseClick(View v) {
        WebPageLauncher2.openPrivacyPage(this);
    }


    /**
     * Acts on the view's id; only the title id changes any state, and the other two ids fall
     * through without effect.
     */
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.activity_info_title:
                break;
            case R.id.activity_aboutus_title:
                // Tapping the title counts down before revealing the debug info
                if (clickCountdown == 0) {
                    infoTitleView.setVisibility(View.VISIBLE);
                    // The info text combines the channel read from the entry, the channel from
                    // ChannelReader.readChannel, the cached prefs text, the device id and one more
                    // decrypted string.
                    infoTitleView.setText(String.format(StringDecryptor.decrypt(""),ChannelReader.readChannelFromEntry(this),ChannelReader.readChannel(this),AppPrefsCache.getCachedText(),AppInfo.getDeviceId(this),StringDecryptor.decrypt("")));
                } else {
                    clickCountdown--;
                    if (clickCountdown <= 3) {
                        showToast(String.format(StringDecryptor.decrypt(""), clickCountdown));
                    }

                }
                break;
            case R.id.activity_aboutus_device_id:
                break;
        }

    }

    private void showToast(String str) {
        // Uses the application context, not the activity, for the toast.
        ToastUtils2.showToast(this.getApplicationContext(), str);
    }




}
