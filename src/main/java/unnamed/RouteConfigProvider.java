/*
 * Declares an ARouter IProvider through which an implementation supplies the app's route paths,
 * server addresses and app tag as strings.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface RouteConfigProvider extends IProvider {

  /**
   * 获取首页路由
   */
  String getMainPath();

  /**
   * 获取首页路由
   */
  String getHomePath();

  /**
   * 获取用户页路由
   */
  String getUserPath();

  /**
   * 获取登录页地址
   */
  String getLoginPath();

  /**
   * 获取webPath
   */
  String getWebPath();

  /**
   * 获取隐私政策和声明Path
   */
  String getPrivacyPath();


  /**
   * 通用设置path
   */
  String getSettingsPath();

  /**
   * 获取正式服地址
   */
  String getServerUrl();

  /**
   * 获取测试服地址
   */
  String getTestServerUrl();

  /**
   * 获取应用标识
   */
  String getAppTag();

}
