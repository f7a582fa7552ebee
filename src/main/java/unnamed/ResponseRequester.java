/*
 * Sends a RequestConfig, reports the outcome through the IResponse, and returns a handle that can
 * cancel it.
 */
package unnamed;

import com.telravik.tool.network.response.IResponse;

/**
 * 请求执行器（默认 VolleyRequestEngine）
 */
public interface ResponseRequester extends RequestHandle {
    void setListener(Request2 listener);

    <T> RequestHandle sendRequest(RequestConfig requestConfig, IResponse<T> response);
}
