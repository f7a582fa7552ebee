/*
 * Abstract Android Dialog base that requires each subclass to supply an optional header view, a
 * non-null list of option strings and a non-null content view. The three constructors only pass
 * their arguments to Dialog, and nothing in this class calls the hooks itself.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public abstract class BaseDialog extends Dialog {

    public BaseDialog(@NonNull Context context) {
        super(context);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public BaseDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * This is the only hook that may return null; the option list and content view are both
     * annotated non-null.
     */
    @Nullable
    public abstract View getHeaderView();

    @NonNull
    public abstract List<String> getOptions();

    @NonNull
    public abstract View getContentView();

}
