/*
 * Runs the app's entry screen. It takes routing and tracking parameters from the intent, asks a
 * protocol helper whether consent is needed, and records the answer in handleProtocolResult.
 * handleProtocolResult then either opens a splash dialog activity or starts the StartupView
 * countdown, depending on version, VIP and login checks. When the StartupView finishes,
 * navigateToTarget opens MainActivity or a routed page and closes this screen. The startupPending
 * flag ties these steps together: showSplashAd clears it, and the next onResume restarts the
 * countdown, so the splash dialog is followed by the normal startup path.
 */
package com.wp.host.module.launch;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.telravik.tool.network.response.IResponse;
import com.elravo.pushactivity.LocalNotificationJudge;
import com.wp.host.R;
import com.wp.host.application.YourApplication;
import com.wp.host.module.launch.protocolstyle.ProtocolDialog;
import com.wp.host.module.launch.widgets.StartupView;
import com.wp.host.module.main.MainActivity;
import com.wp.host.module.main.MainViewModel;

import unnamed.AccountHelper;
import unnamed.ActivityHelper;
import unnamed.ActivityLaunchGuard;
import unnamed.ConfirmCallback;
import unnamed.DialogLauncher;
import unnamed.EventTracker;
import unnamed.LaunchPresenter;
import unnamed.Logger2;
import unnamed.LiveBusHub;
import unnamed.MmkvHelper;
import unnamed.StringDecryptor;
import unnamed.UserService;
import unnamed.UserInfoLoader;
import unnamed.ProfileSync;
import unnamed.AppPrefsCache;
import unnamed.VersionGate;
import unnamed.VipManager;
import unnamed.WallPaperLinkHelper;
import unnamed.ChannelUtils;

@Route(path = "/launch/LaunchActivity")
public class LaunchActivity extends AppCompatActivity implements StartupView.FinishCallback {

    /**
     * Filled by ARouter injection in onCreate, before any of these fields are read; each keeps ""
     * when the intent does not supply it.
     */
    @Autowired(name = "track_event")
    public String trackEvent = "";

    @Autowired(name = "track_json")
    public String trackJson = "";

    @Autowired(name = "launch_page")
    public String launchPage = "";

    /**
     * True while no splash dialog is outstanding. It is cleared in showSplashAd and set again in
     * onResume after the countdown restarts.
     */
    private boolean startupPending = true;
    private StartupView startupView;

    /**
     * Callbacks handed to LaunchPresenter.start in onCreate. Whatever the dialog answers, the
     * outcome arrives in handleProtocolResult.
     */
    private final LaunchPresenter protocolHelper = new LaunchPresenter() {

        @Override
        public void onAdState(boolean success) {
            handleProtocolResult(success);
        }

        @Override
        public boolean isProtocolNeeded() {
            // Asks for consent only when the two decoded values differ and, in addition, either
            // the special-channel gate holds or the app's channel equals the decoded channel name.
            return !StringDecryptor.decrypt("").equals(StringDecryptor.decrypt(""))
                    && (VersionGate.isSpecialChannel()
                    || ChannelUtils.getChannel(Utils.getApp()).equals(StringDecryptor.decrypt("")));
        }

        @Override
        public void showProtocolDialog(final ConfirmCallback callback) {
            // Both buttons report through the same callback, agree as true and disagree as false,
            // so the presenter gets exactly one boolean from each choice.
            ProtocolDialog dialog = ProtocolDialog.create2(LaunchActivity.this);
            dialog.setProtocolListener(new ProtocolDialog.ProtocolListener() {
                @Override
                public void onAgree() {
                    callback.onResult(true);
                }

                @Override
                public void onDisagree() {
                    callback.onResult(false);
                }
            });
            dialog.show();
        }

        @Override
        public void loadAd() {

        }
    };

    /**
     * Clearing startupPending first makes onResume start the countdown once the dialog activity
     * returns to this screen.
     */
    private void showSplashAd() {
        startupPending = false;

        // The observer is bound to this activity as lifecycle owner, so it stops receiving values
        // when the activity is destroyed; it only logs.
        LiveBusHub.observeInteger(StringDecryptor.decrypt(""), this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                Logger2.logPairDebug(
                        StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt("")
                );
            }
        });

        String splashUrl;
        // The legacy version check picks between a query-style and a path-style link, built from
        // the same helper.
        if (VersionGate.isVersion110712Legacy()) {
            splashUrl = WallPaperLinkHelper.INSTANCE.buildQueryUrl(
                    StringDecryptor.decrypt(""));
        } else {
            splashUrl = WallPaperLinkHelper.INSTANCE.buildPathUrl(
                    StringDecryptor.decrypt("")
            );
        }
        DialogLauncher.showActivityDialog(this, splashUrl);

        // Counts how many times the splash dialog has been opened. getIntOrZero treats a missing
        // key as 0, so the first display stores 1.
        int displayCount = MmkvHelper.getIntOrZero(
                StringDecryptor.decrypt(""));
        MmkvHelper.putInt(StringDecryptor.decrypt(""), displayCount + 1);
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations removes the exit transition, so moving to the next screen
        // shows no slide or fade.
        overridePendingTransition(0, 0);
    }

    /**
     * Called when the StartupView finishes. An empty launchPage means the default MainActivity
     * destination; otherwise launchPage is treated as an ARouter URI.
     */
    public void navigateToTarget() {
        if (TextUtils.isEmpty(launchPage)) {
            Intent intent = new Intent(this, MainActivity.class);
            // ON_PAUSE's target state is STARTED and ON_STOP's is CREATED. If the screen is in the
            // background, the startup path is active and the flag is enabled, the intent is handed
            // to ActivityLaunchGuard instead of being started. This activity is then left open.
            if (startupPending
                    && (getLifecycle().getCurrentState() == Lifecycle.Event.ON_PAUSE.getTargetState()
                    || getLifecycle().getCurrentState() == Lifecycle.Event.ON_STOP.getTargetState())
                    && AppPrefsCache.isEnabledFlag()) {
                ActivityLaunchGuard.getInstance().setPendingIntent(intent);
                Logger2.logPairInfo(
                        StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt("")
                );
                return;
            }
            startActivity(intent);
        } else {
            // Rewrites one substring of the link before parsing it, so the routed URI uses the
            // replacement form.
            if (launchPage.contains(StringDecryptor.decrypt(""))) {
                launchPage = launchPage.replace(
                        StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt("")
                );
            }
            ARouter.getInstance().build(Uri.parse(launchPage)).navigation();
        }
        // Reached on every path except the deferred one above.
        finish();
    }

    /**
     * Runs once the consent result is known. It resets cached profile and repository state, stores
     * the result, and decides between splash dialog and countdown.
     */
    public void handleProtocolResult(boolean success) {
        if (!TextUtils.isEmpty(AccountHelper.getSessionToken())) {
            ProfileSync.INSTANCE.clear(null);
        }
        new MainViewModel().clearRepository();

        // Persists whether the user agreed, under a fixed preference key.
        MmkvHelper.putBoolean(
                StringDecryptor.decrypt(""), success);

        // The splash dialog is considered only for legacy versions, when the flag is not cached
        // and the user is not VIP. Every other case goes straight to the countdown.
        if (VersionGate.isAnyLegacyVersion()
                && !AppPrefsCache.isFlagCached()
                && !VipManager.isVipEnabled()) {
            if (!AccountHelper.isLoggedIn()) {
                // Logged-out users trigger a user-status request, and the ad decision waits for
                // its outcome. Both outcomes end in exactly one of showSplashAd or start2.
                UserInfoLoader.loadUserStatus(new IResponse<Object>() {
                    @Override
                    public void onFailure(String code, String msg) {
                        // On failure, legacy versions show the dialog. For the specific legacy
                        // version it is shown only while the stored counter is still 0.
                        boolean shouldShowAd = false;
                        if (VersionGate.isAnyLegacyVersion()) {
                            shouldShowAd = true;
                        } else if (VersionGate.isVersion110712Legacy()) {
                            if (MmkvHelper.getIntOrZero(
                                    StringDecryptor.decrypt("")) == 0) {
                                shouldShowAd = true;
                            }
                        }

                        if (shouldShowAd) {
                            showSplashAd();
                        } else {
                            startupView.start2();
                        }
                    }

                    @Override
                    public void onSuccess(Object data) {
                        // Starts from skipping: VIP skips, legacy versions show, and the specific
                        // legacy version shows only if the stored counter reads 0.
                        boolean shouldSkipAd = true;
                        if (VipManager.isVipEnabled()) {
                            shouldSkipAd = true;
                        } else if (VersionGate.isAnyLegacyVersion()) {
                            shouldSkipAd = false;
                        } else if (VersionGate.isVersion110712Legacy()) {
                            if (MmkvHelper.getIntOrZero(
                                    StringDecryptor.decrypt("")) == 0) {
                                shouldSkipAd = false;
                            }
                        }

                        if (shouldSkipAd) {
                            startupView.start2();
                        } else {
                            showSplashAd();
                        }
                    }
                });
            } else {
                // A logged-in user gets the same rule as the failure branch above, without a
                // network round trip.
                boolean shouldShowAd = false;
                if (VersionGate.isAnyLegacyVersion()) {
                    shouldShowAd = true;
                } else if (VersionGate.isVersion110712Legacy()) {
                    if (MmkvHelper.getIntOrZero(StringDecryptor.decrypt("")) == 0) {
                        shouldShowAd = true;
                    }
                }

                if (shouldShowAd) {
                    showSplashAd();
                } else {
                    startupView.start2();
                }
            }
        } else {
            startupView.start2();
        }

        // These calls run after the ad-or-countdown decision, whichever path it took.
        LocalNotificationJudge.INSTANCE.requestPushIfDue();
        EventTracker.trackPair(
                StringDecryptor.decrypt(""),
                AppUtils.isAppInstalled(StringDecryptor.decrypt(""))
                        ? StringDecryptor.decrypt("")
                        : StringDecryptor.decrypt("")
        );
        EventTracker.trackPair(
                StringDecryptor.decrypt(""),
                AppUtils.isAppInstalled(StringDecryptor.decrypt(""))
                        ? StringDecryptor.decrypt("")
                        : StringDecryptor.decrypt("")
        );

        // After a refusal, the routed UserService is started with the application context and
        // true.
        if (!success) {
            launchRouterModule();
        }
    }

    private void launchRouterModule() {
        Object service = ARouter.getInstance().build(
                        StringDecryptor.decrypt(""))
                .navigation();
        // The route may resolve to nothing, in which case no service is started; a non-null result
        // is cast to UserService.
        if (service != null) {
            ((UserService) service).start(
                    YourApplication.getInstance().getApplicationContext(),
                    true
            );
        }
    }

    /**
     * Order matters here. Injection must come before the fields are read, and the content view
     * before findViewById; the startup view needs its finish callback before the protocol flow can
     * start it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setupWindow(this, false);

        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_launch);

        // A push-type extra is read once and compared against two values, each with its own event.
        // A launch without that extra logs a separate event.
        if (getIntent().getStringExtra(StringDecryptor.decrypt("")) != null) {
            String pushType = getIntent().getStringExtra(
                    StringDecryptor.decrypt(""));
            if (pushType.equals(StringDecryptor.decrypt(""))) {
                EventTracker.trackSimple(
                        StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            }
            if (pushType.equals(StringDecryptor.decrypt(""))) {
                EventTracker.trackSimple(
                        StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            }
        } else {
            EventTracker.trackSimple(
                    StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        }

        // Registering the view as a lifecycle observer lets it follow this activity's pause and
        // resume.
        startupView = (StartupView) findViewById(R.id.startupview);
        getLifecycle().addObserver(startupView);
        // This callback, not the activity's own onFinish, is what moves on to the next screen.
        startupView.setFinishCallback(new StartupView.FinishCallback() {
            @Override
            public void onFinish() {
                navigateToTarget();
            }
        });

        // Stores the first-launch time once; later launches see a non-zero value and leave it
        // unchanged.
        if (MmkvHelper.getLongOrZero(
                StringDecryptor.decrypt("")) == 0) {
            MmkvHelper.putLong(
                    StringDecryptor.decrypt(""),
                    System.currentTimeMillis());
        }

        // Begins the consent flow through the callbacks defined in protocolHelper.
        protocolHelper.start(this);

        EventTracker.trackPair(
                StringDecryptor.decrypt(""),
                AccountHelper.isLoggedIn()
                        ? StringDecryptor.decrypt("")
                        : StringDecryptor.decrypt("")
        );
        EventTracker.trackPair(
                StringDecryptor.decrypt(""),
                VipManager.isVipEnabled()
                        ? StringDecryptor.decrypt("")
                        : StringDecryptor.decrypt("")
        );
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    /**
     * Restarts the countdown only when a splash dialog was shown, then marks startup as pending
     * again so this happens once per dialog.
     */
    @Override
    public void onResume() {
        super.onResume();
        Logger2.logPairDebug(StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""));

        if (!startupPending) {
            startupView.start2();
            startupPending = true;
        }
    }

    /**
     * Left empty; StartupView completion is handled by the callback installed in onCreate.
     */
    @Override
    public void onFinish() {

    }
}
