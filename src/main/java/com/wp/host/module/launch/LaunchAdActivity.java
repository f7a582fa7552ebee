/*
 * Shows an interstitial startup screen that leads either to a routed link or to a splash ad
 * limited to three exposures per day. Each creation and each new intent reinjects the extras and
 * reruns setupFromIntent. VIP users skip the screen after one second; others wait for the
 * StartupView countdown, whose callback decides between routing and loading the ad. The daily
 * count and the time of the last exposure are kept in MMKV, and exposure updates them.
 */
package com.wp.host.module.launch;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.wp.host.R;
import com.wp.host.module.launch.widgets.StartupView;

import unnamed.ActivityHelper;
import unnamed.AdHandlerWrapper;
import unnamed.AdLoaderFactory3;
import unnamed.DateUtils2;
import unnamed.EmptyAdListener;
import unnamed.EnvironmentFlags;
import unnamed.EventTracker;
import unnamed.MmkvHelper;
import unnamed.StringDecryptor;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.VipManager;

@Route(path = "/launch/LaunchAdActivity")
public class LaunchAdActivity extends AppCompatActivity {

    /**
     * Overwritten by injection; setupFromIntent may replace launchUrl again from a direct intent
     * extra.
     */
    @Autowired
    public String launchUrl = "";
    @Autowired
    public String trackEvent = "";

    @Autowired
    public String adPosition = StringDecryptor.decrypt("");
    public AdHandlerWrapper splashAd;
    public StartupView startupView;

    /**
     * Runs on every create and new intent, so tracking events fire again for each delivered
     * intent.
     */
    private void setupFromIntent() {
        if (getIntent() != null) {
            if (getIntent().hasExtra(
                    StringDecryptor.decrypt(""))) {
                // A direct extra under this key takes precedence over the injected launchUrl.
                this.launchUrl = getIntent().getStringExtra(
                        StringDecryptor.decrypt(""));
            }

            if (getIntent().hasExtra(
                    StringDecryptor.decrypt(""))) {
                EventTracker.trackPair(
                        StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt("")
                );
            }

            if (getIntent().hasExtra(
                    StringDecryptor.decrypt(""))) {
                EventTracker.trackPair(
                        StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt("")
                );
            }
        }

        if (this.trackEvent.equals(
                StringDecryptor.decrypt(""))) {
            EventTracker.trackSimple(
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt("")
            );
        }

        ActivityHelper.setupWindow(this, false);
        // VIP users see no ad: after 1000 ms the screen routes if a link is set, then closes.
        if (VipManager.isVipEnabled()) {
            ThreadUtil.postMainDelayed(this::navigateAndFinish, 1000);
        } else {
            startupView = (StartupView) findViewById(R.id.startupview);
            getLifecycle().addObserver(startupView);
            // When the countdown ends, showAdIfDue decides what follows.
            startupView.setFinishCallback(this::showAdIfDue);
            startupView.setAdPosition(this.adPosition);
            startupView.start2();
            if (EnvironmentFlags.isTestMode()) {
                ToastUtil.show(StringDecryptor.decrypt(""));
            }
        }
    }

    private void navigateAndFinish() {
        if (!launchUrl.isEmpty())
            ARouter.getInstance().build(Uri.parse(launchUrl)).navigation();
        finish();
    }

    /**
     * finish() is called on every path, even while an ad is still loading.
     */
    private void showAdIfDue() {
        if (!launchUrl.isEmpty()) {
            ARouter.getInstance().build(Uri.parse(launchUrl)).navigation();
        } else {
            // the shown count only applies to the current day
            int showedTime = MmkvHelper.getInt(
                    StringDecryptor.decrypt(""), 0);
            // A stored timestamp from another day resets the count. For example, 3 exposures
            // stamped yesterday become 0, so the ad loads; 3 stamped today block it.
            if (!DateUtils2.isSameDay(
                    System.currentTimeMillis(),
                    MmkvHelper.getLongOrZero(StringDecryptor.decrypt("")))) {
                showedTime = 0;
            }
            if (showedTime < 3) {
                loadSplashAd();
            }
        }
        finish();
    }

    /**
     * The ad is shown on whichever activity is on top when loading completes, since this one has
     * already called finish.
     */
    private void loadSplashAd() {
        splashAd = AdLoaderFactory3.createAdLoader(
                this,
                StringDecryptor.decrypt(""),
                new EmptyAdListener() {
                    @Override
                    public void onAdExposed() {
                        super.onAdExposed();
                        // Increments the per-day count after the same day reset. For example, 2
                        // today becomes 3, and 5 from yesterday becomes 1; the timestamp is then
                        // updated to now.
                        int showedTime = MmkvHelper.getInt(
                                StringDecryptor.decrypt(""), 0);
                        if (!DateUtils2.isSameDay(
                                System.currentTimeMillis(),
                                MmkvHelper.getLongOrZero(StringDecryptor.decrypt("")))) {
                            showedTime = 0;
                        }
                        MmkvHelper.putInt(
                                StringDecryptor.decrypt(""), showedTime + 1);
                        MmkvHelper.putLong(
                                StringDecryptor.decrypt(""),
                                System.currentTimeMillis()
                        );
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        splashAd.showAd(ActivityUtils.getTopActivity());
                    }
                }
        );
        splashAd.requestAd();
    }

    /**
     * Back presses are ignored, so the user cannot leave during the countdown.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before setupFromIntent looks up the startup view.
        setContentView(R.layout.activity_launch_ad);
        ARouter.getInstance().inject(this);
        setupFromIntent();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes getIntent and injection read the new extras rather
        // than the original ones.
        setIntent(intent);
        ARouter.getInstance().inject(this);
        setupFromIntent();
    }
}
