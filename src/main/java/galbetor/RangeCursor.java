package galbetor;

import androidx.annotation.NonNull;

/**
 * Iterates over index ranges: getRange gives the current range and next returns the following
 * cursor, never null.
 */
public interface RangeCursor {
    @NonNull
    RangeCursor next();

    @NonNull
    IndexRange getRange();
}
