/*
 * Static helpers for ExoPlayer extractors: one delegates to a factory's no-argument
 * createExtractors and ignores the URI and headers, and one returns an empty array.
 */
package galbetor;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;

import java.util.Map;

public abstract class ExtractorUtils {
    static {
        // Reads ExtractorsFactory.EMPTY so that the interface gets initialized.
        ExtractorsFactory factory = ExtractorsFactory.EMPTY;
    }

    public static Extractor[] createExtractors(ExtractorsFactory factory, Uri uri, Map map) {
          return factory.createExtractors();
    }

    public static Extractor[] emptyExtractors() {
        return new Extractor[0];
    }
}
