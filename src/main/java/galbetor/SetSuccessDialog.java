/*
 * A dialog that inflates its view binding and applies the window layout. It dismisses itself when
 * the success icon is tapped, and it marks the guide preferences as experienced as soon as it is
 * created.
 */
package galbetor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.calculator.velrevel.databinding.DialogSetSuccessBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SetSuccessDialog extends BaseDialog<DialogSetSuccessBinding> {
    public SetSuccessDialog(Context context, int theme) {
        super(context, theme, false, 4, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public SetSuccessDialog(Context context, int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
// When bit 2 of the mask is set, the theme argument is ignored and the fixed theme value is used
// instead.
this(context, (i2 & 2) != 0 ? 2132017571 : i);
}

/**
 * The click listener calls this static helper, passing the enclosing dialog as the receiver to
 * dismiss.
 */
private static final void onDismissClicked(SetSuccessDialog setSuccessDialog, View view) {
    Intrinsics.checkNotNullParameter(setSuccessDialog, "this$0");
    setSuccessDialog.dismiss();
}

@Override
protected DialogSetSuccessBinding createBinding() {
    DialogSetSuccessBinding inflate = DialogSetSuccessBinding.inflate(LayoutInflater.from(getContext()));
    Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(context))");
    return inflate;
}

@Override
protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    applyWindowLayout();
    ((DialogSetSuccessBinding) getBinding()).successIcon.setOnClickListener(new View.OnClickListener() {
        public final void onClick(View view) {
            SetSuccessDialog.onDismissClicked(SetSuccessDialog.this, view);
        }
    });
    // This runs on every creation, before any tap, so showing the dialog is enough to record the
    // guide as experienced.
    GuidePreferences.getInstance().markExperienced();
}
}
