/*
 * Supplies extractor arrays for the player library. The Uri-and-map overload passes this factory
 * to ExtractorsProvider. The no-argument overload returns the array from a static library call.
 */
package galbetor;

import android.net.Uri;

import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.l;

import java.util.Map;

public final class DefaultExtractorsFactory3 implements l {

    @Override
    public h_2[] a(Uri uri, Map map) {
        return ExtractorsProvider.createExtractors(this, uri, map);
    }

    @Override
    public final h_2[] createExtractors() {
        return com.applovin.exoplayer2.e.i.a.OooO00o();
    }
}
