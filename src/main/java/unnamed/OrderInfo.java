/*
 * Holds one product order: label, price or price map, quantity, product id, product type, currency
 * and a payment callback. The Builder collects values in its own fields, and build copies them
 * into a fresh OrderInfo through the static setters, each of which assigns one field and returns
 * the stored value. Type 1 marks a subscription, and the subscription checks pair that with
 * whether the price map has entries.
 */
package unnamed;

import java.util.Map;

/**
 * 订单信息类
 * 通过 Builder 链式构建
 */
public class OrderInfo {

    private String label;
    /**
     * Boxed, so it stays null when no price was set, and getPrice then returns null.
     */
    private Double price;
    private Map<String, Double> priceMap;
    /**
     * Defaults to 0 when the builder never sets it.
     */
    private int quantity;
    private String productId;
    private AdLoadCallback2 payment;
    /**
     * Compared with the TYPE_ constants below; unset, it stays 0, which equals TYPE_NONE.
     */
    private int productType;
    private String currency;

    public static final int TYPE_NONE = 0;
    public static final int TYPE_ONE = 1; // 订阅类型
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;

    public Double getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
    }

    /**
     * 是否是订阅
     */
    public boolean isSubscription() {
        // Same test as isSubscriptionType, applied to this order's own type.
        return productType == TYPE_ONE;
    }

    public String getLabel() {
        return label;
    }

    public int getProductType() {
        return productType;
    }

    public int getQuantity() {
        return quantity;
    }

    public AdLoadCallback2 getPayment() {
        return payment;
    }

    /**
     * 判断是否是价格映射为空的订阅
     */
    public boolean isEmptySubscription() {
        // Null and empty maps count alike: type 1 with an empty map gives true, while type 2 with
        // any map gives false.
        return isSubscription() && (getPriceMap() == null || getPriceMap().size() == 0);
    }

    public Map<String, Double> getPriceMap() {
        return priceMap;
    }

    public String getCurrency() {
        return currency;
    }

    /**
     * 判断是否是价格映射非空的订阅
     */
    public boolean hasPrices() {
        // Opposite of isEmptySubscription for subscriptions only; for other types, both methods
        // return false.
        return isSubscription() && getPriceMap() != null && getPriceMap().size() != 0;
    }

    /**
     * 获取商品类型描述
     * @param type 商品类型
     */
    public static String describeType(int type) {
        // Any type outside 0 to 3 falls through to an empty string rather than an error.
        if (type == TYPE_NONE) {
            return StringDecryptor.decrypt("");
        } else if (type == TYPE_ONE) {
            return StringDecryptor.decrypt("");
        } else if (type == TYPE_TWO) {
            return StringDecryptor.decrypt("");
        } else if (type == TYPE_THREE) {
            return StringDecryptor.decrypt("");
        } else {
            return "";
        }
    }

    /**
     * 判断是否为订阅类型
     * @param productType 商品类型
     */
    public static boolean isSubscriptionType(int productType) {
        // Static form for callers that hold only a type code, not an OrderInfo.
        return productType == TYPE_ONE;
    }

    /**
     * 创建订单信息构建器
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Assigns the field and returns the value just stored; build calls these to fill a fresh
     * instance.
     */
    public static Double setPrice(OrderInfo orderInfo, Double value) {
        return orderInfo.price = value;
    }

    /**
     * Takes a raw Map, so key and value types are not checked at compile time here.
     */
    public static Map setPriceMap(OrderInfo orderInfo, Map value) {
        return orderInfo.priceMap = value;
    }

    public static int setQuantity(OrderInfo orderInfo, int value) {
        return orderInfo.quantity = value;
    }

    public static String setProductId(OrderInfo orderInfo, String value) {
        return orderInfo.productId = value;
    }

    public static String setCurrency(OrderInfo orderInfo, String value) {
        return orderInfo.currency = value;
    }

    public static String setLabel(OrderInfo orderInfo, String value) {
        return orderInfo.label = value;
    }

    public static int setProductType(OrderInfo orderInfo, int value) {
        return orderInfo.productType = value;
    }

    public static AdLoadCallback2 setPayment(OrderInfo orderInfo, AdLoadCallback2 value) {
        return orderInfo.payment = value;
    }

    /**
     * 订单信息构建器
     * 用于链式构建OrderInfo对象
     */
    public static final class Builder {
        /**
         * Mirrors OrderInfo's fields; any left unset keep Java defaults (null or 0), and build
         * passes those through.
         */
        private String label;
        private Double price;
        private Map<String, Double> priceMap;
        private int quantity;
        private String productId;
        private AdLoadCallback2 payment;
        private int productType;
        private String currency;

        /**
         * 设置货币类型
         * @param currency 货币类型
         */
        public Builder setCurrency(String currency) {
            this.currency = currency;
            return this;
        }

        /**
         * 设置商品类型
         * @param productType 商品类型
         */
        public Builder setProductType(int productType) {
            this.productType = productType;
            return this;
        }

        /**
         * 构建OrderInfo对象
         */
        public OrderInfo build() {
            // Each call makes a new instance, so one builder can produce several orders. The price
            // map reference is shared between them, not copied.
            OrderInfo orderInfo = new OrderInfo();
            OrderInfo.setPayment(orderInfo, payment);
            OrderInfo.setPrice(orderInfo, price);
            OrderInfo.setPriceMap(orderInfo, priceMap);
            OrderInfo.setQuantity(orderInfo, quantity);
            OrderInfo.setLabel(orderInfo, label);
            OrderInfo.setCurrency(orderInfo, currency);
            OrderInfo.setProductId(orderInfo, productId);
            OrderInfo.setProductType(orderInfo, productType);
            return orderInfo;
        }

        /**
         * 设置数量
         * @param quantity 数量
         */
        public Builder setQuantity(int quantity) {
            this.quantity = quantity;
            return this;
        }

        /**
         * 设置商品ID
         * @param productId 商品ID
         */
        public Builder setProductId(String productId) {
            this.productId = productId;
            return this;
        }

        /**
         * 设置价格
         * @param price 价格
         */
        public Builder setPrice(Double price) {
            this.price = price;
            return this;
        }

        /**
         * 设置标签
         * @param label 标签
         */
        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        /**
         * 设置价格映射
         * @param priceMap 价格映射
         */
        public Builder setPriceMap(Map<String, Double> priceMap) {
            this.priceMap = priceMap;
            return this;
        }

        /**
         * 设置支付详情
         * @param payment 支付详情
         */
        public Builder setPayment(AdLoadCallback2 payment) {
            this.payment = payment;
            return this;
        }

        /**
         * 私有构造函数，防止外部直接实例化
         */
        private Builder() {
        }
    }
}
