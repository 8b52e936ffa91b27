package galbetor;

import java.util.stream.IntStream;
import j$.util.stream.IntStream$VivifiedWrapper;

public abstract class CharSequenceStreams {
    /**
     * Wraps the chars() stream of UTF-16 code units as a j$.util.stream IntStream.
     */
    public static IntStream toIntStream(CharSequence charSequence) {
        return IntStream$VivifiedWrapper.convert(charSequence.chars());
    }
}
