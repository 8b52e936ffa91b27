/*
 * Supplies ExoPlayer with AC-3 extractors. The no-argument form returns what the library's
 * Ac3Extractor factory builds, and the Uri-and-headers form hands this factory, the Uri and the
 * map to ExtractorUtils.
 */
package galbetor;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ts.Ac3Extractor;

import java.util.Map;

public final class Ac3ExtractorsFactory implements ExtractorsFactory {

     @Override
     public final Extractor[] createExtractors() {
         // Returns whatever Ac3Extractor.FACTORY.createExtractors() builds.
         return Ac3Extractor.FACTORY.createExtractors();
     }

     @Override
     public Extractor[] createExtractors(Uri uri, Map map) {
         return ExtractorUtils.createExtractors(this, uri, map);
     }
}
