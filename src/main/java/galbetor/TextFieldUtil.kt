package galbetor

import android.widget.EditText

/**
 * Gives a text field the focus with the caret after its text, as the browser's input dialogs do
 * before they raise the keyboard.
 */
fun focus(field: EditText) {
    field.isFocusable = true
    field.isFocusableInTouchMode = true
    field.requestFocus()
    field.moveCursorToEnd()
}

/** The same focus step under the object name some dialogs call it by. */
object TextFieldUtil {
    @JvmStatic
    fun focus(field: EditText) = galbetor.focus(field)
}
