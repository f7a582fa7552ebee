/*
 * Finds a device-identifier provider class by reflection once, in the static initializer, and
 * keeps an instance of it and four getter methods that take a Context. Each public getter goes
 * through invokeMethod, which returns null when the instance or method is missing or the call
 * fails.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.Method;

public class OaidHelper {
    private static final String MANAGER_NAME = "IdentifierManager";

    private static Class<?> providerClass;
    private static Object providerInstance;
    private static Method oaidMethod;
    private static Method vaidMethod;
    private static Method aaidMethod;
    private static Method udidMethod;

    static {
        // A failure stops the remaining lookups: the calls run in the order UDID, OAID, VAID,
        // AAID, so if getVAID is missing, vaidMethod and aaidMethod stay null while the UDID and
        // OAID getters still work.
        try {
            providerClass = Class.forName("com.android.id.impl.IdProviderImpl");
            providerInstance = providerClass.newInstance();
            udidMethod = providerClass.getMethod("getUDID", Context.class);
            oaidMethod = providerClass.getMethod("getOAID", Context.class);
            vaidMethod = providerClass.getMethod("getVAID", Context.class);
            aaidMethod = providerClass.getMethod("getAAID", Context.class);
        } catch (Exception e) {
            // do nothing
        }
    }

    /**
     * Checks only the class and the instance, so it can return true while some getter methods are
     * null.
     */
    public static boolean isSupported() {
        return (providerClass != null) && (providerInstance != null);
    }

    public static String getUdid(Context context) {
        return invokeMethod(context, udidMethod);
    }

    public static String getOaid(Context context) {
        return invokeMethod(context, oaidMethod);
    }

    public static String getVaid(Context context) {
        return invokeMethod(context, vaidMethod);
    }

    public static String getAaid(Context context) {
        return invokeMethod(context, aaidMethod);
    }

    /**
     * 方法调用
     *
     * @param context 上下文
     * @param method  方法
     * @return 返回结果
     */
    private static String invokeMethod(Context context, Method method) {
        if (providerInstance == null || method == null) {
            return null;
        }
        try {
            final Object value = method.invoke(providerInstance, context);
            // A result that is not a String throws ClassCastException inside the try, so the
            // caller gets null.
            return value != null ? (String) value : null;
        } catch (Exception ignored) {
            return null;
        }
    }
}
