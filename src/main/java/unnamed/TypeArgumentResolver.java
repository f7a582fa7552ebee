/*
 * Uses reflection to resolve a generic type argument on a class's generic superclass or on one of
 * its interfaces, and returns it as a Class. A list of locators describes the path: each index
 * picks one actual type argument at the next nesting level, which reaches nested arguments. Public
 * entry points check the target, check the locators with checkLocators and hand off to the
 * recursive resolveTypeArgument. The Object variants just use obj.getClass(). Misses give null;
 * only a bad locator list throws.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 泛型
 */
public class TypeArgumentResolver {

    /**
     * Goes down one nesting level per step. In exact mode it always uses the first locator and
     * keeps descending while the type is parameterized; otherwise it uses locator i until i
     * reaches i2. An index out of range at any level gives null. When the walk stops, a Class is
     * returned as it is, a parameterized type as its raw class, and anything else as null.
     * Example: Base<Map<String, List<Integer>>> with non-exact indexes 0 then 1 gives Map, then
     * List<Integer>, and returns List. Exact index 0 on Base<List<String>> gives String.
     */
    private static Class resolveTypeArgument(Type type, int i, int i2, boolean z, List<TypeArgumentLocator> list) {
        if (z || i < i2) {
            TypeArgumentLocator typeArgumentLocator = z ? (TypeArgumentLocator) list.get(0) : (TypeArgumentLocator) list.get(i);
            if (type instanceof ParameterizedType) {
                Type[] actualTypeArguments2 = ((ParameterizedType) type).getActualTypeArguments();
                int length = actualTypeArguments2.length;
                if (typeArgumentLocator.index < 0 || typeArgumentLocator.index >= length) {
                    return null;
                }
                return resolveTypeArgument(actualTypeArguments2[typeArgumentLocator.index], i + 1, i2, z, list);
            }
        }
        if (type instanceof Class) {
            return (Class) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class) ((ParameterizedType) type).getRawType();
        }
        return null;
    }

    public static boolean objectHasGenericSuperclass(Object obj) {
        if (obj == null) {
            return false;
        }
        return hasGenericSuperclass(obj.getClass());
    }

    /**
     * Rejects null or empty lists. When the first locator is not exact, each depth must equal its
     * position, so depths 0,1,2 pass and 0,2 throws; an exact first locator skips this check.
     */
    private static void checkLocators(List<TypeArgumentLocator> list) {
        if (list == null || list.isEmpty()) {
            throw new IllegalArgumentException(StringDecryptor.decrypt(""));
        }
        if (!(list.get(0) instanceof ExactTypeArgumentLocator)) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                if (i != list.get(i).depth) {
                    throw new IllegalArgumentException(StringDecryptor.decrypt(""));
                }
            }
        }
    }

    public static Class getObjectInterfaceTypeArgument(Object obj, int i, int i2) {
        if (obj == null) {
            return null;
        }
        return getInterfaceTypeArgument(obj.getClass(), i, i2);
    }

    public static Class getSuperclassTypeArgumentByLocators(Class cls, List<TypeArgumentLocator> list) {
        // Null for a superclass that is not parameterized, such as a class extending Object
        // directly.
        if (!hasGenericSuperclass(cls)) {
            return null;
        }
        // A null or empty locator list gives null before any check.
        if (list != null && !list.isEmpty()) {
            checkLocators(list);
            boolean z = list.get(0) instanceof ExactTypeArgumentLocator;
            int size = list.size();
            return resolveTypeArgument(cls.getGenericSuperclass(), 0, size, z, list);
        }
        return null;
    }

    /**
     * 遍历对象的泛型参数
     *
     * @param type               parameterizedType或Class
     * @param beginIndex         当前定位器下标
     * @param size               locators长度
     * @param exact              是否精确定位
     */
    @Deprecated
    private static Class resolveLegacyTypeArgument(Type type, int beginIndex, int size, boolean exact, List<TypeArgumentLocator> typeArgumentLocators) {
        // Unlike resolveTypeArgument, reaching a plain Class before every non-exact locator is
        // used gives null, not that Class.
        if (exact) {
            if (type instanceof Class) {
                return (Class) type;
            }
        } else if (beginIndex >= size) {
            if (type instanceof Class) {
                return (Class) type;
            }
            if (type instanceof ParameterizedType) {
                return (Class) ((ParameterizedType) type).getRawType();
            }
        }
        TypeArgumentLocator typeArgumentLocator = exact ? typeArgumentLocators.get(0) : typeArgumentLocators.get(beginIndex);
        if (type instanceof ParameterizedType) {
            Type[] actualTypeArguments = ((ParameterizedType) type).getActualTypeArguments();
            int length = actualTypeArguments.length;
            if (typeArgumentLocator.index >= 0 && typeArgumentLocator.index < length) {
                return resolveLegacyTypeArgument(actualTypeArguments[typeArgumentLocator.index], beginIndex + 1, size, exact, typeArgumentLocators);
            }
        }
        return null;
    }

    /**
     * Index i picks one entry of getGenericInterfaces in declaration order; an out-of-range index
     * or an empty locator list gives null. If the chosen interface is not parameterized, the
     * interface class itself comes back.
     */
    public static Class getInterfaceTypeArgumentByLocators(Class cls, int i, List<TypeArgumentLocator> typeArgumentLocators) {
        if (hasGenericInterfaces(cls) && typeArgumentLocators != null && !typeArgumentLocators.isEmpty()) {
            Type[] genericInterfaces2 = cls.getGenericInterfaces();
            int length2 = genericInterfaces2.length;
            if (i >= 0 && i < length2) {
                checkLocators(typeArgumentLocators);
                boolean z = typeArgumentLocators.get(0) instanceof ExactTypeArgumentLocator;
                int size = typeArgumentLocators.size();
                return resolveTypeArgument(genericInterfaces2[i], 0, size, z, typeArgumentLocators);
            }
        }
        return null;
    }

    public static Class getInterfaceTypeArgument(Class cls, int i, int actualTypeArgumentIndex) {
        if (cls == null) {
            return null;
        }
        List<TypeArgumentLocator> arrayList = new ArrayList<>(1);
        // The one index is wrapped in an exact locator, so nested parameterized arguments are
        // followed down at that same index.
        arrayList.add(new ExactTypeArgumentLocator(Integer.MAX_VALUE, actualTypeArgumentIndex));
        return getInterfaceTypeArgumentByLocators(cls, i, arrayList);
    }

    /**
     * True for any class with at least one implemented interface, generic or not.
     */
    public static boolean hasGenericInterfaces(Class cls) {
        if (cls == null) {
            return false;
        }
        Type[] genericInterfaces = cls.getGenericInterfaces();
        return genericInterfaces != null && genericInterfaces.length > 0;
    }

    /**
     * 获取父类的泛型参数
     */
    public static Class getSuperclassTypeArgument(Class cls, int numberIndex) {
        if (cls == null) {
            return null;
        }
        // As for interfaces, an exact locator means the same index is applied at every nested
        // level.
        List<TypeArgumentLocator> arrayList = new ArrayList<>(1);
        arrayList.add(new ExactTypeArgumentLocator(Integer.MAX_VALUE, numberIndex));
        return getSuperclassTypeArgumentByLocators(cls, arrayList);
    }

    /**
     * 父类是否使用了参数化类型
     *
     * @return 父类使用了参数化类型时返回true，否则返回false
     */
    public static boolean hasGenericSuperclass(Class cls) {
        if (cls == null) {
            return false;
        }
        // False when the superclass is raw or not generic, and when getGenericSuperclass returns
        // null, as it does for Object and for interfaces.
        return cls.getGenericSuperclass() instanceof ParameterizedType;
    }

    public static Class getObjectInterfaceTypeArgumentByLocators(Object obj, int i, List<TypeArgumentLocator> typeArgumentLocators) {
        if (obj == null) {
            return null;
        }
        return getInterfaceTypeArgumentByLocators(obj.getClass(), i, typeArgumentLocators);
    }

    public static boolean objectHasGenericInterfaces(Object obj) {
        if (obj == null) {
            return false;
        }
        return hasGenericInterfaces(obj.getClass());
    }

    public static Class getObjectSuperclassTypeArgumentByLocators(Object obj, List<TypeArgumentLocator> typeArgumentLocators) {
        if (obj == null) {
            return null;
        }
        return getSuperclassTypeArgumentByLocators(obj.getClass(), typeArgumentLocators);
    }
    public static Class getObjectSuperclassTypeArgument(Object obj, int i) {
        if (obj == null) {
            return null;
        }
        return getSuperclassTypeArgument(obj.getClass(), i);
    }

    /**
     * When first in a list, turns on exact mode: depth checks are skipped and this one index is
     * used at every level.
     */
    public static class ExactTypeArgumentLocator extends TypeArgumentLocator {
        public ExactTypeArgumentLocator(int depth, int index) {
            this.depth = depth;
            this.index = index;
        }
    }

    /**
     * depth is the nesting level the locator applies to and, in non-exact lists, must equal its
     * list position; index picks a position among that level's actual type arguments.
     */
    public static class TypeArgumentLocator {
        public int depth;
        public int index;

        public TypeArgumentLocator() {
        }

        public TypeArgumentLocator(int depth, int index) {
            this.depth = depth;
            this.index = index;
        }
    }
}
