package unnamed;

/**
 * Callback that receives one ItemModel as its result.
 */
public interface ResultListener {
    void onResult(ItemModel item);
}
