/*
 * Registry of ResourceDecoder entries grouped into named buckets and looked up by data class and
 * resource class. register appends an entry to a bucket and creates the key on first use. Lookups
 * walk the buckets in the order of keys, so reorderKeys sets which buckets are searched first.
 * Every public method is synchronized on the instance, so registering, reordering and lookups
 * never interleave.
 */
package galbetor;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TypedListenerRegistry {
    private final List<String> keys = new ArrayList<>();
    private final Map<String, List<Registration<?, ?>>> listenersByKey = new HashMap<>();

    @NonNull
    private synchronized List<Registration<?, ?>> getOrCreateBucket(@NonNull String key) {
        // A new key goes to the end of the order, so until reorderKeys is called, buckets are
        // searched in the order they were first registered.
        if (!keys.contains(key)) {
            keys.add(key);
        }
        List<Registration<?, ?>> bucket = listenersByKey.get(key);
        if (bucket == null) {
            bucket = new ArrayList<>();
            listenersByKey.put(key, bucket);
        }
        return bucket;
    }

    public synchronized <T, R> void register(@NonNull String key, @NonNull ResourceDecoder<T, R> transcoder,
                                             @NonNull Class<T> dataClass, @NonNull Class<R> resourceClass) {
        getOrCreateBucket(key).add(new Registration<>(dataClass, resourceClass, transcoder));
    }

    @NonNull
    public synchronized <T, R> List<ResourceDecoder<T, R>> getMatchingTransforms(@NonNull Class<T> dataClass, @NonNull Class<R> resourceClass) {
        List<ResourceDecoder<T, R>> result = new ArrayList<>();
        for (String key : keys) {
            List<Registration<?, ?>> transcoders = listenersByKey.get(key);
            // reorderKeys can add names that were never registered. Those names have no bucket and
            // are skipped.
            if (transcoders == null) {
                continue;
            }
            for (Registration<?, ?> registration : transcoders) {
                if (registration.handles(dataClass, resourceClass)) {
                    // Results follow bucket order, then registration order inside each bucket, so
                    // a decoder registered twice appears twice.
                    result.add((ResourceDecoder<T, R>) registration.transcoder);
                }
            }
        }
        return result;
    }

    @NonNull
    public synchronized <T, R> List<Class<R>> getMatchingResourceClasses(@NonNull Class<T> dataClass, @NonNull Class<R> resourceClass) {
        List<Class<R>> result = new ArrayList<>();
        for (String key : keys) {
            List<Registration<?, ?>> transcoders = listenersByKey.get(key);
            if (transcoders == null) {
                continue;
            }
            for (Registration<?, ?> registration : transcoders) {
                // Unlike getMatchingTransforms, this lists each resource class only once, at its
                // first match.
                if (registration.handles(dataClass, resourceClass) && !result.contains(registration.resourceClass)) {
                    result.add((Class<R>) registration.resourceClass);
                }
            }
        }
        return result;
    }

    public synchronized void reorderKeys(@NonNull List<String> orderedKeys) {
        // Keys named in orderedKeys come first, in the given order, followed by the remaining
        // earlier keys in their old order. For example, keys [a,b,c] with orderedKeys [c,x] become
        // [c,x,a,b]. The buckets themselves are not touched.
        List<String> previousKeys = new ArrayList<>(keys);
        keys.clear();

        for (String key : orderedKeys) {
            keys.add(key);
        }
        for (String key : previousKeys) {
            if (!orderedKeys.contains(key)) {
                keys.add(key);
            }
        }
    }

    private static class Registration<T, R> {
        private final Class<T> dataClass;
        final Class<R> resourceClass;
        final ResourceDecoder<T, R> transcoder;

        public Registration(@NonNull Class<T> dataClass, @NonNull Class<R> resourceClass,
                            ResourceDecoder<T, R> transcoder) {
            this.dataClass = dataClass;
            this.resourceClass = resourceClass;
            this.transcoder = transcoder;
        }

        public boolean handles(@NonNull Class<?> dataClass,
                               @NonNull Class<?> resourceClass) {
            // A registration matches when the queried data class is its data class or a subclass
            // of it, and its resource class is the queried resource class or a subclass of it. For
            // example, a registration of (Object, String) answers a query for (Integer,
            // CharSequence).
            return this.dataClass.isAssignableFrom(dataClass)
                    && resourceClass.isAssignableFrom(this.resourceClass);
        }
    }
}
