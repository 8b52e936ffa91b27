/*
 * Single instance whose flush clears the user group stored in a shared AdExperimentPrefs, doing
 * nothing when the group is already zero.
 */
package galbetor;

public final class PendingTaskRunner {

    public static final PendingTaskRunner instance = new PendingTaskRunner();

    private PendingTaskRunner() {
        // No-op.
    }

    private static final AdExperimentPrefs taskQueue = new AdExperimentPrefs();

    public final void flush() {
        AdExperimentPrefs prefs = taskQueue;
        if (prefs.getUserGroup() != 0) {
            prefs.clearUserGroup();
        }
    }
}
