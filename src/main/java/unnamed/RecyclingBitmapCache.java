package unnamed;

import android.graphics.Bitmap;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 以弱引用缓存 bitmap，并按加入顺序记录已缓存的 bitmap，用于移除最早加入的 bitmap
 */
public class RecyclingBitmapCache extends BitmapMemoryCache {

    private final List<Bitmap> bitmaps2 = Collections.synchronizedList(new LinkedList<Bitmap>());

    public RecyclingBitmapCache(int maxSize) {
        super(maxSize);
    }

    /**
     * 返回当前资源的大小，即行字节数*高大小
     *
     * @return bitmap所占有的byte数
     */
    @Override
    public int sizeOf(Bitmap value) {
        return value.getRowBytes() * value.getHeight();
    }

    @Override
    public void clear() {
        bitmaps2.clear();
        super.clear();
    }

    /**
     * 移除最早加入的 bitmap
     *
     * @return 被移除的 bitmap
     */
    @Override
    public Bitmap evictOldest() {
        return bitmaps2.remove(0);
    }

    /**
     * 添加一个 bitmap
     *
     * @param key   唯一的键
     * @param value bitmap
     * @return 父类添加成功时返回 true，否则返回 false
     */
    @Override
    public boolean put(String key, Bitmap value) {
        if (super.put(key, value)) {
            bitmaps2.add(value);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 构造一个弱引用缓存
     *
     * @param value Bitmap
     * @return 返回构建好的弱引用
     */
    @Override
    public Reference<Bitmap> createReference(Bitmap value) {
        return new WeakReference<>(value);
    }

    /**
     * 根据 key 删除对应的缓存
     *
     * @param key 唯一的键
     * @return 返回指定 key 对应的 bitmap
     */
    @Override
    public Bitmap remove(String key) {
        Bitmap value = super.get(key);
        if (value != null) {
            bitmaps2.remove(value);
        }
        return super.remove(key);
    }
}
