package unnamed;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Preconditions;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;

/**
 * 一个选项，允许使用定义的消息摘要方案来调整密钥。
 *
 * @param <T> 此选项中可能包含的 Type的类型。
 */
public final class Option<T> {

    private static final KeyUpdater<Object> EMPTY_UPDATER =
            new KeyUpdater<Object>() {
                @Override
                public void update(
                        @NonNull byte[] keyBytes, @NonNull Object value, @NonNull MessageDigest messageDigest) {
                    // Do nothing.
                }
            };

    private final String key;
    @Nullable
    private final T value;
    private final KeyUpdater<T> updater;

    private volatile byte[] keyBytes;

    /**
     * 用于调整密钥的回调。
     *
     * @param <T> 这个实例中可能包含的 Type的类型。
     */
    public interface KeyUpdater<T> {
        /**
         * 调整缓存密钥。
         *
         * @param keyBytes        这个的缓存密钥字节被调整。
         * @param value           与此Option关联的值。
         * @param messageDigest   要更新以区分此键与其他键的消息摘要。
         */
        void update(@NonNull byte[] keyBytes, @NonNull T value, @NonNull MessageDigest messageDigest);
    }

    private Option(@NonNull String key, @Nullable T value, @NonNull KeyUpdater<T> updater) {
        this.key = Preconditions.checkNotEmpty(key);
        this.value = value;
        this.updater = Preconditions.checkNotNull(updater);
    }

    @NonNull
    private static <T> KeyUpdater<T> emptyUpdater() {
        return (KeyUpdater<T>) EMPTY_UPDATER;
    }

    @NonNull
    private byte[] getKeyBytes() {
        if (keyBytes == null) {
            keyBytes = key.getBytes(Key.CHARSET);
        }
        return keyBytes;
    }

    /**
     * 返回一个新的 {@link Option 实例}，包含提供的键和 updater，值为 null。
     *
     * @param key     密钥
     * @param updater 用于更新消息摘要的更新
     * @param <T>     预期值的类型。
     */
    @NonNull
    public static <T> Option<T> keyWithUpdater(@NonNull String key, @NonNull KeyUpdater<T> updater) {
        return new Option<>(key, /*value=*/ null, updater);
    }

    /**
     * 返回一个新的{@link Option 实例}，具有提供的键和值，并更新消息摘要。
     *
     * @param key     密钥。
     * @param value   给予密钥的值。
     * @param updater 用于更新消息摘要的更新
     * @param <T>     预期值的类型。
     */
    @NonNull
    public static <T> Option<T> keyWithValue(@NonNull String key, @Nullable T value,
                                             @NonNull KeyUpdater<T> updater) {
        return new Option<>(key, value, updater);
    }

    /**
     * 返回一个新的 {@link Option 实例}，其中包含提供的密钥但没有值，并且不会更新消息摘要。
     *
     * @param key 密钥
     * @param <T> 预期值的类型。
     */
    @NonNull
    public static <T> Option<T> keyOnly(@NonNull String key) {
        return new Option<>(key, /*value=*/ null, Option.<T>emptyUpdater());
    }

    /**
     * 返回一个新的{@link Option 实例}，其中包含提供的键和值，但在消息摘要中不包含任何内容（因此不应该用于区分键，只是为了方便）。
     *
     * @param key   密钥。
     * @param value 给予密钥的值。
     * @param <T>   预期值的类型。
     */
    @NonNull
    public static <T> Option<T> keyAndValue(@NonNull String key, @NonNull T value) {
        return new Option<>(key, value, Option.<T>emptyUpdater());
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Option) {
            Option<?> other = (Option<?>) o;
            return key.equals(other.key);
        }

        return false;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    public void updateDigest(
            @NonNull T value, @NonNull MessageDigest messageDigest) {
        updater.update(getKeyBytes(), value, messageDigest);
    }

    /**
     * 返回与{@link Option}关联的值，如果没有则返回 null。
     */
    @Nullable
    public T getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "Option{" + "key='" + key + '\'' + '}';
    }
}
