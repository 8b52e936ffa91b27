/*
 * Holds styled text between two long bounds. The no-argument constructor marks a placeholder,
 * which leaves start and end at 0 and text null.
 */
package galbetor;

import android.text.Spannable;

public class SpanInfo {
    private final boolean placeholder;
    private long start;
    private long end;
    private Spannable text;

    public SpanInfo () {
        this.placeholder = true;
    }

    public SpanInfo (long start, long end, Spannable text) {
        this.start = start;
        this.end = end;
        this.text = text;
        // The placeholder flag is final, so an instance never switches between placeholder and
        // real span.
        this.placeholder = false;
    }

    public long getStart() {
        return start;
    }

    public Spannable getText() {
        return text;
    }

    public long getEnd() {
        return end;
    }

    public boolean isPlaceholder() {
        return placeholder;
    }
}
