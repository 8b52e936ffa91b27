/*
 * Sends analytics events for the notes screen through AnalyticsManager. Opening and creating a
 * note also fire a one-time first event, guarded by a NoteKeys flag that reads as true until it is
 * set false after the event is sent. trackCreateNote also saves "note_create" to UserPrefStore.
 */
package galbetor

object NotesAnalytics {

    private const val NOTES_OPEN_KEY = "notes_open"
    private const val NOTES_FIRST_OPEN_EVENT = "notes_first_open"

    private const val NOTES_CREATE_CLICK_EVENT = "notes_create_click"
    private const val NOTES_CREATE_FIRST_CLICK_EVENT = "notes_create_first_click"

    private const val NOTES_EDIT_BACK_CLICK_EVENT = "notes_edit_back_click"
    private const val NOTES_EXIT_CLICK_EVENT = "notes_exit_click"
    private const val NOTES_EDIT_DONE_CLICK_EVENT = "notes_edit_done_click"
    private const val NOTES_DELETE_CLICK_EVENT = "notes_delete_click"

    private var prefs: NoteKeys? = null

    fun trackOpen() {
        AnalyticsManager.sendEventDefault(NOTES_OPEN_KEY)
        if (isFirstOpen()) {
            AnalyticsManager.sendEventDefault(NOTES_FIRST_OPEN_EVENT)
            clearFirstOpenFlag()
        }
    }

    fun trackEditBackClick() {
        AnalyticsManager.sendEventDefault(NOTES_EDIT_BACK_CLICK_EVENT)
    }

    fun trackExitClick() {
        AnalyticsManager.sendEventDefault(NOTES_EXIT_CLICK_EVENT)
    }

    fun trackEditDoneClick() {
        AnalyticsManager.sendEventDefault(NOTES_EDIT_DONE_CLICK_EVENT)
    }

    fun trackCreateNote() {
        // The flag defaults to true, so the first call sends the first-click event once and clears
        // the flag; every call sends the plain click event.
        if (getPrefs().getBoolean3(NoteKeys.getFirstNotesCreateClickKey(), true)) {
            getPrefs().putBoolean2(NoteKeys.getFirstNotesCreateClickKey(), false)
            AnalyticsManager.sendEventDefault(NOTES_CREATE_FIRST_CLICK_EVENT)
        }
        AnalyticsManager.sendEventDefault(NOTES_CREATE_CLICK_EVENT)
        UserPrefStore.getInstance().savePref("note_create")
    }

    fun trackDeleteClick() {
        AnalyticsManager.sendEventDefault(NOTES_DELETE_CLICK_EVENT)
    }

    private fun isFirstOpen(): Boolean {
        return getPrefs().getBoolean3(NoteKeys.getFirstOpenNoteKey(), true)
    }

    private fun clearFirstOpenFlag() {
        getPrefs().putBoolean2(NoteKeys.getFirstOpenNoteKey(), false)
    }

    /**
     * NoteKeys is created on first use and reused by later calls.
     */
    private fun getPrefs(): NoteKeys {
        if (prefs == null) {
            prefs = NoteKeys()
        }
        return prefs!!
    }
}
