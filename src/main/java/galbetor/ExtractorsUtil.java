/*
 * Extractor helpers that build extractors without using the URI or header map, plus an empty
 * extractor array.
 */
package galbetor;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;

import java.util.Map;

public final class ExtractorsUtil {
    static {
        ExtractorsFactory factory = ExtractorsFactory.EMPTY;
    }

    /**
     * uri and map are not forwarded, and only the factory's no-argument createExtractors is
     * called.
     */
    public static Extractor[] createExtractors(ExtractorsFactory instance, Uri uri, Map map) {
        return instance.createExtractors();
    }

    /**
     * Each call returns a new zero-length array.
     */
    public static Extractor[] emptyExtractors() {
        return new Extractor[0];
    }
}
