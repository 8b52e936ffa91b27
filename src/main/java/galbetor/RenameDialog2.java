/*
 * Rename dialog built on a view binding: onCreate lays out the window and wires the views,
 * RenameTextWatcher checks each edit against nameArray and sets the confirm view's state, and a
 * confirm click hands the entered text and the dialog to callback. The static accessors give
 * RenameTextWatcher access to the private context, name list, watcher and confirm toggle. The
 * confirm view starts dimmed, and the keyboard request runs 100 ms after setup.
 */
package galbetor;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calculator.velrevel.databinding.DialogRenameBinding;

public final class RenameDialog2 extends BaseBindingDialog<DialogRenameBinding> {

    public static final RenameDialog2.Companion Companion = new RenameDialog2.Companion(null);

    private final Context context;
    /**
     * Existing names; RenameTextWatcher disables confirm when the entered text matches any of
     * them.
     */
    private final String[] nameArray;
    /**
     * Receives the entered text and this dialog on confirm; nothing on that path dismisses the
     * dialog, so closing is left to the callback.
     */
    private final dz0<String, Dialog, p14> callback;
    /**
     * Kept so RenameTextWatcher can detach and reattach this same instance while it truncates
     * text.
     */
    private TextWatcher textWatcher;

    private final void setupViews() {
        DialogRenameBinding dialogRenameBinding = getBinding();
        dialogRenameBinding.textView4.setText(getContext().getString(2131953441));
        EditText editText = dialogRenameBinding.etRename;
        yl1.OooO0o0(editText, "binding.etRename");
        EditTextKt.focusAndSelectEnd(editText);
        dialogRenameBinding.etRename.setHint(getContext().getString(2131951895));
        // Confirm starts dimmed before any edit; the watcher updates it afterwards.
        updateConfirmButton(false);
        TextView renameTextView = dialogRenameBinding.etRename;
        yl1.OooO0o0(renameTextView, "binding.etRename");
        this.textWatcher = new RenameTextWatcher(dialogRenameBinding, this);
        renameTextView.addTextChangedListener(this.textWatcher);
        // textView3 confirms and textView1 dismisses.
        dialogRenameBinding.textView3.setOnClickListener(v -> RenameDialog2.setupViews$lambda$2(dialogRenameBinding, this, v));
        dialogRenameBinding.textView1.setOnClickListener(v -> RenameDialog2.setupViews$lambda$4(this, v));
        dialogRenameBinding.etRename.postDelayed(() -> RenameDialog2.setupViews$lambda$5(this, dialogRenameBinding), 100);
    }

    /**
     * Sets only clickability and alpha: 1.0 when enabled, 0.3 when not.
     */
    private final void updateConfirmButton(boolean z) {
        DialogRenameBinding dialogRenameBinding = getBinding();
        dialogRenameBinding.textView3.setClickable(z);
        dialogRenameBinding.textView3.setAlpha(z ? 1.0f : 0.3f);
    }

    @Override
    protected DialogRenameBinding createBinding() {
        DialogRenameBinding dialogRenameBinding = DialogRenameBinding.inflate(LayoutInflater.from(this.context));
        yl1.OooO0o0(dialogRenameBinding, "inflate(LayoutInflater.from(ctx))");
        return dialogRenameBinding;
    }

    /**
     * Shows a toast and skips the callback when the o000000O result is null or OooOOo reports true
     * for it; otherwise passes that result and the dialog to callback.
     */
    private static void setupViews$lambda$2(DialogRenameBinding binding, RenameDialog2 this$0, View view) {
        yl1.OooO0o(binding, "$binding");
        yl1.OooO0o(this$0, "this$0");
        String s = kotlin.text.OooOOO.o000000O(binding.etRename.getText().toString()).toString();
        boolean clickable = true;
        if (s != null && !kotlin.text.OooOOO.OooOOo(s)) {
            clickable = false;
        }

        if (clickable) {
            AppUiUtilsKt.showToast$default(2131952609, 0, 2, null);

            return;
        }

        this$0.callback.invoke(s, this$0);
    }

    private static void setupViews$lambda$4(RenameDialog2 this$0, View view) {
        yl1.OooO0o(this$0, "this$0");
        this$0.dismiss();
    }

    /**
     * setupViews runs last, after the base onCreate and applyWindowLayout.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        applyWindowLayout();
        setupViews();
    }

    private static void setupViews$lambda$5(RenameDialog2 this$0, DialogRenameBinding binding) {
        yl1.OooO0o(this$0, "this$0");
        yl1.OooO0o(binding, "$binding");
        AppUiUtilsKt.showKeyboard(this$0.context, binding.etRename);
    }

    /**
     * Forwards context, a fixed int and z to the base; the name array is stored by reference, not
     * copied.
     */
    public RenameDialog2(Context context, String[] strArr, boolean z, dz0<? super String, ? super Dialog, p14> binaryFunction) {
        super(context, 2132017571, z);
        yl1.OooO0o(context, "ctx");
        yl1.OooO0o(strArr, "nameArray");
        yl1.OooO0o(binaryFunction, "callback");
        this.context = context;
        this.nameArray = strArr;
        this.callback = (dz0<String, Dialog, p14>) binaryFunction;
    }

    /**
     * Default-argument form: when bit value 4 of i is set, z is replaced by false, so i = 4 gives
     * false and i = 0 keeps z.
     */
    public RenameDialog2(Context context, String[] strArr, boolean z, dz0 binaryFunction, int i, n80 marker) {
        this(context, strArr, (i & 4) != 0 ? false : z, binaryFunction);
    }

    /**
     * These static accessors expose private members to RenameTextWatcher.
     */
    public static final Context contextOf(RenameDialog2 findViewById) {
        return findViewById.context;
    }

    public static final String[] getNameArray(RenameDialog2 rename) {
        return rename.nameArray;
    }

    public static final TextWatcher getTextWatcher(RenameDialog2 rename) {
        return rename.textWatcher;
    }

    public static final void setConfirmEnabled(RenameDialog2 rename, boolean enabled) {
        rename.updateConfirmButton(enabled);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(n80 marker) {
            this();
        }
    }
}
