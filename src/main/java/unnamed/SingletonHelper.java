/*
 * Deprecated, lazily created singleton whose constructor keeps nothing from the Context and whose
 * log and release methods do nothing.
 */
package unnamed;

import android.content.Context;

@Deprecated
public class SingletonHelper {
    // volatile 修饰符：保证多线程下实例的可见性
    private static volatile SingletonHelper instance;

    // 私有构造方法：禁止外部通过 new 创建实例
    private SingletonHelper(Context context) {
    }

    // 双重检查锁获取单例：线程安全、懒加载
    public static SingletonHelper getInstance(Context context) {
        if (instance == null) { // 第一重检查
            synchronized (SingletonHelper.class) { // 对象锁
                if (instance == null) { // 第二重检查
                    // Only the first caller's context reaches the constructor; later arguments are
                    // ignored.
                    instance = new SingletonHelper(context);
                }
            }
        }
        return instance;
    }

    public void log(String msg) {
        // 空实现
    }

    public void release() {
        // 空实现
    }

}
