/*
 * Shows a two-choice dialog built from a view binding and reports the user's choice through a
 * Boolean callback. onCreate applies the window layout and then registers this dialog as the click
 * listener on two text views. onClick maps the tapped view's id to FALSE or TRUE, invokes the
 * callback, and then dismisses the dialog.
 */
package galbetor;
import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.calculator.velrevel.databinding.DialogConfirmDisconnectBinding;

public final class ConfirmDisconnectDialog extends BaseBindingDialog<DialogConfirmDisconnectBinding> {
    private final UnaryFunction<? super Boolean, Unit> callback;

    private final Context context;

    public ConfirmDisconnectDialog(Context ctx, UnaryFunction<? super Boolean, Unit> callback) {
        super(ctx, 2132017571, false, 4, null);
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.context = ctx;
        this.callback = callback;
    }


    private final void setupClickListeners() {
        getBinding().textView1.setOnClickListener(this);
        getBinding().textView3.setOnClickListener(this);
    }

    @Override
    protected DialogConfirmDisconnectBinding createBinding() {
        // Inflates with the context kept by the constructor rather than one looked up later.
        DialogConfirmDisconnectBinding inflate = DialogConfirmDisconnectBinding.inflate(LayoutInflater.from(this.context));
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(ctx))");
        return inflate;
    }

    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        int id = v.getId();
        // A click on any other view sends no callback but still falls through to dismiss.
        if (id != 2131429864) {
            if (id == 2131429944) {
                this.callback.invoke(Boolean.TRUE);
            }
        } else {
            this.callback.invoke(Boolean.FALSE);
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        applyWindowLayout();
        // Listeners are attached only after the base onCreate and the window layout have run.
        setupClickListeners();
    }
}
