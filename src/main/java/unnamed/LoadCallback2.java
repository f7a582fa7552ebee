package unnamed;

public interface LoadCallback2 {
    void onItemLoaded(AliAuthResult item);

    void onTextLoaded(String text);
}
