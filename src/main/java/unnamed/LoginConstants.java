/*
 * Holds string constants for the login module: keys for saved user info, VIP status, membership
 * deadline and VIP level, type tags used during login authentication for WeChat cases and the
 * explanation screen, and the WeChat package name.
 */
package unnamed;

/**
 * 登录模块常量配置
 */

public class LoginConstants {

    /**
     * 登录成功用户信息保存
     */
    public static final String USER_INFO_KEY = "KEY_USER_INFO";


    /**
     * 是否会员
     */
    public static final String IS_VIP_KEY = "KEY_IS_VIP";


    /**
     * 会员到期时间
     */
    public static final String MEMBER_DEADLINE_KEY = "KEY_MEMBER_DEADLINE";


    /**
     * 会员等级
     */
    public static final String VIP_LEVEL_KEY = "KEY_VIP_LEVEL";


    public static final String WECHAT_NONE_TYPE = "type_login_wechat_none";

    /**
     * 登录鉴权，微信授权失败使用类型type
     */
    public static final String WECHAT_FAIL_TYPE = "type_login_wechat_fail";


    /**
     * 登录鉴权，显示微信登陆说明
     */
    public static final String LOGIN_EXPLAIN_TYPE = "type_login_explain";

    /**
     * 微信的包名
     */
    public static final String WECHAT_PACKAGE_NAME = "com.tencent.mm";

}
