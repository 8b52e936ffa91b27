/*
 * An ExoPlayer ExtractorsFactory that yields no extractors: the no-argument method returns an
 * empty array, and the URI form routes back to it.
 */
package galbetor;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;

import java.util.List;
import java.util.Map;

/**
 * Factory for {@link Extractor} that returns an empty array.
 */
public final class ExtractorsProvider implements ExtractorsFactory {

  @Override
  public final Extractor[] createExtractors() {
    return ExtractorUtils.emptyExtractors();
  }

  @Override
  public Extractor[] createExtractors(Uri uri, Map<String, List<String>> responseHeaders) {
    // The call ends at createExtractors() above, so this form also returns an empty array.
    return ExtractorUtils.createExtractors(this, uri, responseHeaders);
  }
}
