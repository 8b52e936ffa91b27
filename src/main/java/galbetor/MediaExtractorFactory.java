/*
 * Supplies an extractor factory whose createExtractors returns the array from b.OooO00o(), while
 * the Uri-aware overload defers to the interface's default implementation.
 */
package galbetor;

import android.net.Uri;

import com.applovin.exoplayer2.e.b.b;
import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.l;

import java.util.Map;

public final class MediaExtractorFactory implements l {
    @Override
    public h_2[] createExtractors() {
        return b.OooO00o();
    }

    @Override
    public h_2[] a(Uri uri, Map map) {
        return l.super.a(uri, map);
    }
}
