/*
 * Exposes two shared marker objects through getters and converts milliseconds to nanoseconds with
 * clamping.
 */
package galbetor;

public final class TaskSentinels {
    private static final BracketedText removedTask = new BracketedText("REMOVED_TASK");
    private static final BracketedText closedEmptyTask = new BracketedText("CLOSED_EMPTY");

    public static final BracketedText getClosedEmptyTask() {
        return closedEmptyTask;
    }

    public static final BracketedText getRemovedTask() {
        return removedTask;
    }

    public static final long millisToNanos(long millis) {
        // Non-positive input gives 0. From 9223372036854 ms, which is about Long.MAX_VALUE divided
        // by 1,000,000, the result saturates to Long.MAX_VALUE.
        return millis > 0 ? millis >= 9223372036854L ? Long.MAX_VALUE : 1000000L * millis : 0L;
    }
}
