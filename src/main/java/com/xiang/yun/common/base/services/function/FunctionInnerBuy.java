/*
 * Declares the in-app purchase calls. Each asynchronous call reports through a SuccessCallback,
 * and all but getGlobalUser also take an ErrorCallback. The calls cover listing commodities,
 * placing orders, subscribing, querying one order or the whole history, and binding a phone number
 * to the global user. getUserId and setUserId read and set the user id without any callback.
 */
package com.xiang.yun.common.base.services.function;

import android.app.Activity;

import org.json.JSONArray;

import unnamed.ErrorCallback;
import unnamed.GlobalUser;
import unnamed.OrderConfig;
import unnamed.OrderResult;
import unnamed.OrderStatus;
import unnamed.SuccessCallback;

/**
 * 内购功能：商品列表、下单（微信/支付宝）、支付宝订阅、订单状态与历史、全局用户与手机号绑定
 */
public interface FunctionInnerBuy {

    /** 把手机号绑定到全局用户 */
    void bindPhoneToGlobalUser(String phone, SuccessCallback<String> successCallback, ErrorCallback errorCallback);

    /** 取全局用户（有缓存时用缓存） */
    void getGlobalUser(SuccessCallback<GlobalUser> successCallback);

    String getUserId();

    void setUserId(String userId);

    /** 用默认支付方式给商品下单 */
    void orderWithCommodity(OrderConfig orderConfig, SuccessCallback<OrderResult> successCallback, ErrorCallback errorCallback);

    /** 在给定页面用给定支付方式（0/1 微信，2 支付宝）给商品下单 */
    void orderWithCommodity(Activity activity, int payType, OrderConfig orderConfig,
                            SuccessCallback<OrderResult> successCallback, ErrorCallback errorCallback);

    /**
     * The same commodity query, with no pricing key.
     */
    void queryCommodityList(SuccessCallback<JSONArray> successCallback, ErrorCallback errorCallback);

    /** 按定价 key 查询商品列表 */
    void queryCommodityList(String pricingKey, SuccessCallback<JSONArray> successCallback, ErrorCallback errorCallback);

    /** 支付宝订阅商品 */
    void subscribeCommodityByAlipay(OrderConfig orderConfig, SuccessCallback<OrderResult> successCallback, ErrorCallback errorCallback);

    void queryOrderHistoryList(SuccessCallback<JSONArray> successCallback, ErrorCallback errorCallback);

    /**
     * Looks up the status of the order with the given id.
     */
    void queryOrderStatus(String orderId, SuccessCallback<OrderStatus> successCallback, ErrorCallback errorCallback);
}
