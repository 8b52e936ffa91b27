/*
 * Walks from start toward end by step, returning end exactly once; an empty range starts
 * exhausted.
 */
package galbetor;


import kotlin.collections.IntIterator;
import java.util.NoSuchElementException;

public final class IntRangeIterator extends IntIterator {
    private final int last;
    private boolean hasNextValue;
    private int next;
    private final int step;

    public IntRangeIterator(int start, int end, int stepSpec) {
        this.step = stepSpec;
        this.last = end;
        boolean hasValues = true;
        // A zero step counts as descending, so (5, 5, 0) yields 5 once.
        if (stepSpec <= 0 ? start < end : start > end) {
            hasValues = false;
        }
        this.hasNextValue = hasValues;
        this.next = !hasValues ? this.last : start;
    }

    @Override
    public boolean hasNext() {
        return this.hasNextValue;
    }

    /**
     * Trace (1, 7, 3): 1 and 4 differ from last and advance; 7 equals last, clears hasNextValue
     * and is returned; another call throws.
     */
    @Override
    public int nextInt() {
        int value = this.next;
        if (value != this.last) {
            this.next = this.step + value;
            return value;
        } else if (!this.hasNextValue) {
            throw new NoSuchElementException();
        } else {
            this.hasNextValue = false;
            return value;
        }
    }
}
