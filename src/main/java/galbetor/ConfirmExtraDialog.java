/*
 * Shows a confirmation dialog with a checkbox and reports the user's choice through a two-argument
 * callback. The constructors store labels, a hide flag and the callback. onCreate later registers
 * three views with this dialog as their click listener and writes the labels. onClick then routes
 * by view id: two ids pass the checkbox state plus a fixed true or false to the callback and
 * dismiss. A third id flips the checkbox and leaves the dialog open.
 */
package galbetor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.calculator.velrevel.databinding.BrowserConfirmExtraDialogBinding;

public final class ConfirmExtraDialog extends BaseBindingDialog<BrowserConfirmExtraDialogBinding> {
    private final Context context;
    private final String title;
    private final String extra;
    private final boolean hideCheckbox;
    private final BinaryFunction<Boolean, Boolean, p14> callback;

    public ConfirmExtraDialog(@NonNull Context ctx, @StringRes int titleId, @StringRes int extraId, boolean hideCheckbox, @NonNull BinaryFunction<? super Boolean, ? super Boolean, p14> callback) {
        // Resolves both string resources before delegating, so an invalid id throws
        // Resources.NotFoundException here, during construction.
        this(ctx, ctx.getString(titleId), ctx.getString(extraId), hideCheckbox, callback);
    }

    public ConfirmExtraDialog(@NonNull Context ctx, @NonNull String title, @NonNull String extra,
                              boolean hideCheckbox, @NonNull BinaryFunction<? super Boolean, ? super Boolean, p14> callback) {
        super(ctx, 2132017571, false, 4, null);

        this.context = ctx;
        this.title = title;
        this.extra = extra;
        this.hideCheckbox = hideCheckbox;
        // The cast narrows the wildcard bounds. onClick only ever passes Boolean values, which
        // those bounds accept.
        this.callback = (BinaryFunction<Boolean, Boolean, p14>) callback;
    }

    private final void bindViews() {
        getBinding().subtitleText.setOnClickListener(this);
        getBinding().titleText.setOnClickListener(this);

        getBinding().checkBox.setText(extra);
        getBinding().checkboxContainer.setOnClickListener(this);
        getBinding().buttonText.setText(title);
        // With the container GONE it takes no space and receives no clicks, so the toggle branch
        // in onClick cannot be reached through it.
        if (hideCheckbox) {
            getBinding().checkboxContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected BrowserConfirmExtraDialogBinding createBinding() {
        BrowserConfirmExtraDialogBinding browserConfirmExtraDialogBinding = BrowserConfirmExtraDialogBinding.inflate(LayoutInflater.from(context));

        return browserConfirmExtraDialogBinding;
    }

    @Override
    public void onClick(@NonNull View v) {
        int action = v.getId();

        if (action != 2131427670) {
            if (action != 2131427672) {
                if (action == 2131427699) {
                    // Toggles without dismissing; the callback learns the state only when one of
                    // the dismissing branches runs.
                    getBinding().checkBox.setChecked(!getBinding().checkBox.isChecked());
                }
            } else {
                callback.invoke(getBinding().checkBox.isChecked(), true);
                dismiss();
            }
        } else {
            callback.invoke(getBinding().checkBox.isChecked(), false);
            dismiss();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        applyWindowLayout();
        bindViews();
    }
}
