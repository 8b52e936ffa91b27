package galbetor;

import java.io.InputStream;
import java.net.URL;

/**
 * A simple model loader that wraps {@link URL}s in {@link UrlFetcher} models for a delegate loader.
 */
public class UrlModelLoader implements ModelLoader {
  private final ModelLoader delegate;

  public UrlModelLoader(
          ModelLoader delegate
  ) {
    this.delegate = delegate;
  }

  public boolean canHandleUrl(URL url) {
    // Accepts every URL, so handles never rejects a URL model.
    return true;
  }

  @Override
  public ModelLoader.LoadData buildLoadData(Object model, int width, int height, com.bumptech.glide.load.Options options) {
    return buildUrlLoadData((URL) model, width, height, options);
  }

  public ModelLoader.LoadData buildUrlLoadData(URL url, int width, int height, com.bumptech.glide.load.Options options) {
    // The URL is wrapped and passed to the delegate, whose result, including null, is returned
    // unchanged.
    return delegate.buildLoadData(new UrlFetcher(url), width, height, options);
  }

  @Override
  public boolean handles(Object model) {
    return canHandleUrl((URL) model);
  }

  /** Factory for loading {@link InputStream}s from Urls. */
  public static class Factory implements ModelLoaderFactory {
    @Override
    public ModelLoader build(MultiModelLoaderFactory multiFactory) {
      // The delegate is the loader for UrlFetcher to InputStream, resolved from multiFactory at
      // build time.
      return new UrlModelLoader(
              multiFactory.build(UrlFetcher.class, InputStream.class));
    }
  }
}
