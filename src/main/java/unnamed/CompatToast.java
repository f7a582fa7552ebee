/*
 * Swaps the Handler held inside a Toast's internal object for a SafeToastHandler that wraps it,
 * using reflective fields looked up once when the class loads.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import java.lang.reflect.Field;

public class CompatToast extends Toast {

    private static Field toastField;

    private static Field toastHandlerField;

    static {
        try {
            toastField = Toast.class.getDeclaredField(StringDecryptor.decrypt(""));
            toastField.setAccessible(true);
            toastHandlerField = toastField.getType().getDeclaredField(StringDecryptor.decrypt(""));
            toastHandlerField.setAccessible(true);
        }catch (Exception ignore){

        }
    }

    public CompatToast(Context context) {
        super(context);
    }

    public static void hookToast(Toast toast) {

        try {
            // 获取Toast内部对象
            Object inner = toastField.get(toast);
            // 获取内部对象持有的Handler
            Handler preHandler = (Handler) toastHandlerField.get(inner);
            // 用SafeToastHandler包装原有Handler
            toastHandlerField.set(inner, new SafeToastHandler(preHandler));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
