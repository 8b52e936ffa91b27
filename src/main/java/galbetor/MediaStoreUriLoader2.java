/*
 * Glide model loader for Uris: it handles those UriUtils supports and, when the requested size is
 * supported and the video timeout option equals -1, returns load data keyed by the Uri with a
 * fetcher from MediaStoreHelper; otherwise it returns null and gives no load data. The Factory
 * builds a new loader per call.
 */
package galbetor;

import android.content.Context;
import android.net.Uri;

/** A {@link ModelLoader} for {@link Uri}s. */
public class MediaStoreUriLoader2 implements ModelLoader {

  private final Context appContext;

  public MediaStoreUriLoader2(Context context) {
    // Keeping the application context means the loader holds no reference to a shorter-lived
    // Activity context.
    this.appContext = context.getApplicationContext();
  }

  @Override
  public ModelLoader.LoadData buildLoadData(Object model, int width, int height, com.bumptech.glide.load.Options options) {
    return buildUriLoadData((Uri) model, width, height, options);
  }

  public ModelLoader.LoadData buildUriLoadData(Uri
          uri, int width, int height, com.bumptech.glide.load.Options options
  ) {
    if (UriUtils.isSizeSupported(width, height)
        && isDefaultTimeout(options)) {
      return new ModelLoader.LoadData(
          new ObjectKey(uri),
          MediaStoreHelper.createFetcher(appContext, uri));
    } else {
      return null;
    }
  }

  private boolean isDefaultTimeout(com.bumptech.glide.load.Options options) {
    Long videoTimeout = (Long) options.get(TimeoutKeys.VIDEO_TIMEOUT);
    // A missing option counts as not matching, so the loader declines; only an explicit -1 passes.
    return videoTimeout != null && videoTimeout == -1;
  }

  @Override
  public boolean handles(Object model) {
    return isSupported((Uri) model);
  }

  public boolean isSupported(Uri uri) {
    return UriUtils.isSupportedUri(uri);
  }

  /** Factory for {@link MediaStoreUriLoader2}. */
  public static class Factory implements ModelLoaderFactory {

    private final Context context;

    public Factory(Context context) {
      this.context = context;
    }

    @Override
    public ModelLoader build(MultiModelLoaderFactory multiFactory) {
      return new MediaStoreUriLoader2(context);
    }
  }
}
