/*
 * A translucent dialog shown when the calculator password is forgotten. onCreate calls super
 * first, then applies the window layout and sets the two button listeners. The second button sends
 * calculator_forget_prompt_reset, opens RetrievePasswordActivity and closes the dialog; the first
 * button only closes it.
 */
package galbetor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.calculator.velrevel.R;
import com.calculator.velrevel.calculator.data.CalBean;
import com.calculator.velrevel.calculator2.ui.retrieve.RetrievePasswordActivity;
import com.calculator.velrevel.databinding.DialogForgotPasswordBinding;

public final class ForgotPasswordDialog extends BaseBindingDialog<DialogForgotPasswordBinding> {
    private final CalBean calBean;

    public ForgotPasswordDialog(Context context, CalBean calBean) {
        super(context, R.style.Theme_VelreVel_Translucent_Alert_Blur, false, 4, null);
        this.calBean = calBean;
    }

    @Override
    protected DialogForgotPasswordBinding createBinding() {
        DialogForgotPasswordBinding inflate = DialogForgotPasswordBinding.inflate(LayoutInflater.from(getContext()));
        return inflate;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        applyWindowLayout();
        bindClickListeners();
    }

    private final void bindClickListeners() {
        getBinding().secondButton.setOnClickListener(view -> onResetClick(this, view));
        getBinding().firstButton.setOnClickListener(view -> onCancelClick(this, view));
    }

    private static final void onResetClick(ForgotPasswordDialog forgotPasswordDialog, View view) {
        // Mask 2 drops the map, so the event goes out on channel type 4 with no values.
        Analytics.trackEventWithMap$default("calculator_forget_prompt_reset", null, 2, null);
        RetrievePasswordActivity.Companion companion = RetrievePasswordActivity.Companion;
        Context context = forgotPasswordDialog.getContext();
        // The activity is started from the dialog's context before dismiss closes the dialog.
        companion.start(context);
        forgotPasswordDialog.dismiss();
    }

    private static final void onCancelClick(ForgotPasswordDialog forgotPasswordDialog, View view) {
        forgotPasswordDialog.dismiss();
    }
}
