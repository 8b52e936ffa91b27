/*
 * Keeps an ordered registry of model-to-data loader factories and turns matching entries into
 * ModelLoader instances. prepend and append place entries at the front or back, and build,
 * buildAll and getDataClasses walk them in that order. A shared set of entries whose factory is
 * running lets a factory call back into this object without building itself again. Registration
 * and lookup methods synchronize on the instance.
 */
package galbetor;

import androidx.core.util.Pools;

import com.bumptech.glide.Registry;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MultiModelLoaderFactory {
  private static final MultiLoaderCreator defaultFactory = new MultiLoaderCreator();
  private static final ModelLoader emptyModelLoader = new EmptyModelLoader();

  private final List<LoaderEntry> entries = new ArrayList<>();
  /**
   * Entries whose factory is running right now; nested build or buildAll calls skip them, so a
   * factory that asks for its own types cannot recurse without end.
   */
  private final Set activeEntries = new HashSet();
  private final Pools.Pool pool;
  private final MultiLoaderCreator factory;

  /**
   * The public constructor uses the shared default creator; the package-private one lets another
   * MultiLoaderCreator be supplied.
   */
  public MultiModelLoaderFactory(Pools.Pool pool) {
    this(pool, defaultFactory);
  }

  MultiModelLoaderFactory(Pools.Pool pool, MultiLoaderCreator factory) {
    this.pool = pool;
    this.factory = factory;
  }

  private void add(
      Class modelClass,
      Class dataClass,
      ModelLoaderFactory factory,
      boolean append) {
    LoaderEntry entry = new LoaderEntry(modelClass, dataClass, factory);
    // Index 0 puts the newest prepended entry first, while entries.size() places appended entries
    // last; for example, prepend A then prepend B gives the order B, A.
    entries.add(append ? entries.size() : 0, entry);
  }

  private ModelLoader buildLoader(LoaderEntry entry) {
    // The entry's factory receives this instance and may call back into build or buildAll while
    // the caller still has the entry marked active.
    return (ModelLoader) Preconditions.requireNonNull(entry.factory.build(this));
  }

  private static ModelLoader getEmptyModelLoader() {
    return emptyModelLoader;
  }

  synchronized void prepend(Class modelClass, Class dataClass, ModelLoaderFactory factory) {
    add(modelClass, dataClass, factory, false);
  }

  /**
   * Collects a loader from each entry that accepts both classes and is not mid-build. More than
   * one match is wrapped by the creator into a MultiModelLoader with the pool, and a single match
   * is returned as is.
   */
  public synchronized ModelLoader build(Class modelClass, Class dataClass) {
    try {
      List loaders = new ArrayList();
      boolean ignoredAnyFactories = false;
      for (LoaderEntry entry : entries) {
        if (activeEntries.contains(entry)) {
          ignoredAnyFactories = true;
          continue;
        }

        if (entry.handles(modelClass, dataClass)) {
          // The entry is marked only while its own factory runs, so a nested request from that
          // factory skips it, but later requests can use it again.
          activeEntries.add(entry);
          loaders.add(buildLoader(entry));
          activeEntries.remove(entry);
        }
      }

      if (loaders.size() > 1) {
        return factory.create(loaders, pool);
      } else if (loaders.size() == 1) {
        return (ModelLoader) loaders.get(0);
      } else if (ignoredAnyFactories) {
        // We ignored one or more factories, but no other factories could handle our type. Since
        // there's no way for the user to determine that we ignored items here, we return a
        // placeholder loader that does nothing.
        return getEmptyModelLoader();
      } else {
        // We didn't find any factories for those types and didn't find any factories that we
        // ignored due to reentrancy, we throw an exception to let the user know.
        throw new Registry.NoModelLoaderAvailableException(modelClass, dataClass);
      }
    } catch (Throwable t) {
      // Any failure, including the no-loader exception thrown above, clears the whole set so no
      // entry stays marked after an aborted build; the throwable is then rethrown unchanged.
      activeEntries.clear();
      throw t;
    }
  }

  /**
   * Like build, but matches on the model class alone and returns an empty list instead of throwing
   * when nothing matches.
   */
  synchronized List buildAll(Class modelClass) {
    try {
      List loaders = new ArrayList();
      for (LoaderEntry entry : entries) {
        // Avoid stack overflow recursively creating model loaders by only creating loaders in
        // recursive requests if they haven't been created earlier in the chain.
        if (activeEntries.contains(entry)) {
          continue;
        }
        if (entry.handlesModel(modelClass)) {
          activeEntries.add(entry);
          loaders.add(buildLoader(entry));
          activeEntries.remove(entry);
        }
      }
      return loaders;
    } catch (Throwable t) {
      activeEntries.clear();
      throw t;
    }
  }

  synchronized List getDataClasses(Class modelClass) {
    List result = new ArrayList();
    for (LoaderEntry entry : entries) {
      // Each data class appears once, in registration order; for example, entries
      // Object→InputStream, String→InputStream and String→File queried with String give
      // [InputStream, File].
      if (!result.contains(entry.dataClass) && entry.handlesModel(modelClass)) {
        result.add(entry.dataClass);
      }
    }
    return result;
  }

  synchronized void append(Class modelClass, Class dataClass, ModelLoaderFactory factory) {
    add(modelClass, dataClass, factory, true);
  }

  static class MultiLoaderCreator {
    public MultiModelLoader create(List modelLoaders, Pools.Pool pool) {
      return new MultiModelLoader(modelLoaders, pool);
    }
  }

  private static class LoaderEntry {
    private final Class modelClass;
    final Class dataClass;
    final ModelLoaderFactory factory;

    public LoaderEntry(
        Class modelClass,
        Class dataClass,
        ModelLoaderFactory factory) {
      this.modelClass = modelClass;
      this.dataClass = dataClass;
      this.factory = factory;
    }

    public boolean handlesModel(Class modelClazz) {
      // Matches when the registered class is the requested class or a supertype of it, so an entry
      // registered for Object handles every model class.
      return modelClass.isAssignableFrom(modelClazz);
    }

    public boolean handles(Class modelClazz, Class dataClazz) {
      return handlesModel(modelClazz) && dataClass.isAssignableFrom(dataClazz);
    }
  }

  /**
   * Returned when all matching entries were skipped as busy; it handles no model and yields null
   * load data.
   */
  private static class EmptyModelLoader implements ModelLoader {
    EmptyModelLoader() {}

    @Override
    public LoadData buildLoadData(Object o, int width, int height, com.bumptech.glide.load.Options options) {
      return null;
    }

    @Override
    public boolean handles(Object o) {
      return false;
    }
  }
}
