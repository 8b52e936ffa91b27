/*
 * Checks the rename field after every edit and updates the dialog's notice text and confirm state
 * through RenameDialog2's static accessors. Text longer than 128 characters is cut back. Text
 * whose o000000O form equals an entry of nameArray shows a notice and disables confirm. Any other
 * text hides the notice and enables confirm only when that form is non-empty.
 */
package galbetor;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.calculator.velrevel.databinding.DialogRenameBinding;

public final class RenameTextWatcher implements TextWatcher {
    final DialogRenameBinding binding;
    final RenameDialog2 dialog;

    public RenameTextWatcher(DialogRenameBinding dialogRenameBinding, RenameDialog2 renameDialog) {
        this.binding = dialogRenameBinding;
        this.dialog = renameDialog;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String obj = editable != null ? editable.toString() : null;
        boolean z = false;
        // Over 128 characters, say 130, only the first 128 are kept; the watcher is removed around
        // setText so the change does not re-enter this method, and the duplicate check is skipped.
        if ((obj != null ? obj.length() : 0) > 128) {
            this.binding.etRename.removeTextChangedListener(RenameDialog2.getTextWatcher(this.dialog));
            this.binding.etRename.setText(obj != null ? obj.substring(0, 128) : null);
            EditText editText = this.binding.etRename;
            // Places the cursor after the kept text.
            editText.setSelection(editText.getText().length());
            this.binding.etRename.addTextChangedListener(RenameDialog2.getTextWatcher(this.dialog));
            this.binding.textView2.setVisibility(View.VISIBLE);
            this.binding.textView2.setText(RenameDialog2.contextOf(this.dialog).getResources().getString(2131953340));
            if (!(obj != null ? kotlin.text.OooOOO.o000000O(obj).toString() : null).isEmpty()) {
                RenameDialog2.setConfirmEnabled(this.dialog, true);
                return;
            } else {
                RenameDialog2.setConfirmEnabled(this.dialog, false);
                return;
            }
        }
        int length = RenameDialog2.getNameArray(this.dialog).length;

        boolean renamed = false;
        for (int i = 0; i < length; i++) {
            // Stops at the first name that yl1.OooO00o reports equal to the o000000O form.
            if (yl1.OooO00o(RenameDialog2.getNameArray(this.dialog)[i], obj != null ? kotlin.text.OooOOO.o000000O(obj).toString() : null)) {
                renamed = true;
                break;
            }
        }

        if (renamed) {
            this.binding.textView2.setVisibility(View.VISIBLE);
            this.binding.textView2.setText(RenameDialog2.contextOf(this.dialog).getResources().getString(2131953430));
            RenameDialog2.setConfirmEnabled(this.dialog, false);
            return;
        }

        this.binding.textView2.setVisibility(View.GONE);

        RenameDialog2 renameDialog2 = this.dialog;
        if (obj != null && !kotlin.text.OooOOO.o000000O(obj).toString().isEmpty()) {
            z = true;
        }

        RenameDialog2.setConfirmEnabled(renameDialog2, z);
    }

    /**
     * Both are no-ops; all checks run in afterTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
