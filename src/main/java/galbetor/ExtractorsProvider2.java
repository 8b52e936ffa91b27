/*
 * ExoPlayer extractors factory: the no-argument call returns ExtractorsUtil.emptyExtractors, while
 * the URI and response-header overload passes itself, the URI and map to
 * ExtractorsUtil.createExtractors.
 */
package galbetor;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;

import java.util.Map;

public final class ExtractorsProvider2 implements ExtractorsFactory {
    @Override
    public final Extractor[] createExtractors() {
        return ExtractorsUtil.emptyExtractors();
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        return ExtractorsUtil.createExtractors(this, uri, map);
    }
}
