package unnamed;

/**
 * 支付宝授权登录的结果
 */
public class AliAuthResult {
}
