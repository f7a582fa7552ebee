/*
 * Resizes an activity's content view around the soft keyboard and hides the keyboard on outside
 * touches. assistActivity hooks a layout listener onto the content frame's first child; each pass
 * compares the window's visible height with the root height. When more than a quarter is covered,
 * it shrinks the content to the visible height plus an offset and hides a given view; otherwise it
 * restores the first measured height and shows that view.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.Utils;

public class KeyboardHelper {
    /**
     * Content height captured at the first layout pass and restored whenever the keyboard counts
     * as hidden.
     */
    private int usableHeight;
    /**
     * The initial 40 is replaced in the constructor by the navigation bar height.
     */
    private int keyboardHeightOffset = 40;
    /**
     * Starts at 0, so the first layout pass always adjusts; later passes skip while the visible
     * height is unchanged.
     */
    private int previousVisibleHeight;
    /**
     * True only until usableHeight has been recorded.
     */
    private boolean enabled = true;
    private FrameLayout.LayoutParams contentLayoutParams;
    private View hideTarget;
    private View contentView;


    private KeyboardHelper(Activity activity, View hideTarget) {
        this.hideTarget = hideTarget;
        keyboardHeightOffset = ActivityHelper.getNavigationBarHeight(activity.getResources());
        FrameLayout content = activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        // The listener holds this instance, which keeps it alive; nothing here removes the
        // listener.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        if (enabled) {
                            usableHeight = contentView.getHeight();
                            enabled = false;
                        }
                        adjustForKeyboard();
                    }
                });
        // Read right after registering the listener, which only uses it on later layout passes.
        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    public static void assistActivity(Activity activity, View hideTarget) {
        new KeyboardHelper(activity, hideTarget);
    }


    public static void hideKeyboardOnTouchOutside(View target, MotionEvent event) {
        // True means the touch fell outside an EditText target; a null or non-EditText target
        // never hides the keyboard.
        boolean inputFocused = isTouchOutside(target, event);

        if (inputFocused) {
            hideKeyboard(target.getWindowToken());
        }
    }

    private static void hideKeyboard(IBinder windowToken) {
        // A view not attached to a window has a null token, and then nothing is hidden.
        if (windowToken != null) {
            InputMethodManager manager = (InputMethodManager) Utils.getApp().getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(windowToken, 2);
        }
    }

    private static boolean isTouchOutside(View view, MotionEvent event) {
        boolean hideInput = false;
        if ((view != null) && (view instanceof EditText)) {
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            // Bounds are compared strictly, so a touch exactly on an edge counts as outside.
            if ((event.getX() > left) && (event.getX() < right)
                    && (event.getY() > top) && (event.getY() < bottom)) {
                hideInput = false;
            } else {
                hideInput = true;
            }
        }
        return hideInput;

    }

    private int getVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);
    }

    private void adjustForKeyboard() {
        int visibleHeight = getVisibleHeight();
        if (visibleHeight != this.previousVisibleHeight) {
            int screenHeight = this.contentView.getRootView().getHeight();
            // For example, root 1920 and visible 1100 give 820, above 1920 / 4 = 480, so the
            // content becomes 1100 plus the offset; visible 1800 gives 120, below 480, so the
            // saved height returns.
            int heightDifference = screenHeight - visibleHeight;
            // the keyboard counts as shown once it covers more than a quarter of the screen
            if (heightDifference > screenHeight / 4) {
                if (Build.VERSION.SDK_INT == 19) {
                    contentLayoutParams.height = screenHeight - heightDifference + keyboardHeightOffset;

                } else {
                    contentLayoutParams.height = screenHeight - heightDifference + keyboardHeightOffset;
                }
                this.hideTarget.setVisibility(View.GONE);
            } else {
                this.hideTarget.setVisibility(View.VISIBLE);
                contentLayoutParams.height = this.usableHeight;
            }
            // The params were changed in place, so a layout is requested; the pass it triggers
            // exits early because previousVisibleHeight then matches.
            this.contentView.requestLayout();
            this.previousVisibleHeight = visibleHeight;
        }
    }

}
