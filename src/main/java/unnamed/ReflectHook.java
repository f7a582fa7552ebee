package unnamed;

import android.app.Instrumentation;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectHook {
    /**
     * 反射 Instrumentation
     */
    public static void install() {
        try {
            InstrumentationHook mInstrumentationHookwa = new InstrumentationHook();
            Class mActivityThreadClass = Class.forName(StringDecryptor.decrypt(""));
            Method method = mActivityThreadClass.getDeclaredMethod(StringDecryptor.decrypt(""));
            Object activityThread = method.invoke(null);
            Field mInstrumentationwa = null;
            mInstrumentationwa = activityThread.getClass().getDeclaredField(StringDecryptor.decrypt(""));
            mInstrumentationwa.setAccessible(true);
            mInstrumentationwa.set(activityThread, mInstrumentationHookwa);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class InstrumentationHook extends Instrumentation {


        @Override
        public boolean onException(Object obj, Throwable e) {
            if (Build.VERSION.SDK_INT >= 24) {
                StringDecryptor.decrypt("");
                String msg = StringDecryptor.decrypt("");
                msg += obj;
                if (e.toString().contains(StringDecryptor.decrypt(""))) {

                    return true;
                }
                if (e.toString().contains(StringDecryptor.decrypt(""))) {
                    return true;
                }
            }
            return super.onException(obj, e);
        }
    }
}
