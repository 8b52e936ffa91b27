/*
 * Static dispatchCues method whose empty body leaves the given TextOutput and cue list untouched.
 */
package galbetor;

import com.google.android.exoplayer2.text.TextOutput;

import java.util.List;

public abstract class SubtitleUtils {
    public static void dispatchCues(final TextOutput output, final List cues) {

    }
}
