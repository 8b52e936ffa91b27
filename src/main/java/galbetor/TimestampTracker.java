/*
 * Holds three boot-relative times from SystemClock.elapsedRealtime, where 0 means not marked. A
 * mark call writes only a slot that is still zero, so repeated calls keep the earliest time, and
 * only the first value has a getter.
 */
package galbetor;

import android.os.SystemClock;

/**
 * Description  记录各时间点（elapsedRealtime），每个时间点只记录一次。
 */

public class TimestampTracker {
    public long getFirstTimestamp() {
        return firstTimestamp;
    }

    private long
            firstTimestamp,
            secondTimestamp,
            thirdTimestamp
            ;

    public TimestampTracker() {
    }

    public void markFirstTimestamp() {
        // Example: marks at 1200 ms and then 3400 ms leave firstTimestamp at 1200.
        if (firstTimestamp == 0) {
            firstTimestamp = SystemClock.elapsedRealtime();
        }
    }

    public void markSecondTimestamp() {
        if (this.secondTimestamp == 0) {
            this.secondTimestamp =  SystemClock.elapsedRealtime();
        }
    }

    public void markThirdTimestamp() {
        if (this.thirdTimestamp == 0) {
            this.thirdTimestamp =  SystemClock.elapsedRealtime();
        }
    }
}
