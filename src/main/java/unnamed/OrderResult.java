/*
 * Mutable holder for one order id, which is null until setOrderId is called.
 */
package unnamed;

/**
 * 下单结果：订单号
 */
public class OrderResult {

    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
