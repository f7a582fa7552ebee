package com.telravik.tool.network.response;

/**
 * 网络请求结果回调
 *
 * @param <T> 解析后的数据类型
 */
public interface IResponse<T> {

    /** 请求成功 */
    void onSuccess(T t);

    /** 请求失败：错误码与错误信息 */
    default void onFailure(String code, String msg) {
    }
}
