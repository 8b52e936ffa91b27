package galbetor;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.ArrayList;
import java.util.List;

/**
 * A class for maintaining a mutable list of {@link ImageHeaderParser}s
 */
public final class ImageParserRegistry {
  private final List<ImageHeaderParser> parsers = new ArrayList<>();

  public synchronized void addParser(@NonNull ImageHeaderParser parser) {
    parsers.add(parser);
  }

  @NonNull
  public synchronized List<ImageHeaderParser> getParsers() {
    // Returns the backing list itself, not a copy. Iterating it afterwards is not covered by this
    // lock.
    return parsers;
  }

}
