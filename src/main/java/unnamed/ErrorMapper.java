/*
 * Flattens a Volley failure into a plain code and message that callbacks such as ErrorCallback2
 * receive.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.xiang.yun.common.base.net.StarbabaServerError;

/**
 * 请求错误：错误码与错误信息
 */
public class ErrorMapper {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /** 服务端错误取其错误码，其它取 HTTP 状态码（没有时为 -1） */
    public static ErrorMapper map(VolleyError error) {
        ErrorMapper mapper = new ErrorMapper();
        // The server-error subclass is checked first, so its own error code wins even when a
        // network response is present.
        if (error instanceof StarbabaServerError) {
            mapper.code = ((StarbabaServerError) error).getErrorCode();
        } else if (error != null && error.networkResponse != null) {
            mapper.code = error.networkResponse.statusCode;
        } else {
            mapper.code = -1;
        }
        // A null error still yields an object, with code -1 and a null message.
        mapper.message = error != null ? error.getMessage() : null;
        return mapper;
    }
}
