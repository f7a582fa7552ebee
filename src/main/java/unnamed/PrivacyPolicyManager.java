/*
 * Keeps the privacy-consent state for the app and decides, per request, whether to complete it at
 * once or ask the user first. A persisted privacyDenied flag and a policy version are loaded from
 * a KeyValueStore when the singleton is built, so SdkCore.getApplication() must be available by
 * the first getInstance call. ensurePrivacyAgreed picks a branch from StopHintManager, the session
 * token, needsPrivacyDialog and VIP or user-info results, and hands dialog cases to
 * requestAgreement. fetchPolicy and applyPolicyResponse refresh the stored policy version.
 * showBackPrivacyDialog can end in logoutAndExit, which clears stored entries and kills the
 * process.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.xiang.yun.component.activities.LogoutHintActivity;
import com.xiang.yun.privacyAgreement.BackPrivacyAgreementAuthorizeDialog;
import com.xiang.yun.privacyAgreement.PrivacyAgreementDialog;
import com.xiang.yun.privacyAgreement.PrivacyAgreementVChangeDialog;

import org.json.JSONObject;

public class PrivacyPolicyManager {
    /**
     * Volatile so that a thread taking the unlocked fast path in getInstance sees a fully
     * constructed object.
     */
    private static volatile PrivacyPolicyManager instance;
    private KeyValueStore storage;
    /**
     * Held only in memory and false until refreshPrivacyState or setPrivacyAgreed assigns it.
     */
    private boolean privacyAgreed = false;
    private boolean privacyDenied;
    private String policyVersion;
    private String cachedDeviceId;
    private UserSessionManager2 privacyConfig = UserSessionManager2.getInstance();

    private PrivacyPolicyManager() {
        Application application = SdkCore.getApplication();
        storage = new KeyValueStore(application, StringDecryptor.decrypt(""));
        privacyDenied = storage.getBoolean(StringDecryptor.decrypt(""), false);
        policyVersion = storage.getString(StringDecryptor.decrypt(""));
    }

    public static PrivacyPolicyManager getInstance() {
        // Reading into a local keeps the common path to a single volatile read.
        PrivacyPolicyManager inst = instance;
        if (inst == null) {
            synchronized (PrivacyPolicyManager.class) {
                inst = instance;
                if (inst == null) {
                    instance = inst = new PrivacyPolicyManager();
                }
            }
        }
        return inst;
    }

    /**
     * A missing boolean field counts as false, so the change dialog is skipped. The version is
     * stored whether or not the dialog is shown.
     */
    private void applyPolicyResponse(Activity activity, JSONObject response) {
        boolean needsUpdate = response.optBoolean(StringDecryptor.decrypt(""), false);
        String version = response.optString(StringDecryptor.decrypt(""));
        String url = response.optString(StringDecryptor.decrypt(""));
        policyVersion = version;
        if (needsUpdate) {
            PrivacyAgreementVChangeDialog.show(activity, url);
        }
        storage.putString(StringDecryptor.decrypt(""), version);
    }

    /**
     * Stored entries are written first so that they happen before the process ends. System.exit
     * runs through ThreadUtils2.runDelayed with a 100 ms delay instead of directly.
     */
    private void logoutAndExit(Activity activity) {
        storage.putBoolean(StringDecryptor.decrypt(""), false);
        storage.putString(StringDecryptor.decrypt(""), null);
        LogoutHintActivity.start(activity);
        StopHintManager.getInstance().setHintShown(false);
        StopHintManager.getInstance().onStopFinished(false);
        ActivityUtils.finishAllActivities();
        ThreadUtils2.runDelayed(() -> System.exit(0), 100);
    }

    /**
     * Delegates the first decision to StopHintManager.requestStop. A disabled result binds the
     * activity there; otherwise the user is asked either through the request's own confirm
     * callback or through PrivacyAgreementDialog.
     */
    private void requestAgreement(Activity activity, PrivacyRequest request) {
        StopHintManager.getInstance().requestStop(new SessionListener() {
            @Override
            public void onSessionResult(boolean disabled) {
                if (disabled) {
                    StopHintManager.getInstance().bindActivity(activity, request);
                } else if (request.isDialogRequired()) {
                    // status 0 while asking, 1 after agreement, 2 after refusal
                    request.setStatus(0);
                    request.setConfirmCallback(new ConfirmCallback() {
                        @Override
                        public void onResult(boolean confirmed) {
                            if (confirmed) {
                                markPrivacyDenied();
                                setPrivacyAgreed(false, true);
                                request.setStatus(1);
                                request.complete();
                            } else {
                                request.setStatus(2);
                                ActivityUtils.finishAllActivities();
                            }
                        }
                    });
                } else {
                    // On refusal this path only sets status 2, while the callback path above also
                    // finishes all activities. Neither path calls request.complete on refusal.
                    PrivacyAgreementDialog dialog = new PrivacyAgreementDialog(activity);
                    request.setStatus(0);
                    dialog.show(() -> {
                        markPrivacyDenied();
                        setPrivacyAgreed(false, true);
                        request.setStatus(1);
                        request.complete();
                    }, () -> request.setStatus(2));
                }
            }

            @Override
            public void onSessionStart() {
            }
        });
    }

    /**
     * Persisting the flag lets the constructor reload it after a restart. From then on,
     * ensurePrivacyAgreed and canProceed take their privacyDenied branch.
     */
    private void markPrivacyDenied() {
        privacyDenied = true;
        storage.putBoolean(StringDecryptor.decrypt(""), true);
    }

    /**
     * Branches in order: a shown stop hint binds the activity; privacyDenied completes at once;
     * with a token, the dialog requirement and checkVip decide; with no token, an asynchronous
     * fetchUserInfo result decides. Example: no token, needsPrivacyDialog true, result disabled,
     * so markPrivacyDenied runs and the request completes. Later calls then complete immediately.
     */
    public void ensurePrivacyAgreed(final Activity activity, final PrivacyRequest request) {
        if (StopHintManager.getInstance().isHintShown()) {
            StopHintManager.getInstance().bindActivity(activity, request);
        } else if (privacyDenied) {
            request.complete();
        } else if (!TextUtils.isEmpty(privacyConfig.getToken())) {
            if (needsPrivacyDialog()) {
                if (privacyConfig.checkVip()) {
                    requestAgreement(activity, request);
                } else {
                    markPrivacyDenied();
                    request.complete();
                }
            } else {
                requestAgreement(activity, request);
            }
        } else {
            privacyConfig.fetchUserInfo(new AgreementCallback() {
                @Override
                public void onResult(RequestConfig2 result) {
                    if (needsPrivacyDialog()) {
                        if (result.isEnabled()) {
                            requestAgreement(activity, request);
                        } else {
                            markPrivacyDenied();
                            request.complete();
                        }
                    } else {
                        requestAgreement(activity, request);
                    }
                }
            }, false);
        }
    }

    /**
     * Side effects run only on a change from true to false, so setReady and play always receive
     * false here. Any other change just updates the field. The fetchUserInfo call passes an empty
     * callback and runs only when uploadConfig is set and the session does not report agreement.
     */
    public void setPrivacyAgreed(boolean agreed, boolean uploadConfig) {
        boolean previous = privacyAgreed;
        privacyAgreed = agreed;
        if (previous && !agreed) {
            EventTracker4.getInstance().setReady(agreed);
            SoundUtils.getInstance(SdkCore.getApplication()).play(agreed);
            if (uploadConfig && !UserSessionManager2.getInstance().isPrivacyAgreed()) {
                UserSessionManager2.getInstance().fetchUserInfo(new AgreementCallback() {
                    @Override
                    public void onResult(RequestConfig2 result) {
                    }
                }, true);
            }
        }
    }

    public void refreshPrivacyState() {
        Context context = SdkCore.getApplication();
        // Only the process whose name equals the package name can end up agreed; every other
        // process is set to false.
        if (TextUtils.equals(PackageUtils.getProcessName(context), context.getPackageName())) {
            privacyAgreed = true;
            if (privacyDenied) {
                privacyAgreed = false;
            } else if (needsPrivacyDialog() && !TextUtils.isEmpty(privacyConfig.getToken())) {
                // Example: not denied, dialog required and a token present, so the result is
                // whatever checkVip returns. Without a token it stays true.
                privacyAgreed = privacyConfig.checkVip();
            }
        } else {
            privacyAgreed = false;
        }
    }

    public int getConfigCode() {
        // 0 when no config is loaded.
        return SdkCore.getConfig() != null ? SdkCore.getConfig().getOrderIndex() : 0;
    }

    /**
     * Defaults to true, including when config is null. A token matching any getExtraAlt entry
     * returns false before the layout check. Otherwise a non-zero layout id turns the requirement
     * off.
     */
    public boolean needsPrivacyDialog() {
        AdConfig config = SdkCore.getConfig();
        boolean privacyDialogRequired = true;
        if (config != null) {
            if (config.getExtraAlt() != null && !TextUtils.isEmpty(privacyConfig.getToken())) {
                for (String s : config.getExtraAlt()) {
                    if (privacyConfig.getToken().equals(s)) {
                        return false;
                    }
                }
            }
            if (config.getLayoutId() != 0) {
                privacyDialogRequired = false;
            }
        }
        return privacyDialogRequired;
    }

    public boolean isPrivacyAgreed() {
        return privacyAgreed;
    }

    public void fetchPolicy(Activity activity) {
        // Item 1 is marked done before the request, whether or not it succeeds.
        StandardCheckManager.markItemDone(1);
        ApiClient2 apiService = ApiClient2.getInstance();
        String version = policyVersion;
        // Errors are ignored, so policyVersion keeps its previous value.
        apiService.requestSigned(version, response -> applyPolicyResponse(activity, response), error -> {
        });
    }

    public void showBackPrivacyDialog(final Activity activity) {
        BackPrivacyAgreementAuthorizeDialog.show(activity, () -> {
        }, new Runnable() {
            @Override
            public void run() {
                AdConfig config = SdkCore.getConfig();
                if (config != null && config.getDataSource() != null) {
                    // The data source runs, when present, before the logout so it is issued before
                    // the process exits.
                    config.getDataSource().execute();
                }
                logoutAndExit(activity);
            }
        });
    }

    /**
     * Uses the same rule as the no-token branch of ensurePrivacyAgreed, but without side effects.
     */
    public boolean canProceed(RequestConfig2 result) {
        if (privacyDenied) {
            return false;
        } else if (needsPrivacyDialog()) {
            return result.isEnabled();
        } else {
            return true;
        }
    }

    public boolean isPrivacyDenied() {
        return privacyDenied;
    }

    public String getDeviceId() {
        // Re-read from storage on every call. A new token is generated and persisted only when the
        // stored value is empty, so repeated calls return the same id.
        cachedDeviceId = storage.getString(StringDecryptor.decrypt(""));
        if (TextUtils.isEmpty(cachedDeviceId)) {
            cachedDeviceId = IdGenerator.generateUniqueToken();
            storage.putString(StringDecryptor.decrypt(""), cachedDeviceId);
        }
        return cachedDeviceId;
    }
}
