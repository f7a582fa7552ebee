/*
 * Fluent interface for building a network request. Callers add headers, parameters and a Volley
 * retry policy, then pass an IResponse callback to a submit method that returns a RequestHandle.
 * Only five methods are abstract; every default method forwards unchanged to submit, submitWith or
 * addParam. An implementer therefore covers every name by implementing those five.
 */
package unnamed;

import com.android.volley.RetryPolicy;
import com.telravik.tool.network.response.IResponse;

public interface RequestBuilder {
    /**
     * Returns the builder so configuration calls can be chained before a submit.
     */
    RequestBuilder setRetryPolicy(RetryPolicy retryPolicy);

    RequestBuilder addHeader(String key, String value);

    <T> RequestHandle submit(IResponse<T> tResponse);

    <T> RequestHandle submitWith(
            ResponseRequester responseRequester,
            IResponse<T> tResponse
    );

    RequestBuilder addParam(
            String key,
            Object value
    );

    /** 发起请求（同 submit） */
    default <T> RequestHandle execute(IResponse<T> tResponse) {
        return submit(tResponse);
    }

    default <T> RequestHandle setCallback(IResponse<T> tResponse) {
        return submit(tResponse);
    }

    default <T> RequestHandle enqueue(IResponse<T> tResponse) {
        return submit(tResponse);
    }

    /**
     * Like execute, send and the others, this alias submits immediately with the given callback.
     */
    default <T> RequestHandle request(IResponse<T> tResponse) {
        return submit(tResponse);
    }

    default <T> RequestHandle send(IResponse<T> tResponse) {
        return submit(tResponse);
    }

    /** 交给指定的执行器发起请求（同 submitWith） */
    default <T> RequestHandle sendRequest(ResponseRequester responseRequester, IResponse<T> tResponse) {
        return submitWith(responseRequester, tResponse);
    }

    /** 添加参数（同 addParam） */
    default RequestBuilder param(String key, Object value) {
        return addParam(key, value);
    }

    /**
     * Shares its name with the submitting overload above, but this two-argument form only adds a
     * parameter and sends nothing.
     */
    default RequestBuilder request(String key, Object value) {
        return addParam(key, value);
    }

    /**
     * Despite the name, this adds a parameter and does not select an HTTP method.
     */
    default RequestBuilder get(String key, Object value) {
        return addParam(key, value);
    }
}
