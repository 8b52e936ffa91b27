/*
 * Extractor factory for the ExoPlayer media library. The URI-and-map overload hands off to
 * ExtractorsProvider along with this factory; the no-argument overload returns d.OooO00o().
 */
package galbetor;

import android.net.Uri;

import com.applovin.exoplayer2.e.f.d;
import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.l;

import java.util.Map;

public final class ExtractorsFactoryImpl implements l{

    @Override // com.applovin.exoplayer2.e.l
    public h_2[] a(Uri uri, Map map) {
        return ExtractorsProvider.createExtractors(this, uri,map);
    }

    @Override // com.applovin.exoplayer2.e.l
    public final h_2[] createExtractors() {
        return d.OooO00o();
    }
}
