/*
 * Shows a two-button confirm dialog with a title and one extra checkbox, and reports the user's
 * choice through a two-Boolean callback. The constructor stores the texts and the callback, and
 * createBinding inflates the layout from the stored context. onCreate sets up the window and then
 * the views. onClick routes every tap: the checkbox row toggles the box, while confirm or cancel
 * invoke the callback and then close the dialog.
 */
package galbetor;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.renrafen.velrevel.browser.R;
import com.renrafen.velrevel.browser.databinding.Browser2ConfirmExtraDialogBinding;
import kotlin.Unit;

public final class ConfirmExtraDialog2 extends BindingDialog<Browser2ConfirmExtraDialogBinding> {
    private final Context context;
    /**
     * The first argument is the checkbox state at the moment of the tap; the second is true for
     * confirm and false for cancel.
     */
    private final Function2<Boolean, Boolean, Unit> callback;
    private final String extra;
    private final String title;

    public ConfirmExtraDialog2(Context ctx, String title, String extra, Function2<? super Boolean, ? super Boolean, Unit> callback) {
        super(ctx, R.style.Browser2DialogStyle);
        this.context = ctx;
        this.title = title;
        this.extra = extra;
        // This is an unchecked cast from the wildcard type; onClick only ever passes Boolean
        // values, so invoke is called with the narrower type.
        this.callback = (Function2<Boolean, Boolean, Unit>) callback;
    }

    /**
     * The dialog itself is the listener for all three tappable views, so every tap on them is
     * handled in onClick.
     */
    private final void setupViews() {
        ((Browser2ConfirmExtraDialogBinding) getBinding()).confirmTv.setOnClickListener(this);
        ((Browser2ConfirmExtraDialogBinding) getBinding()).cancelTv.setOnClickListener(this);
        ((Browser2ConfirmExtraDialogBinding) getBinding()).extraConfirmBox.setText(this.extra);
        ((Browser2ConfirmExtraDialogBinding) getBinding()).checkboxLayout.setOnClickListener(this);
        ((Browser2ConfirmExtraDialogBinding) getBinding()).titleTv.setText(this.title);
    }


    @Override
    protected Browser2ConfirmExtraDialogBinding createBinding() {
        Browser2ConfirmExtraDialogBinding inflate = Browser2ConfirmExtraDialogBinding.inflate(LayoutInflater.from(this.context));
        return inflate;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // A tap anywhere on the row flips the box, e.g. unchecked becomes checked, and the dialog
        // stays open; taps on any other id are ignored.
        if (id == R.id.browser_layout_checkbox) {
            ((Browser2ConfirmExtraDialogBinding) getBinding()).extraConfirmBox.setChecked(!((Browser2ConfirmExtraDialogBinding) getBinding()).extraConfirmBox.isChecked());
        } else if (id == R.id.browser_confirm_dialog_confirm_tv) {
            // The callback fires before dismiss; e.g. a checked box with confirm gives (true,
            // true).
            this.callback.invoke(((Browser2ConfirmExtraDialogBinding) getBinding()).extraConfirmBox.isChecked(), true);
            dismiss();
        } else if (id == R.id.browser_confirm_dialog_cancel_tv) {
            // Cancel still reports the box state, e.g. an unchecked box gives (false, false).
            this.callback.invoke(((Browser2ConfirmExtraDialogBinding) getBinding()).extraConfirmBox.isChecked(), false);
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setupWindow();
        setupViews();
    }
}
