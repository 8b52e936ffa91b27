/*
 * Supplies ExoPlayer with the stock AMR extractor: the no-argument call builds a fresh array from
 * AmrExtractor.FACTORY, and the URI-and-headers call passes this factory, the URI and the header
 * map to ExtractorsUtil.
 */
package galbetor;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.amr.AmrExtractor;

import java.util.List;
import java.util.Map;

/** Extractors factory that supplies the AMR extractor. */
public final class AmrExtractorFactory implements ExtractorsFactory {
    @Override
    public final Extractor[] createExtractors() {
        return AmrExtractor.FACTORY.createExtractors();
    }
    @Override
    public Extractor[] createExtractors(Uri uri, Map<String, List<String>> map) {
        return ExtractorsUtil.createExtractors(this, uri, map);
    }
}
