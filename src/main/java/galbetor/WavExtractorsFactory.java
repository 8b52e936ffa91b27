/*
 * Extractor factory that returns ExoPlayer's WAV extractors. The Uri-aware overload hands itself,
 * the uri and the response headers to ExtractorUtils.
 */
package galbetor;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.wav.WavExtractor;

import java.util.List;
import java.util.Map;

public final class WavExtractorsFactory implements ExtractorsFactory {
    @Override // com.google.android.exoplayer2.extractor.ExtractorsFactory
    public final Extractor[] createExtractors() {
        // Delegates to the WAV extractor's own factory, so every call gets fresh extractor
        // instances from it.
        return WavExtractor.FACTORY.createExtractors();
    }

    @Override // com.google.android.exoplayer2.extractor.ExtractorsFactory
    public Extractor[] createExtractors(Uri uri, Map<String, List<String>> map) {
        return ExtractorUtils.createExtractors(this, uri, map);
    }
}
