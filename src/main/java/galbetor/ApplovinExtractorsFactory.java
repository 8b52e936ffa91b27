/*
 * Supplies extractor arrays. The Uri-and-map variant passes itself to
 * ExtractorsProvider.createExtractors, and the no-argument variant returns
 * com.applovin.exoplayer2.e.j.a.OooO00o().
 */
package galbetor;

import android.net.Uri;

import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.l;

import java.util.Map;

public final class ApplovinExtractorsFactory implements l {

    @Override
    public h_2[] a(Uri uri, Map map) {
        return ExtractorsProvider.createExtractors(this, uri, map);
    }

    @Override
    public final h_2[] createExtractors() {
        return com.applovin.exoplayer2.e.j.a.OooO00o();
    }
}
