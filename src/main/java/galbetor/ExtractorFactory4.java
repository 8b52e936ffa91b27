/*
 * Implements l by handing off both of its methods. The uri-and-headers variant passes this factory
 * to ExtractorsProvider.createExtractors, and the no-argument one calls w.OooO00o.
 */
package galbetor;

import android.net.Uri;

import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.l;

import java.util.Map;

public final class ExtractorFactory4 implements l {

  @Override
  public h_2[] a(Uri uri, Map responseHeaders) {
    return ExtractorsProvider.createExtractors(this, uri, responseHeaders);
  }

  @Override
  public final h_2[] createExtractors() {
    return com.applovin.exoplayer2.e.i.w.OooO00o();
  }
}
