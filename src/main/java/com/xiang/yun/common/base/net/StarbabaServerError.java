/*
 * A Volley error that carries a business error code and an optional message from the server. The
 * code stays 0 until setErrorCode runs, and getMessage falls back to Volley's own text while no
 * message is set.
 */
package com.xiang.yun.common.base.net;

import com.android.volley.VolleyError;

/**
 * 服务端返回的业务错误（返回码不是期望值时交给 ErrorListener）
 */
public class StarbabaServerError extends VolleyError {

    private int errorCode;

    private String message;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String getMessage() {
        return message != null ? message : super.getMessage();
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
