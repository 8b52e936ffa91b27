/*
 * Reports note-screen events through AnalyticsReporter.trackEvent$default, using constant event
 * names, via the singleton INSTANCE. Two first-time events are gated by boolean flags in a lazily
 * created NoteFlags store. A missing flag reads as true, and the method sets it to false once the
 * event fires, so each first-time event is sent once per store. onCreateClick also updates
 * UserPrefRepository with "note_create" on every call, not only the first.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

public final class NoteAnalytics {
    private static final String NOTES_CREATE_CLICK_EVENT;
    private static final String NOTES_CREATE_FIRST_CLICK_EVENT;
    private static final String NOTES_DELETE_CLICK_EVENT;
    private static final String NOTES_EDIT_BACK_CLICK_EVENT;
    private static final String NOTES_EDIT_DONE_CLICK_EVENT;
    private static final String NOTES_EXIT_CLICK_EVENT;
    private static final String NOTES_FIRST_OPEN_EVENT = "notes_first_open";
    public static final NoteAnalytics INSTANCE = new NoteAnalytics();
    private static final String NOTES_OPEN_EVENT = "notes_open";
    private static NoteFlags noteStore;

    static {
        NOTES_CREATE_CLICK_EVENT = "notes_create_click";
        NOTES_CREATE_FIRST_CLICK_EVENT = "notes_create_first_click";
        NOTES_EDIT_BACK_CLICK_EVENT = "notes_edit_back_click";
        NOTES_EDIT_DONE_CLICK_EVENT = "notes_edit_done_click";
        NOTES_DELETE_CLICK_EVENT = "notes_delete_click";
        NOTES_EXIT_CLICK_EVENT = "notes_exit_click";
    }

    private NoteAnalytics() {
    }

    // Lazily creates the shared flag store.
    private final NoteFlags getPrefs() {
        if (noteStore == null) {
            noteStore = new NoteFlags();
        }
        NoteFlags noteFlags = noteStore;
        Intrinsics.checkNotNull(noteFlags);
        return noteFlags;
    }

    private final boolean isFirstOpen() {
        return getPrefs().getBoolean(NoteFlags.Companion.getFIRST_OPEN_KEY(), true);
    }

    private final void markFirstOpenDone() {
        getPrefs().putBoolean(NoteFlags.Companion.getFIRST_OPEN_KEY(), false);
    }

    public final void onNotesOpen() {
        AnalyticsReporter.trackEvent$default(NOTES_OPEN_EVENT, null, 2, null);
        // The first call sends notes_open, then notes_first_open, and clears the flag; later calls
        // send only notes_open.
        if (isFirstOpen()) {
            AnalyticsReporter.trackEvent$default(NOTES_FIRST_OPEN_EVENT, null, 2, null);
            markFirstOpenDone();
        }
    }

    public final void onCreateClick() {
        // Here the first-time event comes before the regular one, the reverse of onNotesOpen. The
        // first click sends notes_create_first_click and then notes_create_click.
        if (getPrefs().getBoolean(NoteFlags.Companion.getFIRST_CREATE_CLICK_KEY(), true)) {
            getPrefs().putBoolean(NoteFlags.Companion.getFIRST_CREATE_CLICK_KEY(), false);
            AnalyticsReporter.trackEvent$default(NOTES_CREATE_FIRST_CLICK_EVENT, null, 2, null);
        }
        AnalyticsReporter.trackEvent$default(NOTES_CREATE_CLICK_EVENT, null, 2, null);
        UserPrefRepository.update$default(UserPrefRepository.Companion.getInstance(), "note_create", null, 2, null);
    }

    public final void onEditBackClick() {
        AnalyticsReporter.trackEvent$default(NOTES_EDIT_BACK_CLICK_EVENT, null, 2, null);
    }

    public final void onEditDoneClick() {
        AnalyticsReporter.trackEvent$default(NOTES_EDIT_DONE_CLICK_EVENT, null, 2, null);
    }

    public final void onDeleteClick() {
        AnalyticsReporter.trackEvent$default(NOTES_DELETE_CLICK_EVENT, null, 2, null);
    }

    public final void onExitClick() {
        AnalyticsReporter.trackEvent$default(NOTES_EXIT_CLICK_EVENT, null, 2, null);
    }
}
