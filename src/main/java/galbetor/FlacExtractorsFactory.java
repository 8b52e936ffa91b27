/*
 * Supplies FLAC extractors through ExoPlayer's ExtractorsFactory interface. The no-argument form
 * takes them from FlacExtractor.FACTORY, and the Uri-and-headers form passes this factory and its
 * arguments to ExtractorsUtil.createExtractors.
 */
package galbetor;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.flac.FlacExtractor;

import java.util.List;
import java.util.Map;

public final class FlacExtractorsFactory implements ExtractorsFactory {
    @Override
    public final Extractor[] createExtractors() {
        return FlacExtractor.FACTORY.createExtractors();
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map<String, List<String>> responseHeaders) {
        return ExtractorsUtil.createExtractors(this, uri, responseHeaders);
    }
}
