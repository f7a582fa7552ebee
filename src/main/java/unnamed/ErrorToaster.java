package unnamed;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.xiang.yun.base.R;
import com.xiang.yun.common.base.net.StarbabaServerError;

public class ErrorToaster {

    /*
     * Shows a toast with the error message built from an error object.
     * Returns true if the error is recognized as a Volley error.
     */
    public static boolean showErrorFromObject(Context context, Object error) {
        Exception exception = null;
        if (error != null && error instanceof Exception) {
            exception = (Exception) error;
        }
        return showErrorMessage(context, exception, null);
    }

    /*
     * Shows a toast with the mapped error message for the given exception.
     * Returns true if the exception is a Volley error.
     */
    public static boolean showException(Context context, Exception error) {
        return showErrorMessage(context, error, null);
    }

    /*
     * Shows a toast for the given exception; for non-Volley errors the given message is used,
     * falling back to the generic network error text when it is blank.
     * Returns true if the exception is a Volley error.
     */
    public static boolean showErrorMessage(Context context, Exception error, String fallbackMessage) {
        if (context == null) {
            return false;
        }

        String displayMessage = fallbackMessage;
        boolean isVolley = false;

        if (error != null && error instanceof VolleyError) {
            isVolley = true;
            if (error instanceof StarbabaServerError) {
                // Prefer server message for Starbaba errors.
                StarbabaServerError serverError = (StarbabaServerError) error;
                displayMessage = serverError.getMessage();
            } else if (error instanceof TimeoutError) {
                displayMessage = context.getString(R.string.xy_sdk_network_error_timeout_tips);
            } else if (error instanceof ServerError) {
                displayMessage = context.getString(R.string.xy_sdk_network_error_server_error_tips);
            } else if (error instanceof ParseError) {
                displayMessage = context.getString(R.string.xy_sdk_network_error_parse_error_tips);
            } else if (error instanceof NetworkError) {
                displayMessage = context.getString(R.string.xy_sdk_net_work_error);
            } else if (error instanceof AuthFailureError) {
                displayMessage = context.getString(R.string.xy_sdk_net_work_error);
            } else {
                displayMessage = context.getString(R.string.xy_sdk_net_work_error);
            }
        }

        if (displayMessage == null || TextUtils.isEmpty(displayMessage.trim())) {
            displayMessage = context.getString(R.string.xy_sdk_net_work_error);
        }

        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtils2.createToast(context, displayMessage, Toast.LENGTH_SHORT).show();
        } else {
            final Context appContext = context;
            final String message = displayMessage;
            ThreadUtils2.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (appContext != null) {
                        ToastUtils2.createToast(appContext, message, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        return isVolley;
    }
}
