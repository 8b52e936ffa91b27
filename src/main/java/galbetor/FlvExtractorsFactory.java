/*
 * Supplies ExoPlayer with FLV extractors only. The no-argument overload delegates to
 * FlvExtractor.FACTORY, and the URI-and-headers overload passes this factory, the URI and the
 * response headers on to ExtractorUtils.createExtractors.
 */
package galbetor;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.flv.FlvExtractor;

import java.util.List;
import java.util.Map;

public final class FlvExtractorsFactory implements ExtractorsFactory {
  @Override
  public Extractor[] createExtractors() {
    return FlvExtractor.FACTORY.createExtractors();
  }

  @Override
  public Extractor[] createExtractors(Uri uri, Map<String, List<String>> responseHeaders) {
    return ExtractorUtils.createExtractors(this, uri, responseHeaders);
  }
}
