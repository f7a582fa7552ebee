package unnamed;

/**
 * 用户配置（隐私授权）请求的结果回调：UserSessionManager2.fetchUserInfo 结束时收到结果，statusCode 取值见 RequestConfig2.StatusCodes。
 */
public interface AgreementCallback {
    void onResult(RequestConfig2 result);
}
