/*
 * Supplies MKV extractors: the no-argument form takes them from MatroskaExtractor.FACTORY, and the
 * URI form passes itself, the URI and the response headers to ExtractorUtils.createExtractors.
 */
package galbetor;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mkv.MatroskaExtractor;

import java.util.Map;

/** An {@link ExtractorsFactory} for MKV extractors. */
public final class MatroskaExtractorsFactory implements ExtractorsFactory {

    @Override
    public final Extractor[] createExtractors() {
        return MatroskaExtractor.FACTORY.createExtractors();
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map responseHeaders) {
        return ExtractorUtils.createExtractors(this, uri, responseHeaders);
    }

}
