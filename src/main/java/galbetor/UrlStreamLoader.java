package galbetor;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.net.URL;

/**
 * Adapts a URL key by wrapping it in e11 and passing the request to the delegate.
 */
public class UrlStreamLoader implements z62<URL, InputStream> {

  private final z62<e11, InputStream> delegate;

  public UrlStreamLoader(z62<e11, InputStream> delegate) {
    this.delegate = delegate;
  }

  @Override
  public z62.OooO00o<InputStream> OooO0O0(@NonNull URL url, int i,
      int j, @NonNull sj2 options) {
    return delegate.OooO0O0(new e11(url), i, j, options);
  }

  @Override
  public boolean OooO00o(@NonNull URL url) {
    // Claims every URL, leaving the delegate to decide what it can load.
    return true;
  }

  public static class Factory implements a72<URL, InputStream> {

    @NonNull
    @Override
    public z62<URL, InputStream> OooO0Oo(y72 multiFactory) {
      // The delegate is the loader that multiFactory registers for e11 to InputStream.
      return new UrlStreamLoader(multiFactory.OooO0Oo(e11.class, InputStream.class));
    }
  }
}
