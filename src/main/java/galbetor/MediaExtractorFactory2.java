/*
 * ExoPlayer extractor factory with two overloads: the uri-and-map variant hands itself to
 * ExtractorsProvider, the no-argument one returns d.OooO00o().
 */
package galbetor;

import android.net.Uri;

import com.applovin.exoplayer2.e.e.d;
import com.applovin.exoplayer2.extractor.Extractor;
import com.applovin.exoplayer2.extractor.ExtractorsFactory;

import java.util.Map;

public final class MediaExtractorFactory2 implements ExtractorsFactory {
    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        return ExtractorsProvider.createExtractors(this, uri, map);
    }

    @Override
    public final Extractor[] createExtractors() {
        return d.OooO00o();
    }
}
