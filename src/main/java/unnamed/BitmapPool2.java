package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

/**
 * 保留不再使用的{@link android.graphics.Bitmap Bitmap}，以便以后重用，以避免分配。
 */
public interface BitmapPool2 {
  /**
   * 返回池当前允许的最大大小。
   */
  long getMaxSize();

  /**
   * 使用给定的倍数设置此池的最大大小。
   *
   * @param sizeMultiplier The size multiplier.
   */
  void setSizeMultiplier(float sizeMultiplier);

  /**
   * 按给定的 {@link android.content.ComponentCallbacks2} 级别修剪池。
   *
   * @param level 确定要除去多少池。
   */
  void trimMemory(int level);

  /**
   * 清除池。
   */
  void clearMemory();

  /**
   * 返回给定尺寸和配置的 {@link Bitmap}，可能复用池中的 {@link Bitmap}。
   *
   * @param width  The width of the desired {@link Bitmap}.
   * @param height The height of the desired {@link Bitmap}.
   * @param config  The configuration of the desired {@link Bitmap}.
   */
  @NonNull
  Bitmap getBitmap(int width, int height, Bitmap.Config config);

  /**
   * 将 {@link Bitmap} 放入池中，或回收它。
   *
   * @param bitmap 可能被放入pool/recycled的 {@link Bitmap}.
   */
  void putBitmap(Bitmap bitmap);

  /**
   * 与{@link #getBitmap(int, int, android.graphics.Bitmap.Config)} 相同，
   * 除了返回的 {@link Bitmap} 的像素数据未初始化。
   *
   * @param width  The width of the desired {@link Bitmap}.
   * @param height The height of the desired {@link Bitmap}.
   * @param config  The configuration of the desired {@link Bitmap}.
   */
  @NonNull
  Bitmap getDirtyBitmap(int width, int height, Bitmap.Config config);
}
