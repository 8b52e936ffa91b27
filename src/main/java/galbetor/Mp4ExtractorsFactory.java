package galbetor;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;

import java.util.Map;

/**
 * An {@link ExtractorsFactory} that creates {@link FragmentedMp4Extractor} instances.
 */
public final class Mp4ExtractorsFactory implements ExtractorsFactory {

  @Override
  public final Extractor[] createExtractors() {
    // Each call returns the array from FragmentedMp4Extractor.FACTORY.
    return FragmentedMp4Extractor.FACTORY.createExtractors();
  }

  @Override
  public Extractor[] createExtractors(
      Uri uri, Map responseHeaders) {
    // URI and header overload; hands this factory to ExtractorUtils.
    return ExtractorUtils.createExtractors(this, uri, responseHeaders);
  }

}
