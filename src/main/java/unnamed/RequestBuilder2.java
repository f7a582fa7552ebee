/*
 * Fluent request builder. get or requireService picks a method code and URL. addParam, addHeader
 * and setRetryPolicy gather options. submit or submitWith bundles them into a RequestConfig and
 * hands it, with the callback, to the NetworkManager singleton.
 */
package unnamed;

import com.android.volley.RetryPolicy;
import com.telravik.tool.network.response.IResponse;

import java.util.HashMap;

public class RequestBuilder2 implements RouteServiceLookup, RequestBuilder {

	private int method;
	private String url;
	/**
	 * Created on the first addHeader, so this stays null if no header is added. params works the
	 * same way.
	 */
	private HashMap<String, String> headers;
	private HashMap<String, Object> params;
	private RetryPolicy retryPolicy;

	@Override
	public  RequestBuilder get(String url){
		// get stores code 1 and requireService stores 2. What each code means is decided by
		// NetworkManager.
		setMethodAndUrl(1, url);

		return this;
	}

	@Override
	public  RequestBuilder requireService(String url){
		setMethodAndUrl(2, url);

		return this;
	}

	private void setMethodAndUrl(int method, String url){
		this.method = method;
		this.url = url;
	}

	@Override
	public  RequestBuilder addParam(String key, Object value){

		if(params == null)
			params = new HashMap<>();

		// Adding a key again overwrites its earlier value. The same holds for headers.
		params.put(key, value);

		return this;
	}

	@Override
	public  RequestBuilder addHeader(String key, String value){

		if(headers == null)
			headers = new HashMap<>();

		headers.put(key, value);

		return this;
	}

	@Override
	public  RequestBuilder setRetryPolicy(RetryPolicy policy) {

		this.retryPolicy = policy;

		return this;
	}

	@Override
	public <T> RequestHandle submit(IResponse<T> callback){

		// If neither get nor requireService was called, method is 0 and url is null here.
		RequestConfig config = new RequestConfig(method, url, headers, params, retryPolicy);

		return NetworkManager.getInstance().request(config, callback);
	}

	@Override
	public <T> RequestHandle submitWith(ResponseRequester requester, IResponse<T> callback){

		RequestConfig config = new RequestConfig(method, url, headers, params, retryPolicy);

		// Same as submit, but the request goes through the given requester.
		return NetworkManager.getInstance().request(requester, config, callback);
	}
}
