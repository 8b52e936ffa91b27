/*
 * Implements l by returning h_2 arrays: the overload taking a Uri and Map passes itself to
 * ExtractorsProvider.createExtractors, while the no-argument overload delegates to ac.
 */
package galbetor;

import android.net.Uri;

import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.i.ac;
import com.applovin.exoplayer2.e.l;

import java.util.Map;

public final class ExtractorFactory3 implements l {
    @Override
    public h_2[] a(Uri uri, Map map) {
        return ExtractorsProvider.createExtractors(this, uri, map);
    }

    @Override
    public final h_2[] createExtractors() {
        return ac.OooO00o();
    }
}
