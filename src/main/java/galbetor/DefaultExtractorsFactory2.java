package galbetor;

import android.net.Uri;

import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.i.e;
import com.applovin.exoplayer2.e.l;

import java.util.Map;

public final class DefaultExtractorsFactory2 implements l {

    // Delegates to the factory's default implementation for a given URI and headers.
    @Override
    public h_2[] a(Uri uri, Map map) {
        return ExtractorsFactoryCompat.createExtractors(this, uri, map);
    }

    /**
     * Returns the default extractor set. The URI overload above goes through
     * ExtractorsFactoryCompat.
     */
    @Override
    public h_2[] createExtractors() {
        return e.OooO00o();
    }
}
