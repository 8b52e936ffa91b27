package galbetor;

import java.util.stream.IntStream;
import j$.util.stream.IntStream$VivifiedWrapper;

public abstract class CharSequences {
    /**
     * Adapts CharSequence.codePoints() to the desugared j$ IntStream type.
     */
    public static IntStream codePointStream(CharSequence charSequence) {
        return IntStream$VivifiedWrapper.convert(charSequence.codePoints());
    }
}
