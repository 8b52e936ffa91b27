/*
 * Implements l with two methods: a passes this factory, the Uri and the map to
 * ExtractorsProvider.createExtractors, and createExtractors() returns
 * ExtractorsProvider.emptyExtractors().
 */
package galbetor;

import android.net.Uri;

import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.l;

import java.util.Map;

public final class BundledExtractorFactory implements l {

    @Override
    public h_2[] a(Uri uri, Map map) {
        return ExtractorsProvider.createExtractors(this, uri, map);
    }

    @Override
    public final h_2[] createExtractors() {
        return ExtractorsProvider.emptyExtractors();
    }
}
