/*
 * Holds the error code and message of a purchase request; fromVolleyError takes both from
 * ErrorMapper's reading of a network error. Both fields are fixed at construction.
 */
package unnamed;

import com.android.volley.VolleyError;

/**
 * 内购请求的错误：错误码与错误信息
 */
public class CommerceError {

    private final int code;
    private final String message;

    public CommerceError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /** 网络错误转为内购错误：服务端错误取其错误码，其它取 HTTP 状态码（没有时为 -1） */
    public static CommerceError fromVolleyError(VolleyError error) {
        ErrorMapper mapper = ErrorMapper.map(error);
        return new CommerceError(mapper.getCode(), mapper.getMessage());
    }
}
