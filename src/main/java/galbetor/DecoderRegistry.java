package galbetor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Decoders live in named buckets. Lookups walk buckets in priority order and, within a bucket, in
 * registration order.
 */
public class DecoderRegistry {

    private final List<String> bucketPriorityList = new ArrayList<>();
    private final Map<String, List<Entry>> buckets = new HashMap<>();

    /**
     * An unknown bucket is appended at the lowest priority.
     */
    private synchronized List<Entry> getOrCreateBucket(String defaultBucket) {
        if (!bucketPriorityList.contains(defaultBucket)) {
            bucketPriorityList.add(defaultBucket);
        }
        List<Entry> entries = buckets.get(defaultBucket);
        if (entries == null) {
            entries = new ArrayList<>();
            buckets.put(defaultBucket, entries);
        }
        return entries;
    }

    public synchronized void register(String bucket, ResourceDecoder decoder, Class dataClass, Class resourceClass) {
        getOrCreateBucket(bucket).add(new Entry(dataClass, resourceClass, decoder));
    }

    /**
     * Returns a copy of all
     * {@link ResourceDecoder}s for the given data and resource class. This method is
     * thread safe, we guarantee that the returned list is a copy of an internal
     * list of decoders, so that modifications to the returned list will not be
     * reflected in future calls to this method.
     *
     * @param dataClass     The class that will be decoded.
     * @param resourceClass The class that will be returned from decoding.
     */
    public synchronized List getDecoders(Class dataClass,
                                         Class resourceClass) {
        // A new list is built on each call, so callers may change it freely.
        List<ResourceDecoder> result = new ArrayList<>();
        for (String bucket : bucketPriorityList) {
            List<Entry> entries = buckets.get(bucket);
            if (entries == null) {
                continue;
            }
            for (Entry entry : entries) {
                if (entry.matches(dataClass, resourceClass)) {
                    result.add(entry.decoder);
                }
            }
        }
        return result;
    }

    /**
     * Collects the distinct resourceClass values of matching entries, in first-seen priority
     * order.
     */
    public synchronized List getDecodersUnique(Class dataClass,
                                               Class resourceClass) {
        List<Class> result = new ArrayList<>();
        for (String bucket : bucketPriorityList) {
            List<Entry> entries = buckets.get(bucket);
            if (entries == null) {
                continue;
            }
            for (Entry entry : entries) {
                if (entry.matches(dataClass, resourceClass) && !result.contains(entry.resourceClass)) {
                    result.add(entry.resourceClass);
                }
            }
        }
        return result;
    }

    /**
     * The given buckets come first, in the given order. Previously known buckets not named here
     * follow in their old order. Example: [a, b, c] with [c] gives [c, a, b].
     */
    public synchronized void setBucketPriorityList(List<String> buckets) {
        List<String> previousBuckets = new ArrayList<>(bucketPriorityList);
        bucketPriorityList.clear();
        for (String bucket : buckets) {
            bucketPriorityList.add(bucket);
        }
        for (String previousBucket : previousBuckets) {
            // The parameter hides the field here, so this checks the argument list. Duplicates in
            // the argument are kept.
            if (!buckets.contains(previousBucket)) {
                bucketPriorityList.add(previousBucket);
            }
        }
    }

    private static class Entry {
        private final Class dataClass;
        final Class resourceClass;
        final ResourceDecoder decoder;

        public Entry(Class dataClass, Class resourceClass,
                     ResourceDecoder decoder) {
            this.dataClass = dataClass;
            this.resourceClass = resourceClass;
            this.decoder = decoder;
        }

        public boolean matches(Class dataClass, Class resourceClass) {
            // The requested data class must be the stored data class or a subtype of it. The
            // stored resource class must be the requested one or a subtype. Example: an entry
            // Object→Bitmap matches a request InputStream→Object.
            return this.dataClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(this.resourceClass);
        }
    }
}
