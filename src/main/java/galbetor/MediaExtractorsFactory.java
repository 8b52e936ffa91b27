/*
 * Player extractor factory: createExtractors returns g's array, and the URI-and-map form hands
 * this factory, the URI and the map to ExtractorsProvider.
 */
package galbetor;

import android.net.Uri;

import com.applovin.exoplayer2.e.g.g;
import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.l;

import java.util.Map;

public final class MediaExtractorsFactory implements l {

    @Override // com.applovin.exoplayer2.e.l
    public final h_2[] createExtractors() {
        return g.OooO0O0();
    }

    @Override // com.applovin.exoplayer2.e.l
    public h_2[] a(Uri uri, Map map) {
        return ExtractorsProvider.createExtractors(this, uri, map);
    }
}
