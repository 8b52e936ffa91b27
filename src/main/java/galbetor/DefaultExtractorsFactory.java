/*
 * Implements l with two methods that return h_2 arrays. createExtractors returns c.OooO00o(), and
 * the Uri-and-map overload passes this factory to ExtractorsFactoryDefaults.createExtractors.
 */
package galbetor;

import android.net.Uri;

import com.applovin.exoplayer2.e.h.c;
import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.l;

import java.util.Map;

public final class DefaultExtractorsFactory implements l {

    @Override
    public final h_2[] createExtractors() {
        return c.OooO00o();
    }

    @Override
    public h_2[] a(Uri uri, Map map) {
        return ExtractorsFactoryDefaults.createExtractors(this, uri, map);
    }
}
