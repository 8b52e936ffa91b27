/*
 * Gives the EditText focus and puts the cursor after its last character. For empty text the
 * selection is at 0.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;
import android.widget.EditText;

public final class EditTextKt {
    public static final void focusAndSelectEnd(EditText editText) {
        Intrinsics.checkNotNullParameter(editText, "<this>");
        editText.requestFocus();
        editText.setSelection(editText.getText().toString().length());
    }
}
