/*
 * Shows a short text tip with an optional icon as a floating window over the top activity. A
 * single instance holds a weak reference to the tip view; each show dismisses the previous one,
 * inflates a fresh layout, fills text and icon from a drawable or a URL loaded through
 * ImageLoader, and adds it through the top activity's WindowManager. The window does not take
 * focus or touches, so the screen beneath stays usable.
 */
package unnamed;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.telravik.tool.base.R;

import java.lang.ref.WeakReference;

public class TipWindow {

    /**
     * Converted from dp once, when the class loads; the tip sits this far below the top edge.
     */
    private static final int OFFSET_Y = SizeUtils.dp2px(100);

    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile TipWindow instance;
    private WeakReference<View> popupRef;

    private TipWindow() {
    }

    /**
     * Returns without showing when the text is empty, or when a URL load is requested with an
     * empty URL; drawableId -1 means leave the layout's own icon.
     */
    private void show(boolean network, CharSequence text, String url, @DrawableRes int drawableId) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (network && TextUtils.isEmpty(url)) {
            return;
        }
        // Removing the old tip first keeps at most one tip from this instance on screen.
        dismiss();
        Activity top = ActivityUtils.getTopActivity();
        // Inflated with no parent because the view becomes the root of its own window.
        popupRef = new WeakReference<>(LayoutInflater.from(top)
                .inflate(R.layout.huyi_window_video_tip, null));

        TextView tvMessage = popupRef.get().findViewById(R.id.tv_message);
        tvMessage.setText(text);
        ImageView ivIcon = popupRef.get().findViewById(R.id.iv_icon);

        if (network) {
            ImageLoader.with(top)
                    .load(url)
                    .into(ivIcon);
        } else if (drawableId != -1) {
            ivIcon.setImageResource(drawableId);
        }
        popupRef.get().setLayoutParams(createLayoutParams());
        try {
            WindowManager windowManager = getWindowManager();
            if (windowManager == null) {
                return;
            }
            // If there is no top activity the view is built but never added; failures from addView
            // are caught and printed only.
            windowManager.addView(popupRef.get(), createLayoutParams());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.format = PixelFormat.TRANSPARENT;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.y = OFFSET_Y;
        params.gravity = Gravity.TOP | Gravity.START;
        params.windowAnimations = 0;
        // Not focusable and not touchable: touches go to whatever lies beneath and the tip never
        // takes input focus.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        return params;
    }

    public static TipWindow getInstance() {
        if (instance == null) {
            synchronized (TipWindow.class) {
                if (instance == null) {
                    instance = new TipWindow();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null when no activity is on top; show and dismiss then skip adding or removing the
     * view.
     */
    private WindowManager getWindowManager() {
        Activity top = ActivityUtils.getTopActivity();
        if (top == null) {
            return null;
        }
        return ((WindowManager) top.getSystemService(StringDecryptor.decrypt("")));
    }


    /**
     * Passes an empty URL, which is ignored because the network flag is false.
     */
    public void showWithIcon(CharSequence text, @DrawableRes int id) {
        show(false, text, "", id);
    }

    /**
     * Passes -1 so the drawable branch is skipped in favour of loading the URL.
     */
    public void showWithImage(CharSequence text, String url) {
        show(true, text, url, -1);
    }

    public void dismiss() {
        if (popupRef == null) {
            return;
        }
        WindowManager windowManager = getWindowManager();
        // Removal happens only for a view still attached to a window, so calling dismiss twice is
        // harmless.
        if (popupRef.get() != null && popupRef.get().getParent() != null && windowManager != null) {
            try {
                windowManager.removeView(popupRef.get());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The reference is cleared even when removal was skipped, so a later dismiss finds nothing
        // to remove.
        popupRef.clear();
        ThreadUtil.removeMainCallbacks(this::dismiss);
    }

}
