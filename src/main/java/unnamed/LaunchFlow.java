package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 启动流程
 */
public interface LaunchFlow {
    void start(AppCompatActivity activity);

    void fetchUserInfo();

    void checkImeiPermission();

    void checkAgreement();

    void fetchPolicy();

    void queryStatus();

    void onAdState(boolean adAvailable);

    boolean isProtocolNeeded();

    void showProtocolDialog(ConfirmCallback callback);

    void loadAd();
}
