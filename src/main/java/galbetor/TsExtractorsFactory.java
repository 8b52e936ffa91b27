/*
 * ExtractorsFactory for transport streams. The no-argument overload delegates to TsExtractor's own
 * factory, while the URI-aware overload passes this factory, the URI and the response headers to
 * ExtractorUtils.
 */
package galbetor;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ts.TsExtractor;

import java.util.Map;

public final class TsExtractorsFactory implements ExtractorsFactory {

    @Override
    public final Extractor[] createExtractors() {
        return TsExtractor.FACTORY.createExtractors();
    }

    @Override
    public Extractor[] createExtractors( Uri uri,
            Map responseHeaders) {
        return ExtractorUtils.createExtractors(this, uri, responseHeaders);
    }
}
