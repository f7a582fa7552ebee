/*
 * Mutable order request holding a commodity id and a count through plain getters and setters;
 * until set, the id is null and the count 0.
 */
package unnamed;

/**
 * 下单参数：商品 id 与数量
 */
public class OrderConfig {

    private String commodityID;
    private int commodityNum;

    public String getCommodityID() {
        return commodityID;
    }

    public void setCommodityID(String commodityID) {
        this.commodityID = commodityID;
    }

    public int getCommodityNum() {
        return commodityNum;
    }

    public void setCommodityNum(int commodityNum) {
        this.commodityNum = commodityNum;
    }
}
