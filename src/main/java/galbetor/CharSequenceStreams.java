package galbetor;

import java.util.stream.IntStream;

public abstract class CharSequenceStreams {
    /**
     * Wraps the chars() stream of UTF-16 code units as an IntStream.
     */
    public static IntStream toIntStream(CharSequence charSequence) {
        return charSequence.chars();
    }
}
