package unnamed;

public class ForwardingCallback implements AdCacheStore {
    public final AdCacheStore delegate;

    public ForwardingCallback(AdCacheStore delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onResult(boolean success, String errorMessage) {
        AdCacheStore parent = this.delegate;
        if (parent != null) {
            parent.onResult(success, errorMessage);
        }
    }
}
