package galbetor;

import android.os.SystemClock;

/**
 * What a viewability tracker keeps for one view: its listener (payload), whether the view is now
 * visible enough (checked), the state last reported (initialChecked), and since when the current
 * state holds (SystemClock.uptimeMillis). A change of state restarts the time.
 */
final class TimedCheckedEntry {
    private final Object payload;
    private long timestamp;
    private boolean checked;
    private boolean initialChecked;

    TimedCheckedEntry(Object payload) {
        this.payload = payload;
        this.timestamp = SystemClock.uptimeMillis();
    }

    Object getPayload() {
        return payload;
    }

    long getTimestamp() {
        return timestamp;
    }

    boolean isChecked() {
        return checked;
    }

    void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            this.timestamp = SystemClock.uptimeMillis();
        }
    }

    /** True while the state differs from the one last reported. */
    boolean isDirty() {
        return checked != initialChecked;
    }

    void setInitialChecked(boolean initialChecked) {
        this.initialChecked = initialChecked;
    }
}
