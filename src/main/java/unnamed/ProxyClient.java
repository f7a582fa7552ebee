/*
 * Serves one URL through a ProxyCache built from a RemoteSource and a LocalFileCache. The cache is
 * created on demand when a request arrives and released when the client count drops to zero. Each
 * processRequest or readFromOffset call pairs ensureProxyCache with releaseClient in a finally
 * block. Listeners registered here share one list with UiCacheListener, which delivers file-ready
 * progress on the main thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.danikula.videocache.ProxyCacheException;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class ProxyClient {

    private final ProxyConfig config;
    private final String url;

    private final FileReadyCallback uiListener;
    private final List<FileReadyCallback> listeners;
    private final AtomicInteger clientCount;
    /**
     * Null while no request is running. Set by ensureProxyCache, and cleared by releaseClient when
     * the count reaches zero, or by shutdown.
     */
    private volatile ProxyCache proxyCache;


    public ProxyClient(String url, ProxyConfig config) {
        this.clientCount = new AtomicInteger(0);
        this.listeners = new CopyOnWriteArrayList<>();
        this.url = (String) Preconditions2.checkNotNull(url);
        this.config = (ProxyConfig) Preconditions2.checkNotNull(config);
        // The list is shared by reference, so later registerListener and unregisterListener calls
        // are seen by UiCacheListener without rebuilding it.
        this.uiListener = new UiCacheListener(url, listeners);
    }

    private ProxyCache createProxyCache() throws ProxyCacheException {
        // Timeouts, the per-URL cache file and the size limit all come from the config.
        RemoteSource remoteSource = new RemoteSource(this.url, config.connectTimeout, config.readTimeout);
        LocalFileCache localFileCache = new LocalFileCache(this.config.cacheFileFor(url), this.config.maxCacheSize);
        ProxyCache proxyCacheimpl = new ProxyCache(remoteSource, localFileCache);
        proxyCacheimpl.setListener(this.uiListener);
        return proxyCacheimpl;
    }

    // Releases the cache once the last client is done.
    private synchronized void releaseClient() {
        // With two overlapping requests the count goes 1, 2, then 1 when the first finishes (cache
        // kept) and 0 when the second finishes, which releases it.
        int decr = clientCount.decrementAndGet();
        if (decr <= 0) {
            proxyCache.release();
            proxyCache = null;
        }
    }

    private synchronized void ensureProxyCache() throws ProxyCacheException {
        // Reuse and increment happen under the same lock as releaseClient, so a cache cannot be
        // released between being handed out and being counted.
        proxyCache = proxyCache == null ? createProxyCache() : proxyCache;
        clientCount.incrementAndGet();
    }


    public void processRequest(ProxyRequest request, Socket socket) throws ProxyCacheException, IOException {
        // Must be paired with the releaseClient call in finally; otherwise a failing request would
        // leave the count raised and the cache would never be released.
        ensureProxyCache();

        try {
            proxyCache.processRequest(request, socket);
        } finally {
            releaseClient();
        }
    }


    public void unregisterListener(FileReadyCallback listener) {
        listeners.remove(listener);
    }

    public int getClientCount() {
        return clientCount.get();
    }

    public void registerListener(FileReadyCallback listener) {
        listeners.add(listener);
    }

    public void readFromOffset(int offset) throws ProxyCacheException, IOException {
        ensureProxyCache();
        try {
            proxyCache.readFromOffset(offset);
        } finally {
            releaseClient();
        }
    }


    public void shutdown() {
        // Clears the listeners and detaches the cache's listener before releasing it, so no
        // further progress events reach callers; the count is then reset to 0.
        listeners.clear();
        if (proxyCache != null) {
            proxyCache.setListener((FileReadyCallback) null);
            proxyCache.release();
            proxyCache = null;
        }
        clientCount.set(0);
    }

    // Forwards file-ready events to the listeners on the main thread.
    public static final class UiCacheListener extends Handler implements FileReadyCallback {
        private final List<FileReadyCallback> listeners;
        private final String url;

        public UiCacheListener(String url, List<FileReadyCallback> listeners) {
            super(Looper.getMainLooper());
            this.url = url;
            this.listeners = listeners;
        }

        @Override
        public void handleMessage(Message msg) {
            for (FileReadyCallback listener : listeners) {
                // The URL passed on is the one given to the constructor, not the one passed to
                // onFileReady; arg1 carries the percentage.
                listener.onFileReady((File) msg.obj, url, msg.arg1);
            }
        }

        @Override
        public void onFileReady(File file, String url, int percentsAvailable) {
            // obtainMessage takes a pooled Message, and sendMessage queues it on the main looper,
            // so handleMessage runs on the main thread whichever thread reports progress.
            Message msg = obtainMessage();
            msg.arg1 = percentsAvailable;
            msg.obj = file;
            sendMessage(msg);
        }
    }
}
