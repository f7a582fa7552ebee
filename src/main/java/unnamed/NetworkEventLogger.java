/*
 * OkHttp EventListener that reports the phases of a call to TaskRegistry, keyed by the request
 * URL. get() returns a factory that makes a new listener for every call, so requestUrl belongs to
 * a single call. It is set in callStart, which fires first, and the later callbacks that report
 * pass that same URL. Connect failures and connection acquire or release reach only the base
 * class.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public class NetworkEventLogger extends EventListener {

    /**
     * Set once in callStart and read by the other callbacks of the same call.
     */
    private String requestUrl;

    public static Factory get() {
        return new Factory() {
            @Override
            public EventListener create(Call call) {
                // A fresh listener per Call keeps requestUrl from being shared between concurrent
                // calls.
                return new NetworkEventLogger();
            }
        };
    }

    @Override
    public void callEnd(Call call) {
        super.callEnd(call);
        // OkHttp ends each call with either callEnd or callFailed, so a call reaches exactly one
        // of pauseTask or dismissTask.
        TaskRegistry.pauseTask(requestUrl);
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        super.callFailed(call, ioe);
        TaskRegistry.dismissTask(requestUrl);
    }

    @Override
    public void callStart(Call call) {
        super.callStart(call);
        // The full URL string, query included, is the key for every TaskRegistry call made for
        // this call.
        requestUrl = call.request().url().toString();
        TaskRegistry.stopTask(requestUrl);
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        TaskRegistry.unmuteTask(requestUrl);
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        // A failed connect attempt reports nothing to TaskRegistry; OkHttp may try another route,
        // and callFailed still fires if the call fails overall.
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        super.connectStart(call, inetSocketAddress, proxy);
        TaskRegistry.disableTask(requestUrl);
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        // Connection acquire and release are passed to the base only.
        super.connectionAcquired(call, connection);
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        super.connectionReleased(call, connection);
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        super.dnsEnd(call, domainName, inetAddressList);
        // DNS and connect events are skipped when OkHttp reuses a pooled connection, so
        // restartTask, releaseTask, disableTask and unmuteTask may not run for every call.
        TaskRegistry.releaseTask(requestUrl);
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        super.dnsStart(call, domainName);
        TaskRegistry.restartTask(requestUrl);
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        super.requestBodyEnd(call, byteCount);
        TaskRegistry.resumeTask(requestUrl);
    }

    @Override
    public void requestBodyStart(Call call) {
        super.requestBodyStart(call);
        // Request body events occur only when the request has a body, so refreshTask and
        // resumeTask do not run for bodiless requests such as GET.
        TaskRegistry.refreshTask(requestUrl);
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        super.requestHeadersEnd(call, request);
        TaskRegistry.muteTask(requestUrl);
    }

    @Override
    public void requestHeadersStart(Call call) {
        super.requestHeadersStart(call);
        TaskRegistry.showTask(requestUrl);
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        super.responseBodyEnd(call, byteCount);
        TaskRegistry.completeTask(requestUrl);
    }

    @Override
    public void responseBodyStart(Call call) {
        super.responseBodyStart(call);
        TaskRegistry.enableTask(requestUrl);
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        super.responseHeadersEnd(call, response);
        TaskRegistry.hideTask(requestUrl);
    }

    @Override
    public void responseHeadersStart(Call call) {
        super.responseHeadersStart(call);
        TaskRegistry.destroyTask(requestUrl);
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        super.secureConnectEnd(call, handshake);
        TaskRegistry.startTask(requestUrl);
    }

    @Override
    public void secureConnectStart(Call call) {
        super.secureConnectStart(call);
        // Secure connect events fire only for TLS connections, so reloadTask and startTask are
        // skipped for plain HTTP.
        TaskRegistry.reloadTask(requestUrl);
    }

}
