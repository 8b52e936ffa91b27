package galbetor

import android.widget.EditText

/** Puts the cursor after the last character of the text. */
fun EditText.moveCursorToEnd() {
    setSelection(text?.length ?: 0)
}
