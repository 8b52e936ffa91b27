/*
 * Keeps an ordered list of registrations, each pairing a model class and a data class with a
 * loader factory, and builds loaders from every registration matching a request. Registration
 * order decides loader order: prepend puts a registration first and append puts it last. A factory
 * receives this registry and may ask it for other loaders while it is being built. To allow this,
 * registrations being built are marked in activeEntries and skipped by nested requests. The
 * methods are synchronized, and Java monitors are reentrant, so such nested calls on the same
 * thread do not block.
 */
package galbetor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.core.util.Pools;

import com.bumptech.glide.Registry;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ModelLoaderRegistry {

    private static class Entry<Model, Data> {
        private final Class<Model> modelClass;
        final Class<Data> dataClass;
        final a72<? extends Model, ? extends Data> factory;

        public Entry(@NonNull Class<Model> modelClass, @NonNull Class<Data> dataClass, @NonNull a72<? extends Model, ? extends Data> factory) {
            this.modelClass = modelClass;
            this.dataClass = dataClass;
            this.factory = factory;
        }

        /**
         * This matches subclasses too, so a registration for Object handles a String model.
         */
        public boolean handlesModel(@NonNull Class<?> otherModelClass) {
            return this.modelClass.isAssignableFrom(otherModelClass);
        }

        public boolean handlesModelAndData(@NonNull Class<?> otherModelClass, @NonNull Class<?> otherDataClass) {
            return handlesModel(otherModelClass) && this.dataClass.isAssignableFrom(otherDataClass);
        }
    }

    static class MultiModelLoaderFactory {
        @NonNull
        public <Model, Data> x72<Model, Data> build(@NonNull List<ModelLoader2<Model, Data>> list, @NonNull Pools.Pool<List<Throwable>> pool) {
            return new x72<>(list, pool);
        }
    }

    private static final MultiModelLoaderFactory defaultFactory = new MultiModelLoaderFactory();
    private static final ModelLoader2<Object, Object> emptyLoader = new EmptyModelLoader();
    /**
     * Entry does not override equals, so this set tracks registrations by identity.
     */
    private final Set<Entry<?, ?>> activeEntries;
    private final MultiModelLoaderFactory factory;
    private final List<Entry<?, ?>> entries;
    private final Pools.Pool<List<Throwable>> listPool;

    private static class EmptyModelLoader implements ModelLoader2<Object, Object> {
        EmptyModelLoader() {
        }

        @Override
        public boolean canHandle(@NonNull Object obj) {
            return false;
        }

        @Override
        @Nullable
        public ModelLoader2.OooO00o<Object> buildLoadData(@NonNull Object obj, int width, int height, @NonNull EncodeOptions options) {
            return null;
        }
    }

    public ModelLoaderRegistry(@NonNull Pools.Pool<List<Throwable>> pool) {
        this(pool, defaultFactory);
    }

    @VisibleForTesting
    ModelLoaderRegistry(@NonNull Pools.Pool<List<Throwable>> pool, @NonNull MultiModelLoaderFactory multiFactory) {
        this.entries = new ArrayList();
        this.activeEntries = new HashSet();
        this.listPool = pool;
        this.factory = multiFactory;
    }

    private <Model, Data> void addEntry(@NonNull Class<Model> modelClass, @NonNull Class<Data> dataClass, @NonNull a72<? extends Model, ? extends Data> loaderFactory, boolean append) {
        Entry entry = new Entry(modelClass, dataClass, loaderFactory);
        List<Entry<?, ?>> list = this.entries;
        // Index 0 puts the entry ahead of all others, while size() puts it after them.
        list.add(append ? list.size() : 0, entry);
    }

    @NonNull
    private <Model, Data> ModelLoader2<Model, Data> buildLoader(@NonNull Entry<?, ?> entry) {
        return ModelLoaderWrapper.wrap(entry.factory.OooO0Oo(this));
    }

    @NonNull
    private static <Model, Data> ModelLoader2<Model, Data> emptyLoader() {
        return (ModelLoader2<Model, Data>) emptyLoader;
    }

    synchronized <Model, Data> void append(@NonNull Class<Model> modelClass, @NonNull Class<Data> dataClass, @NonNull a72<? extends Model, ? extends Data> loaderFactory) {
        addEntry(modelClass, dataClass, loaderFactory, true);
    }

    @NonNull
    public synchronized <Model, Data> ModelLoader2<Model, Data> build(@NonNull Class<Model> modelClass, @NonNull Class<Data> dataClass) {
        boolean ignoredAny;
        try {
            List<ModelLoader2<Model, Data>> loaders = new ArrayList<>();
            ignoredAny = false;
            for (Entry<?, ?> entry : this.entries) {
                // Entries already being built are skipped to avoid infinite recursion.
                if (this.activeEntries.contains(entry)) {
                    ignoredAny = true;
                } else if (entry.handlesModelAndData(modelClass, dataClass)) {
                    // The entry is marked only while its factory runs. If that factory calls build
                    // or getLoaders again, the nested call skips this entry.
                    this.activeEntries.add(entry);
                    loaders.add(buildLoader(entry));
                    this.activeEntries.remove(entry);
                }
            }
            // Several matches are combined by the factory into one x72 over the list and the
            // shared pool. A single match is returned as it is.
            if (loaders.size() > 1) {
                return this.factory.build(loaders, this.listPool);
            } else if (loaders.size() == 1) {
                return (ModelLoader2) loaders.get(0);
            } else {
                // Example: if the only matching entry is the one currently being built, loaders is
                // empty but ignoredAny is true, so the empty loader that handles nothing is
                // returned. With no match at all, the exception is thrown.
                if (ignoredAny) {
                    ModelLoader2<Model, Data> emptyLoader2 = emptyLoader();
                    return emptyLoader2;
                }
                throw new Registry.NoModelLoaderAvailableException(modelClass, dataClass);
            }
        } catch (Throwable th) {
            // A failure anywhere in a nested build chain clears every mark, so no registration
            // stays skipped for later calls.
            this.activeEntries.clear();
            throw th;
        }
    }

    @NonNull
    synchronized <Model> List<ModelLoader2<Model, ?>> getLoaders(@NonNull Class<Model> modelClass) {
        List<ModelLoader2<Model, ?>> loaders;
        try {
            loaders = new ArrayList<>();
            for (Entry<?, ?> entry : this.entries) {
                // Unlike build, this matches only the model class, so it returns loaders for any
                // data class. Skipped entries add nothing here, and no empty loader is returned.
                if (!this.activeEntries.contains(entry) && entry.handlesModel(modelClass)) {
                    this.activeEntries.add(entry);
                    loaders.add(buildLoader(entry));
                    this.activeEntries.remove(entry);
                }
            }
        } catch (Throwable th) {
            this.activeEntries.clear();
            throw th;
        }
        return loaders;
    }

    @NonNull
    synchronized List<Class<?>> getDataClasses(@NonNull Class<?> modelClass) {
        List<Class<?>> result;
        result = new ArrayList<>();
        for (Entry<?, ?> entry : this.entries) {
            // Each data class is returned once, in registration order. Example: entries (Object,
            // A), (String, B) and (String, A) give [A, B] for a String model.
            if (!result.contains(entry.dataClass) && entry.handlesModel(modelClass)) {
                result.add(entry.dataClass);
            }
        }
        return result;
    }

    synchronized <Model, Data> void prepend(@NonNull Class<Model> modelClass, @NonNull Class<Data> dataClass, @NonNull a72<? extends Model, ? extends Data> loaderFactory) {
        addEntry(modelClass, dataClass, loaderFactory, false);
    }
}
