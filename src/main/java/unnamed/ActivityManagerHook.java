/*
 * Swaps the process's IActivityManager object for a dynamic proxy so that reportSizeConfigurations
 * and isTopOfTask answer false instead of throwing. installHook finds the static
 * android.util.Singleton field of ActivityManager by reflection, reads its mInstance, wraps that
 * object in an ActivityManagerInvocationHandler and writes the proxy back. Calls that then reach
 * that mInstance go through invoke. Every other method is forwarded unchanged to the wrapped
 * instance.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class ActivityManagerHook {
    public static final String TAG = "HookActivityManager";

    // Replaces the IActivityManager singleton instance with a proxy on API 24 to 28.
    public void installHook() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            return;
        }
        Logger2.logPairDebug(TAG, "IActivityManager hook ...");
        try {
            // Singleton is a hidden framework class, so it is loaded by name; if it is absent, the
            // exception lands in the catch below.
            @SuppressLint("PrivateApi")
            Class<?> activityManagerSingletonClass = Class.forName("android.util.Singleton");
            final Field[] declaredFields = ActivityManager.class.getDeclaredFields();
            Object activityManagerSingleton = null;
            // The field is found by its type rather than by its name. The first matching declared
            // field is used, and it is read with a null receiver, which works only for a static
            // field.
            for (final Field field : declaredFields) {
                if (field.getType() == activityManagerSingletonClass) {
                    field.setAccessible(true);
                    activityManagerSingleton = field.get(null);
                    break;
                }
            }

            // errorMsg stays empty on success; the single log call after the block reports
            // whichever failure was recorded.
            String errorMsg = "";
            if (activityManagerSingleton == null) {
                errorMsg = "Not found IActivityManagerSingleton field in class ActivityManager.";
            } else do {
                final Field mInstanceField = activityManagerSingletonClass.getDeclaredField("mInstance");
                mInstanceField.setAccessible(true);

                final Object mInstance = mInstanceField.get(activityManagerSingleton);

                // A null mInstance leaves nothing to wrap, so nothing is replaced.
                if (mInstance == null) {
                    errorMsg = "Not found IActivityManager instance.";
                    break;
                }
                final ActivityManagerInvocationHandler invocationHandler = new ActivityManagerInvocationHandler(mInstance);
                // The proxy implements only IActivityManager, loaded from the framework's own
                // class loader, so it can be stored where the singleton keeps its instance.
                final Class<?> iActivityManagerClass = Class.forName("android.app.IActivityManager");
                final Object iActivityManagerProxy = Proxy.newProxyInstance(
                        iActivityManagerClass.getClassLoader(),
                        new Class<?>[] {iActivityManagerClass},
                        invocationHandler
                );
                // After this write, later reads of mInstance return the proxy; the original object
                // is reachable only as the handler's target.
                mInstanceField.set(activityManagerSingleton, iActivityManagerProxy);
                Logger2.logPairDebug(TAG, "IActivityManager hook success.");
            } while (false);
            Logger2.logPairDebug(TAG, errorMsg);
        } catch (final Throwable t) {
            Logger2.logPairDebug(TAG, "IActivityManager hook fail: " + t);
        }
    }

    public class ActivityManagerInvocationHandler implements InvocationHandler {

        /**
         * The real IActivityManager instance that each proxied call is forwarded to.
         */
        private Object target;

        public ActivityManagerInvocationHandler(Object target) {
            this.target = target;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            final String methodName = method.getName();
            Logger2.logPairDebug(TAG, "invoke: " + methodName + "()");
            // These calls yield false instead of failing or returning null.
            final boolean answersFalse = "reportSizeConfigurations".equals(methodName) || "isTopOfTask".equals(methodName);
            try {
                if (answersFalse) {
                    // The cast assumes both methods return boolean. A null result becomes false
                    // here, so it is never unboxed by the caller.
                    Boolean result = (Boolean) method.invoke(this.target, args);
                    Logger2.logPairDebug(TAG, "reportSizeConfigurations() invoke success");
                    return result== null ? false : result;
                }
                return method.invoke(this.target, args);
            } catch (final Exception e) {
                // For all other methods a failure surfaces as the real call's would: an
                // InvocationTargetException is unwrapped, so the caller sees the target's own
                // exception rather than the reflection wrapper.
                if (!answersFalse) {
                    throw e instanceof InvocationTargetException ? e.getCause() : e;
                }
                Logger2.logPairDebug(TAG, "reportSizeConfigurations() invoke exception: " + e);
                return Boolean.FALSE;
            }
        }
    }
}
