/*
 * Static bridge to CharSequence.codePoints, which yields Unicode code points and joins each
 * surrogate pair into one value.
 */
package galbetor;

import java.util.stream.IntStream;

public abstract class CharSequences {
    /**
     * Returns CharSequence.codePoints() as an IntStream.
     */
    public static IntStream codePointStream(CharSequence charSequence) {
        return charSequence.codePoints();
    }
}
