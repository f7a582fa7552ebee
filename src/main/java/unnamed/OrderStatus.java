package unnamed;

/**
 * 订单状态：由订单查询接口的应答 JSON 解析而来（fastjson）
 */
public class OrderStatus {
}
