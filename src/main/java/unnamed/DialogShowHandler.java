/*
 * Builds and shows a NormalDialog only while the activity is alive. Its listener opens the app's
 * system settings page and tracks an event tagged with the category id.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;

import com.blankj.utilcode.util.IntentUtils;
import com.wk.wallpaper.R;
import com.wk.wallpaper.realpage.dialog.NormalDialog;

/**
 * The storage permission was refused before: a dialog leads the user to the app's system settings page
 * (as UnityPreviewActivity's permission-settings dialog does).
 */
public class DialogShowHandler {

    private final Activity activity;
    private final int categoryId;

    public DialogShowHandler(Activity activity, int categoryId) {
        this.activity = activity;
        this.categoryId = categoryId;
    }

    public void show() {
        // Showing a dialog on a finishing or destroyed activity can fail, so the call returns
        // early.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        NormalDialog dialog = new NormalDialog(activity, StringDecryptor.decrypt(""));
        if (!VersionGate.allowsVersion110716()) {
            dialog.setTopBgImage(R.drawable.bg_dialog_no_permission);
        }
        dialog.setCancelText(StringDecryptor.decrypt(""));
        dialog.setTitle(Html.fromHtml(StringDecryptor.decrypt("")));
        dialog.setConfirmText(StringDecryptor.decrypt(""));
        dialog.setListener(new TaskCallbacks() {
            @Override
            public void onStart() {
            }

            @Override
            public void onStop() {
                // Opens the app-details settings screen for this package, then records the event
                // with categoryId appended to its text; onStart and onError do nothing.
                Intent intent = IntentUtils.getLaunchAppDetailsSettingsIntent(activity.getPackageName());
                activity.startActivity(intent);
                EventTracker.trackEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + categoryId);
            }

            @Override
            public void onError() {
            }
        });
        dialog.show();
    }
}
