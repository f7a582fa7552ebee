/*
 * Gson adapter that always reads with the declared-type delegate. When writing, it may switch to
 * the adapter for the value's actual class. resolveRuntimeType picks value.getClass() for a
 * non-null value whose declared type is Object, a type variable or a plain Class. write then uses
 * that class's adapter, unless that adapter is reflective and the delegate is not.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

public final class RuntimeTypeAdapter<T>  extends TypeAdapter<T> {
    private final Gson gson;
    private final TypeAdapter<T> delegate;
    private final Type declaredType;

    public RuntimeTypeAdapter (Gson gson, TypeAdapter<T> delegate, Type declaredType) {
        this.gson = gson;
        this.delegate = delegate;
        this.declaredType = declaredType;
    }

    private Type resolveRuntimeType(final Type declaredType, final Object value) {
        // For a field declared as Object that holds an Integer, the result is Integer.class. A
        // parameterized type such as List<String> is not a Class, so it stays as declared.
        return value != null && (declaredType == Object.class || declaredType instanceof TypeVariable || declaredType instanceof Class) ? value.getClass() : declaredType;
    }

    @Override
    public T read(JsonReader in) throws IOException {
        return delegate.read(in);
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        @SuppressWarnings("unchecked")
        TypeAdapter<T> chosen = delegate;
        final Type runtimeType = resolveRuntimeType(declaredType, value);
        // This compares references. When the declared Class is the value's own class, the same
        // object comes back and the delegate is kept.
        if (runtimeType != declaredType) {
            TypeAdapter<?> runtimeTypeAdapter = gson.getAdapter(TypeToken.get(runtimeType));
            if (runtimeTypeAdapter instanceof ReflectiveTypeAdapterFactory.Adapter && (delegate instanceof ReflectiveTypeAdapterFactory.Adapter == false)) {
                chosen = delegate; /* prefer the declared type's non-reflective adapter over a reflective one */
            } else {
                @SuppressWarnings("unchecked") final TypeAdapter<T> mayFindMatchingTypeAdapter = (TypeAdapter<T>) runtimeTypeAdapter;
                chosen = mayFindMatchingTypeAdapter;   /* found a best matched choice */
            }
        }
        chosen.write(out, value);
    }
}
