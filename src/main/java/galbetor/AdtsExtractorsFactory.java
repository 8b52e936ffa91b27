/*
 * ExtractorsFactory whose no-argument method returns a one-element array holding a new
 * AdtsExtractor on each call.
 */
package galbetor;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ts.AdtsExtractor;

import java.util.List;
import java.util.Map;

/** Factory for {@link AdtsExtractor} instances. */
public final class AdtsExtractorsFactory implements ExtractorsFactory {

  @Override
  public Extractor[] createExtractors() {
    return new Extractor[] {new AdtsExtractor()};
  }

  @Override
  public Extractor[] createExtractors(Uri uri, Map<String, List<String>> responseHeaders) {
    // Delegates to the interface's default method, which ignores the URI and headers and falls
    // back to the no-argument createExtractors.
    return ExtractorsFactory.super.createExtractors(uri, responseHeaders);
  }
}
