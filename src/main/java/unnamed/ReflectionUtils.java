/*
 * Reads a field declared directly on the given class, skipping access checks. A null class, or any
 * Throwable thrown, returns null, so null cannot be told apart from a real null value.
 */
package unnamed;

import java.lang.reflect.Field;

public class ReflectionUtils {

    public static Object getFieldValue(Object instance, Class<?> clazz, String fieldName) {
        if (clazz == null) {
            return null;
        }
        Field field = null;
        try {
            field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(instance);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

}
