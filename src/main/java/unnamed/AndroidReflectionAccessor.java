/*
 * Gives Gson's reflection layer an accessor that opens any field, method or constructor by calling
 * setAccessible(true) directly.
 */
package unnamed;

import com.google.gson.internal.reflect.ReflectionAccessor;

import java.lang.reflect.AccessibleObject;

// 直接把成员设为可访问的反射访问器
public final class AndroidReflectionAccessor extends ReflectionAccessor {

    @Override
    public void makeAccessible(AccessibleObject ao) {
        ao.setAccessible(true);
    }
}
