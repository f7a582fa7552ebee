/*
 * Forwards permission requests to a PermissionBuilder, always pairing them with the
 * PermissionRequester given at construction and the flag true. The methods differ only in what the
 * dialog receives: a caller-supplied RationaleDialog or RationaleDialogFragment, or the denied
 * permission list with prompt texts.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.permissionx.guolindev.dialog.RationaleDialog;
import com.permissionx.guolindev.dialog.RationaleDialogFragment;
import com.permissionx.guolindev.request.PermissionBuilder;

import java.util.List;

public class PermissionRequester2 {
    /**
     * Both fields are set only by the constructor and passed unchanged to every
     * showHandlePermissionDialog call.
     */
    private PermissionRequester requestHandler;
    private PermissionBuilder permissionBuilder;

    public PermissionRequester2(PermissionBuilder permissionBuilder, PermissionRequester requestHandler) {
        this.permissionBuilder = permissionBuilder;
        this.requestHandler = requestHandler;
    }

    /**
     * Same as requestWithTexts with allowText set to null.
     */
    public void requestWithTitles(List<String> deniedLists, String permissionTip, String deniedTip) {
        requestWithTexts(deniedLists, permissionTip, deniedTip, null);
    }

    public void requestWithCallback(@NonNull RationaleDialog dialog) {
        permissionBuilder.showHandlePermissionDialog(requestHandler, true, dialog);
    }

    public void requestWithRationale(@NonNull RationaleDialogFragment rationaleDialog) {
        permissionBuilder.showHandlePermissionDialog(requestHandler, true, rationaleDialog);
    }

    public void requestWithTexts(List<String> deniedLists, String permissionTip, String deniedTip, String allowText) {
        permissionBuilder.showHandlePermissionDialog(requestHandler, true, deniedLists, permissionTip, deniedTip, allowText);
    }
}
