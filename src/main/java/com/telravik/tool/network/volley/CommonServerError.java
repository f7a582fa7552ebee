/*
 * Volley error carrying a server's code, errorCode and toast text, all set after construction
 * through setters rather than the constructor.
 */
package com.telravik.tool.network.volley;

import android.text.TextUtils;

import com.android.volley.VolleyError;

/**
 * 服务端返回了业务错误（状态码非成功）
 */
public class CommonServerError extends VolleyError {

    private int code;

    private int errorCode;

    private String toastMsg;

    public CommonServerError(String message) {
        super(message);
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getToastMsg() {
        return toastMsg;
    }

    public void setToastMsg(String toastMsg) {
        this.toastMsg = toastMsg;
    }

    /** 有服务端给出的提示时返回提示，否则为原始返回内容 */
    @Override
    public String getMessage() {
        // A null or empty toastMsg falls back to the constructor message, so setting toastMsg
        // later changes what getMessage reports.
        return TextUtils.isEmpty(toastMsg) ? super.getMessage() : toastMsg;
    }
}
