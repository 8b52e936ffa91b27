package galbetor;

import android.media.MediaParser;

public abstract class MediaParserInputReaders {
    /**
     * Casts the object to MediaParser.InputReader; a non-null object of another type throws
     * ClassCastException.
     */
    public static MediaParser.InputReader toInputReader(Object obj) {
        return (MediaParser.InputReader) obj;
    }
}
