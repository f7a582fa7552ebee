package unnamed;

public interface IntStateListener {
    void onProgress(int pos);

    void onSuccess(int pos);

    void onFailure(int pos);
}
