/*
 * Extractor factory: the no-argument call delegates to b.OooO00o, and the Uri-and-map variant
 * passes this factory on to ExtractorsProvider.
 */
package galbetor;

import android.net.Uri;

import com.applovin.exoplayer2.e.c.b;
import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.l;

import java.util.Map;

public final class ExtractorsFactoryImpl implements l {
  @Override
  public final h_2[] createExtractors() {
    return b.OooO00o();
  }

  @Override
  public h_2[] a(Uri uri, Map map) {
    return ExtractorsProvider.createExtractors(this, uri, map);
  }
}
