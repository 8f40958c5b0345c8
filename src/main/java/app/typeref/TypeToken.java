/*
 * Captures a full generic type at runtime and compares tokens by their canonical Gson type,
 * caching the hash once.
 */
package app.typeref;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

import com.google.gson.internal.$Gson$Types;

public class TypeToken<T> {
    /**
     * Erased class of type, e.g. List for List<String>.
     */
    public final Class<? super T> rawType;
    public final Type type;
    public final int hash;

    /**
     * Constructs a new type token referencing the super class' type parameter.
     *
     * @throws RuntimeException if construction without type parameter is being attempted
     */
    @SuppressWarnings("unchecked")
    public TypeToken() {
        // For new TypeToken<List<String>>(){}, the anonymous subclass's superclass is
        // TypeToken<List<String>>, so argument 0 is List<String>.
        Type superclass = getClass().getGenericSuperclass();
        // A raw subclass has a plain Class as its superclass, with no type argument to read, hence
        // the exception.
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        this.type = $Gson$Types.canonicalize(((ParameterizedType) superclass).getActualTypeArguments()[0]);
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(type);
        this.hash = type.hashCode();
    }

    public TypeToken(Type type) {
        // Null types are rejected before canonicalizing.
        this.type = $Gson$Types.canonicalize(Objects.requireNonNull(type));
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        this.hash = this.type.hashCode();
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final boolean equals(Object o) {
        // Tokens built by either constructor are equal when their canonical types match, which
        // agrees with the cached hash.
        return o instanceof TypeToken<?> && $Gson$Types.equals(type, ((TypeToken<?>) o).type);
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(type);
    }

}
