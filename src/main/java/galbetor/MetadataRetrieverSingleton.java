/*
 * Holds one lazily created MediaMetadataRetriever shared across the process, plus a lock object
 * callers hold while they use it. Companion.getInstance creates the instance with double-checked
 * locking on the class monitor, which is separate from that lock object, and getShared delegates
 * to it. The outer getInstance returns the raw field, which is null before first creation, and
 * setInstance replaces it without locking.
 */
package galbetor;


import android.media.MediaMetadataRetriever;
import kotlin.jvm.internal.Intrinsics;

public final class MetadataRetrieverSingleton extends MediaMetadataRetriever {

    /**
     * Volatile so a thread that passes the unlocked null check sees a fully constructed instance.
     */
    private static volatile MetadataRetrieverSingleton instance;
    public static final Companion Companion = new Companion(null);
    private static final Object lock = new Object();

    private MetadataRetrieverSingleton(){

    }

    /**
     * The marker argument is ignored.
     */
    public MetadataRetrieverSingleton(final ReservedSlot80 marker) {
        this();
    }

    public static final Object getLock() {
        return lock;
    }

    public static final MetadataRetrieverSingleton getInstance() {
        return instance;
    }

    /**
     * The shared retriever, created on first use; callers hold getLock() while they use it.
     */
    public static MetadataRetrieverSingleton getShared() {
        return Companion.getInstance();
    }

    public static final void setInstance(final MetadataRetrieverSingleton retriever) {
        instance = retriever;
    }

    @Override
    protected void finalize() throws Throwable {
        // Exceptions from the parent finalizer are printed and not rethrown.
        try {
            super.finalize();
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(final ReservedSlot80 marker) {
            this();
        }

        public final MetadataRetrieverSingleton getInstance() {
            if (MetadataRetrieverSingleton.getInstance() == null) {
                synchronized (MetadataRetrieverSingleton.class) {
                    // Rechecked inside the monitor so two threads racing past the first check
                    // create only one instance.
                    if (MetadataRetrieverSingleton.getInstance() == null) {
                        MetadataRetrieverSingleton.setInstance(new MetadataRetrieverSingleton(null));
                    }
                }
            }
            final MetadataRetrieverSingleton instance = MetadataRetrieverSingleton.getInstance();
            // Throws if setInstance(null) ran between creation and this read.
            Intrinsics.checkNotNull(instance);
            return instance;
        }

        public final Object getLock() {
            return MetadataRetrieverSingleton.getLock();
        }
    }
}
