/*
 * Immutable holder of a start and end offset with the Spannable they refer to, or an empty marker.
 */
package galbetor;

import android.text.Spannable;

public class SpannableRange {
    private long startOffset;
    private long endOffset;
    private Spannable text;
    private final boolean empty;

    /**
     * The empty form leaves both offsets at 0 and text null; check isEmpty before using them.
     */
    public SpannableRange() {
        empty = true;
    }
    
    public SpannableRange(long startOffset, long endOffset, Spannable text) {
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.text = text;
        empty = false;
    }

    public long getStartOffset() {
        return startOffset;
    }

    public Spannable getText() {
        return text;
    }

    public long getEndOffset() {
        return endOffset;
    }

    public boolean isEmpty() {
        return empty;
    }
}
