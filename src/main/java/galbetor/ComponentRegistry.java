/*
 * Maps data types to resource encoders in a list kept in registration order, with both
 * registration and lookup synchronized on the registry. Registering a type again adds a second
 * entry and does not replace the first.
 */
package galbetor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Registry that associates data types with resource encoders.
 */
public class ComponentRegistry {
    private final List<RegistryEntry<?>> entries = new ArrayList<>();

    public synchronized <T> void register(@NonNull Class<T> type, @NonNull ResourceEncoder<T> handler) {
        entries.add(new RegistryEntry<>(type, handler));
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public synchronized <T> ResourceEncoder<T> find(@NonNull Class<T> type) {
        // The first entry whose type is the same as, or a supertype of, the query wins, checked by
        // isAssignableFrom. For example, if Object is registered before String, a query for String
        // returns the Object encoder. The method returns null when no entry matches.
        for (RegistryEntry<?> entry : entries) {
            if (entry.matches(type)) {
                return (ResourceEncoder<T>) entry.handler;
            }
        }
        return null;
    }

    private static final class RegistryEntry<T> {
        private final Class<T> type;
        final ResourceEncoder<T> handler;

        RegistryEntry(@NonNull Class<T> type, @NonNull ResourceEncoder<T> handler) {
            this.type = type;
            this.handler = handler;
        }

        boolean matches(@NonNull Class<?> candidate) {
            return type.isAssignableFrom(candidate);
        }
    }
}
