/*
 * Plain holder for a server response's code, message and typed data; the fields are public and
 * also have getters and setters, so code can read or fill them either way.
 */
package com.telravik.tool.network.core;

/**
 * 服务端统一返回结构：状态码、提示信息与数据
 *
 * @param <T> data 的类型
 */
public class ResponseBean<T> {

    public int code;

    public String msg;

    public T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
