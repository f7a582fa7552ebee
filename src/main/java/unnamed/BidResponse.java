/*
 * Fastjson fills these public fields from a bid response by mapping the short JSON keys onto
 * readable names. Seat bids nest a list of bids, and each bid carries its notice URLs and price.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 竞价响应
 */
public class BidResponse {
    /**
     * 广告流水号
     */
    @JSONField(name = "token")
    public String token;

    /**
     * 不竞价代号
     */
    @JSONField(name = "nbr")
    public String noBidReason;

    /**
     * 竞价信息
     */
    @JSONField(name = "seatbid")
    public List<SeatBid> seatBids;

    /**
     * Groups bids under the JSON key bid; the list stays null when that key is absent from the
     * reply.
     */
    public static class SeatBid {
        @JSONField(name = "bid")
        public List<Bid> bids;

        /**
         * Price is kept as the String received, so callers must parse it before comparing values.
         */
        public static class Bid {
            /**
             * 广告胜利通知链接
             */
            @JSONField(name = "nurl")
            public String winNoticeUrl;
            /**
             * ecpm
             */
            @JSONField(name = "price")
            public String price;
            /**
             * 失败竞价回调
             */
            @JSONField(name = "lurl")
            public String lossUrl;

        }
    }
}
