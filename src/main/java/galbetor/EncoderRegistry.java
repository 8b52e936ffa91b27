/*
 * Keeps an ordered list of class-to-EncoderProvider pairs and returns the provider of the first
 * pair whose class is the requested class or one of its supertypes. Both methods synchronize on
 * the registry, so registration and lookup can run from different threads.
 */
package galbetor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class EncoderRegistry {

    private final List<Entry<?>> runtimeEncoders = new ArrayList<>();

    public synchronized <Z> void register(
            @NonNull Class<Z> runtimeEncoderClass, @NonNull EncoderProvider<Z> runtimeEncoder) {
        runtimeEncoders.add(new Entry<>(runtimeEncoderClass, runtimeEncoder));
    }

    @Nullable
    public synchronized <Z> EncoderProvider<Z> getEncoder(@NonNull Class<Z> runtimeEncoderClass) {
        int size = runtimeEncoders.size();
        for (int i = 0; i < size; i++) {
            Entry<?> entry = runtimeEncoders.get(i);
            // Registration order decides ties: duplicates are kept, and an earlier supertype entry
            // wins over a later, more specific one. A null result means no entry matched.
            if (entry.handles(runtimeEncoderClass)) {
                //noinspection unchecked
                return (EncoderProvider<Z>) entry.encoder;
            }
        }
        return null;
    }

    private static final class Entry<T> {

        private final Class<T> dataClass;

        final EncoderProvider<T> encoder;

        Entry(@NonNull Class<T> dataClass, @NonNull EncoderProvider<T> encoder) {
            this.dataClass = dataClass;
            this.encoder = encoder;
        }

        boolean handles(@NonNull Class<?> dataClass) {
            return this.dataClass.isAssignableFrom(dataClass);
        }
    }
}
