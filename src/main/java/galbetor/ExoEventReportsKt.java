/*
 * Static hooks for start, progress, end and error events, each taking an h.c listener plus the
 * event's value or exception.
 */
package galbetor;

import com.applovin.exoplayer2.b.h;

public final class ExoEventReportsKt {

    public static void reportErrorEvent(h.c listener, Exception exception) {
    }

    public static void reportEndEvent(h.c listener) {
    }

    public static void reportProgressEvent(h.c listener, long value) {
    }

    public static void reportStartEvent(h.c listener, long value) {
    }
}
