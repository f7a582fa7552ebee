// Stand-in for Pangle/CSJ SDK's com.bytedance.sdk.openadsdk.CSJAdError (a failed request's code and message), which no
// registry serves.
package com.bytedance.sdk.openadsdk;

public class CSJAdError {
    private final int code;
    private final String msg;

    public CSJAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
