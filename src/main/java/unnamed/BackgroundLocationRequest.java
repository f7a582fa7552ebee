package unnamed;

import com.permissionx.guolindev.request.PermissionBuilder;

import java.util.ArrayList;
import java.util.List;

public class BackgroundLocationRequest extends PermissionRequest2 {
    public static final String ACCESS_BACKGROUND_LOCATION_PERMISSION = "android.permission.ACCESS_BACKGROUND_LOCATION";

    public BackgroundLocationRequest(PermissionBuilder permissionBuilder) {
        super(permissionBuilder);
    }

    @Override
    public void onDenied(List<String> list) {
        this.permissionBuilder.ooOooO0O(this);
    }

    @Override
    public void request() {
        if (this.permissionBuilder.oO00ooo) {
            boolean hasFineLoc = PermissionHelper.hasPermission(this.permissionBuilder.o00o000, "android.permission.ACCESS_FINE_LOCATION");
            boolean hasCoarseLoc = PermissionHelper.hasPermission(this.permissionBuilder.o00o000, "android.permission.ACCESS_COARSE_LOCATION");
            // Background location is only requested once foreground location is granted
            if (hasFineLoc || hasCoarseLoc) {
                if (this.permissionBuilder.oOOOo0 == null && this.permissionBuilder.o0OOOOOO == null) {
                    onDenied(null);
                } else {
                    ArrayList arrayList = new ArrayList();
                    arrayList.add("android.permission.ACCESS_BACKGROUND_LOCATION");

                    ExplainReasonScope explainReasonScope = this.permissionBuilder.o0OOOOOO;
                    if (explainReasonScope != null) {
                        explainReasonScope.showRequestReasonDialog(this.chain, arrayList, true);
                    } else {
                        this.permissionBuilder.oOOOo0.explainReason(this.chain, arrayList);
                    }
                }
                return;
            }
        }
        finish();
    }
}
