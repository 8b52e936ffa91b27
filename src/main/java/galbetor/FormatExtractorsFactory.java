/*
 * Supplies extractors for one fixed Format. The no-argument method passes that format to
 * DefaultMediaSourceFactory.OooO00o. The Uri overload hands this factory, the Uri and the map to
 * ExtractorsFactoryDefaults.
 */
package galbetor;

import android.net.Uri;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;

import java.util.Map;

public final class FormatExtractorsFactory implements ExtractorsFactory {
    /**
     * Set once at construction and reused by every createExtractors() call.
     */
    public final Format format;

    public FormatExtractorsFactory(Format format) {
        this.format = format;
    }

    @Override
    public final Extractor[] createExtractors() {
        return DefaultMediaSourceFactory.OooO00o(this.format);
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        return ExtractorsFactoryDefaults.createExtractors(this, uri, map);
    }
}
