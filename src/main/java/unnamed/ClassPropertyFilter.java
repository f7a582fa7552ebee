/*
 * fastjson keeps a property only when apply returns true, so output is limited to names of fields
 * declared on the class or its superclasses, Object excluded.
 */
package unnamed;

import com.alibaba.fastjson.serializer.PropertyFilter;

import java.lang.reflect.Field;

/**
 * fastjson 序列化过滤器 (EventTracker3.reportObject): 只输出该类 (及其父类) 声明的字段, 不输出只有 getter 的属性
 */
public class ClassPropertyFilter implements PropertyFilter {
    private final Class<?> clazz;

    public ClassPropertyFilter(Class<?> clazz) {
        this.clazz = clazz;
    }

    @Override
    public boolean apply(Object object, String name, Object value) {
        // Matching is by name alone, whatever the field's visibility, and the fields are scanned
        // again on every call.
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getName().equals(name)) {
                    return true;
                }
            }
        }
        return false;
    }
}
