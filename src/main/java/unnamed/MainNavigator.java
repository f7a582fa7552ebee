package unnamed;

import android.app.Activity;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.NoRouteFoundException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 主页导航: 同意隐私协议后预先解析主页路由, 闪屏结束时由启动页跳转
 */
public class MainNavigator {
    private static final String PATH_MAIN = "/launch/mainActivity";

    public static void openMain(Activity activity) {
        Postcard postcard = ARouter.getInstance().build(PATH_MAIN);
        try {
            LogisticsCenter.completion(postcard);
        } catch (NoRouteFoundException e) {
            Logger2.logPairInfo(StringDecryptor.decrypt(""), e.getMessage());
        }
    }
}
