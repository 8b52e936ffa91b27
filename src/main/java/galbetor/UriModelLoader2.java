/*
 * Glide model loader for Uri models: the interface methods cast the model to Uri and delegate to
 * buildUriLoadData and handlesUri. Load data is built only when UriUtils accepts the requested
 * size, pairing a vD wrapping the Uri with a fetcher from MediaStoreHelper; otherwise the method
 * returns null. Factory creates a new loader on each call.
 */
package galbetor;

import android.content.Context;
import android.net.Uri;

public class UriModelLoader2 implements Tx {

  private final Context appContext;

  public UriModelLoader2(Context context) {
    // Stores only the application context, so the loader does not keep a reference to the context
    // object that was passed in.
    this.appContext = context.getApplicationContext();
  }

  @Override
  public Tx.OooO00o OooO00o(Object o, int width, int height,
      com.bumptech.glide.load.Options options) {
    // A model that is not a Uri throws ClassCastException here.
    return this.buildUriLoadData((Uri) o, width, height, options);
  }

  @Override
  public boolean OooO0O0(Object o) {
    return this.handlesUri((Uri) o);
  }

  public Tx.OooO00o buildUriLoadData(Uri uri, int width, int height,
      com.bumptech.glide.load.Options options) {
    if (UriUtils.isValidSize(width, height)) {
      return new Tx.OooO00o(new vD(uri)
          , MediaStoreHelper.createFetcher(appContext, uri));
    } else {
      return null;
    }
  }

  public boolean handlesUri(Uri uri) {
    return UriUtils.isSupportedUri(uri);
  }

  public static class Factory implements Ux {

    private final Context context;

    public Factory(Context context) {
      this.context = context;
    }

    @Override
    public Tx OooO0Oo(Uy multiFactory) {
      return new UriModelLoader2(context);
    }
  }
}
