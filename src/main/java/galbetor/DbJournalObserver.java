/*
 * Watches the StoragePaths vault directory for deletions through one shared FileObserver. It
 * reports each non-journal deletion to AnalyticsEvents along with a one-shot flag, then clears
 * that flag. Companion drives it: setIgnoreDbDelete sets the flag, and start and stop act only
 * while StoragePaths.isLocked returns true, with start calling unlock first.
 */
package galbetor;

import kotlin.jvm.internal.DefaultConstructorMarker;
import android.os.FileObserver;

/**
 * Watches the storage directory for deletions and reports database file deletions,
 * ignoring {@code .db-journal} files.
 */
public final class DbJournalObserver extends FileObserver {
    public static final Companion Companion = new Companion(null);

    /**
     * Built during class initialization, so the watched directory is whatever getVaultDir returns
     * at that moment.
     */
    private static final DbJournalObserver INSTANCE = new DbJournalObserver();

    // One-shot flag passed along with the next deletion report, then cleared.
    private static boolean pendingDbDelete;

    public DbJournalObserver() {
        // 512 = FileObserver.DELETE
        super(StoragePaths.INSTANCE.getVaultDir(), 512);
    }

    public static final DbJournalObserver getInstance() {
        return INSTANCE;
    }

    public static final void setPendingDbDelete(boolean value) {
        pendingDbDelete = value;
    }

    @Override
    public void onEvent(int event, String path) {
        // A null or blank path names no file, so the event is dropped and the flag is left alone.
        if (path == null || kotlin.text.StringsKt.isBlank(path)) return;
        // Journal deletions are only logged, and the flag stays set for the next real deletion.
        if (kotlin.text.StringsKt.endsWith(path, ".db-journal", false)) {
            AppLogger.debug(this, "delete db:" + path + ", ignore", null, 4, null);
            return;
        }
        AnalyticsEvents.INSTANCE.trackRealDbDeleted(pendingDbDelete);
        // Cleared after reporting, so one setIgnoreDbDelete call covers only the first deletion
        // that follows it.
        pendingDbDelete = false;
        AppLogger.debug(this, "delete db:" + path + ", " + Thread.currentThread().getName(), null, 4, null);
    }

    public static final class Companion {
        private Companion() {
            super();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void setIgnoreDbDelete(boolean bool) {
            DbJournalObserver.setPendingDbDelete(bool);
        }

        public final void start() {
            if (StoragePaths.isLocked(StoragePaths.INSTANCE, null, 1, null)) {
                StoragePaths.unlock(StoragePaths.INSTANCE, null, 1, null);
                DbJournalObserver.getInstance().startWatching();
            }
        }

        public final void stop() {
            if (StoragePaths.isLocked(StoragePaths.INSTANCE, null, 1, null)) {
                DbJournalObserver.getInstance().stopWatching();
            }
        }
    }
}
