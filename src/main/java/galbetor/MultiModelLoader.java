/*
 * Combines several model loaders into one. buildLoadData asks every loader that handles the model,
 * gathers their fetchers under a single cache key and wraps them in a MultiFetcher, which runs the
 * fetchers one at a time until one yields data. Failures are collected in a list borrowed from the
 * pool and reported together once the last fetcher fails.
 */
package galbetor;

import androidx.core.util.Pools;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
class MultiModelLoader implements ModelLoader {

  private final List modelLoaders;

  private final Pools.Pool pool;

  MultiModelLoader(
       List modelLoaders,
       Pools.Pool pool) {
    this.modelLoaders = modelLoaders;
    this.pool = pool;
  }

  @Override
  public ModelLoader.LoadData buildLoadData( Object model,
                                                    int width,
                                                    int height,
                                                    com.bumptech.glide.load.Options options) {
    final int size = modelLoaders.size();
    final List fetchers = new ArrayList<>(size);
    // Overwritten on every hit, so the key from the last loader that returned data wins. Example:
    // if A handles the model with key kA, B does not handle it, and C handles it with key kC, the
    // fetchers are [fA, fC] under key kC.
    CacheKey sourceKey = null;
    for (int i = 0, size1 = size; i < size1; i++) {
      ModelLoader modelLoader = (ModelLoader) modelLoaders.get(i);
      if (modelLoader.handles(model)) {
        ModelLoader.LoadData data =
            modelLoader.buildLoadData(model, width, height, options);
        if (data != null) {
          sourceKey = data.sourceKey;
          fetchers.add(data.fetcher);
        }
      }
    }
    // Returns null when no loader handled the model or every handling loader returned null, so
    // callers must check for null.
    return !fetchers.isEmpty() && sourceKey != null
        ? (new ModelLoader.LoadData<>(sourceKey, new MultiModelLoader.MultiFetcher(fetchers, pool))) : null;
  }

  // Checks handles only; buildLoadData can still return null if every matching loader yields no
  // data.
  @Override
  public boolean handles( Object model) {
    for (ModelLoader modelLoader : (List<ModelLoader>) modelLoaders) {
      if (modelLoader.handles(model)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public String toString() {
    return "MultiModelLoader{" + "modelLoaders=" + Arrays.toString(modelLoaders.toArray()) + '}';
  }

  // Tries each fetcher in turn until one delivers data, collecting the failures.
  static class MultiFetcher
      implements DataRequest, DataRequest.DataCallback {
    private final List fetchers;
    private final Pools.Pool pool;
    /**
     * Index of the fetcher now running; it only grows, from 0 up to fetchers.size()-1.
     */
    private int currentIndex;
    private Priority priority;
    private DataRequest.DataCallback callback;
     private List exceptions;
    private boolean isCancelled;

    MultiFetcher(
         List fetchers, Pools.Pool pool) {
      this.pool = pool;
      Preconditions.checkNotEmpty(fetchers);
      this.fetchers = fetchers;
      currentIndex = 0;
    }

    @Override
    public void loadData( Priority priority,  DataRequest.DataCallback callback) {
      this.priority = priority;
      this.callback = callback;
      // The exceptions list is taken from the pool here and returned to it in recycle.
      if (exceptions == null) {
        exceptions = (List) pool.acquire();
      }
      ((DataRequest) fetchers.get(currentIndex)).loadData(priority, this);

      // A cancel that came before or during this call is applied again, so the fetcher just
      // started is cancelled as well.
      if (isCancelled) {
        cancel();
      }
    }

    @Override
    public void recycle() {
      if (exceptions != null) {
        pool.release(exceptions);
      }

      exceptions = null;
      for (DataRequest fetcher : (List<DataRequest>) fetchers) {
        fetcher.recycle();
      }
    }

    @Override
    public void cancel() {
      // Setting the flag stops startNextOrFail from moving on to later fetchers; every fetcher is
      // cancelled, not just the current one.
      isCancelled = true;
      for (DataRequest fetcher : (List<DataRequest>) fetchers) {
        fetcher.cancel();
      }
    }

    @Override
    public Class getDataClass() {
      return ((DataRequest) fetchers.get(0)).getDataClass();
    }

    @Override
    public DataSource getDataSource() {
      return ((DataRequest) fetchers.get(0)).getDataSource();
    }

    @Override
    public void onDataReady( Object data) {
      // A null result counts as a miss and moves on to the next fetcher without recording an
      // exception.
      if (data != null) {
        callback.onDataReady(data);
      } else {
        startNextOrFail();
      }
    }

    @Override
    public void onLoadFailed( Exception e) {
      ((List) Preconditions.checkNotNull(exceptions)).add(e);
      startNextOrFail();
    }

    /**
     * Once cancelled, stops without any callback. After the last fetcher fails, it reports every
     * collected exception. The list is copied because recycle hands the pooled list back.
     */
    private void startNextOrFail() {
      if (isCancelled) {
        return;
      }
      // Example with three fetchers that all fail: failures at indexes 0 and 1 advance the index
      // to 2, and the failure at index 2 reports the exceptions [e0, e1, e2].
      if (currentIndex < fetchers.size() - 1) {
        currentIndex++;
        loadData(priority, callback);
      } else {
        Preconditions.checkNotNull(exceptions);
        callback.onLoadFailed(new GlideException("Fetch failed",
            new ArrayList(exceptions)));
      }
    }
  }
}
