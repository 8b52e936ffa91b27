package galbetor;

import kotlin.jvm.internal.Intrinsics;

import android.widget.EditText;

public final class EditTextUtils {

    /**
     * Focuses the EditText and puts the cursor after its last character.
     */
    public static final void focusAndMoveCursorToEnd(EditText etNotes) {
        Intrinsics.checkNotNullParameter(etNotes, "<this>");
        etNotes.requestFocus();
        // Empty text gives index 0, so the cursor sits at the start.
        etNotes.setSelection(etNotes.getText().toString().length());
    }
}
