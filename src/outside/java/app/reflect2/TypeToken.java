/*
 * Captures a generic type either from the type argument of an anonymous direct subclass or from an
 * explicit Type, canonicalizes it through TypeUtils, and caches its raw class and hash. Equality
 * compares canonical types with TypeUtils.typesEqual, and toString renders the type.
 */
package app.reflect2;

import app.util.TypeUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

@SuppressWarnings({"unchecked", "rawtypes"})
public class TypeToken<T> {

    public final Type type;
    public final Class rawType;
    public final int cachedHash;

    public TypeToken() {
        // For new TypeToken<List<String>>() {} the generic superclass is TypeToken<List<String>>,
        // so List<String> is captured; a subclass of such a subclass has that subclass as its
        // superclass here and lands on the final exception.
        Type superClass = getClass().getGenericSuperclass();
        if (superClass instanceof ParameterizedType) {
            ParameterizedType parameterized = (ParameterizedType) superClass;
            if (parameterized.getRawType() == TypeToken.class) {
                this.type = TypeUtils.canonicalize(parameterized.getActualTypeArguments()[0]);
                this.rawType = TypeUtils.getRawType(type);
                this.cachedHash = type.hashCode();
                return;
            }
        } else if (superClass == TypeToken.class) {
            throw new IllegalStateException(
                    "TypeToken must be created with a type argument: new TypeToken<...>() {}; When using code"
                            + " shrinkers (ProGuard, R8, ...) make sure that generic signatures are preserved.");
        }
        throw new IllegalStateException("Must only create direct subclasses of TypeToken");
    }

    public TypeToken(Type type) {
        // Rejects a null type with NullPointerException before canonicalizing.
        this.type = TypeUtils.canonicalize(Objects.requireNonNull(type));
        this.rawType = TypeUtils.getRawType(this.type);
        this.cachedHash = this.type.hashCode();
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof TypeToken<?>
                && TypeUtils.typesEqual(type, ((TypeToken<?>) o).type);
    }

    @Override
    public final int hashCode() {
        return cachedHash;
    }

    @Override
    public final String toString() {
        return TypeUtils.typeToString(type);
    }
}
