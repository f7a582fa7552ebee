package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 本地存储服务（ServiceLocator2.getStorageService）: its one implementation is ToolScreenServiceImpl
 * (/toolscreen/provider/ToolScreenService), the screen-capture switches, which LaunchPresenter inits after consent.
 */
public interface StorageService extends IProvider {
    /** ApiService's device-status report reads this next to the recording state: the screen-capture state */
    default boolean isFirstLaunch() {
        return isCapturing();
    }

    /** ApiService's device-status report: the screen-recording state */
    default boolean isUserActive() {
        return isRecording();
    }

    boolean isCapturing();

    void startCapture(Context context);

    boolean isRecording();

    void stopCapture(Context context);

    void disableScreenCapture();
}
