/*
 * Runs the background-location step of a permission chain driven by a PermissionBuilder. request()
 * goes ahead only when the builder asks for background location and fine or coarse location is
 * already granted. It then either requests at once through requestAgain or first passes the
 * permission to the builder's explain-reason callback. In every other case it calls finish()
 * without asking.
 */
package unnamed;

import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.request.BaseTask;
import com.permissionx.guolindev.request.PermissionBuilder;

import java.util.ArrayList;
import java.util.List;

public class BackgroundLocationRequest extends BaseTask {
    public static final String ACCESS_BACKGROUND_LOCATION_PERMISSION = "android.permission.ACCESS_BACKGROUND_LOCATION";

    public BackgroundLocationRequest(PermissionBuilder permissionBuilder) {
        super(permissionBuilder);
    }

    @Override
    public void requestAgain(List<String> list) {
        // The list argument is ignored; the builder performs the request and is handed this task,
        // so request() can pass null here.
        this.pb.requestAccessBackgroundLocationPermissionNow(this);
    }

    @Override
    public void request() {
        if (this.pb.shouldRequestBackgroundLocationPermission()) {
            boolean hasFineLoc = PermissionHelper.hasPermission(this.pb.activity, "android.permission.ACCESS_FINE_LOCATION");
            boolean hasCoarseLoc = PermissionHelper.hasPermission(this.pb.activity, "android.permission.ACCESS_COARSE_LOCATION");
            // Background location is only requested once foreground location is granted
            if (hasFineLoc || hasCoarseLoc) {
                if (this.pb.explainReasonCallback == null && this.pb.explainReasonCallbackWithBeforeParam == null) {
                    requestAgain(null);
                } else {
                    ArrayList arrayList = new ArrayList();
                    arrayList.add("android.permission.ACCESS_BACKGROUND_LOCATION");

                    // When both callbacks are set, the variant with the extra parameter wins and
                    // receives true as its third argument; the plain callback is only a fallback.
                    ExplainReasonCallbackWithBeforeParam explainReasonScope = this.pb.explainReasonCallbackWithBeforeParam;
                    if (explainReasonScope != null) {
                        explainReasonScope.onExplainReason(getExplainScope(), arrayList, true);
                    } else {
                        this.pb.explainReasonCallback.onExplainReason(getExplainScope(), arrayList);
                    }
                }
                return;
            }
        }
        finish();
    }
}
