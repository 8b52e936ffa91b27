/*
 * Holds the preference keys for note first-use flags; the prefs file name is the same string as
 * the first-open key.
 */
package galbetor

class NoteKeys : BaseSharedPrefs() {
    override fun getPrefsName() = FIRST_OPEN_NOTE_KEY
    companion object {
        private const val FIRST_OPEN_NOTE_KEY = "is_first_open_note"
        private const val FIRST_CREATE_CLICK_KEY = "is_first_notes_create_click"

        fun getFirstOpenNoteKey() = FIRST_OPEN_NOTE_KEY

        fun getFirstNotesCreateClickKey() = FIRST_CREATE_CLICK_KEY
    }
}
