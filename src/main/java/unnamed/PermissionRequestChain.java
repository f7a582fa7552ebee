/*
 * Thin wrapper around a PermissionX PermissionBuilder that opens its permission-handling dialog
 * for one stored callback target. The dialog comes in three forms: a default dialog built from
 * texts, a custom RationaleDialog, or a RationaleDialogFragment. Each call passes false as the
 * second argument to showHandlePermissionDialog.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.permissionx.guolindev.dialog.RationaleDialog;
import com.permissionx.guolindev.dialog.RationaleDialogFragment;
import com.permissionx.guolindev.request.PermissionBuilder;

import java.util.List;

public class PermissionRequestChain {
    private PermissionBuilder builder;
    private PermissionRequester callbackTarget;

    public PermissionRequestChain(PermissionBuilder builder, PermissionRequester callbackTarget) {
        this.builder = builder;
        this.callbackTarget = callbackTarget;
    }

    public void requestPermissions(List<String> permissions, String reasonText, String explainText) {
        // Same as requestPermissionsWithTexts with a null denied text.
        requestPermissionsWithTexts(permissions, reasonText, explainText, null);
    }

    public void requestWithCallback(@NonNull RationaleDialog callback) {
        // This overload and showRationaleDialog pass the same target and flag; only the dialog
        // type differs.
        builder.showHandlePermissionDialog(callbackTarget, false, callback);
    }

    public void showRationaleDialog(@NonNull RationaleDialogFragment fragment) {
        builder.showHandlePermissionDialog(callbackTarget, false, fragment);
    }

    public void requestPermissionsWithTexts(List<String> permissions,
                                            String reasonText, String explainText, String deniedText) {
        // The permission list and the three texts go straight to the builder, which builds its own
        // dialog from them.
        builder.showHandlePermissionDialog(callbackTarget, false, permissions, reasonText, explainText, deniedText);
    }
}
