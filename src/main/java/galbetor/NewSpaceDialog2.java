/*
 * Shows a dialog whose text is two string resources joined by a line break, with two buttons. It
 * logs "reinstall_choose_dialog" when created. One button logs a continue event, closes the dialog
 * and runs the caller's callback. The other closes the dialog and opens
 * SureDiscardHiddenFilesDialog instead, without running the callback. Companion.show builds and
 * displays the dialog in one call.
 */
package galbetor;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.calculator.velrevel.R;
import com.calculator.velrevel.calculator.newspace.CNewSpaceStat;
import com.calculator.velrevel.databinding.DialogStartNewSpaceBinding;

public final class NewSpaceDialog2 extends BaseDialog<DialogStartNewSpaceBinding> {
    public static final Companion Companion = new Companion(null);
    private final Context context;
    /**
     * Runs only from the continue button; the other button never calls it.
     */
    private final Producer<p14> onCallback;

    public static final class Companion {
        private Companion() {
        }

        public Companion(ReservedSlot80 constructorMarker) {
            this();
        }

        /**
         * Both arguments are null-checked before the dialog is built, so a null context or
         * callback fails here rather than inside the dialog.
         */
        public final void show(Context context2, Producer<p14> producer) {
            yl1.checkNotNullParameter(context2, "context");
            yl1.checkNotNullParameter(producer, "onCallback");
            new NewSpaceDialog2(context2, producer).show();
        }
    }

    public NewSpaceDialog2(Context context2, Producer<p14> producer) {
        super(context2, 2132017571, false, 4, null);
        this.context = context2;
        this.onCallback = producer;
    }

    @Override
    protected DialogStartNewSpaceBinding createBinding() {
        DialogStartNewSpaceBinding inflate = DialogStartNewSpaceBinding.inflate(getLayoutInflater());
        yl1.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        return inflate;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The base onCreate runs first; layout, text and listeners are applied after it, and the
        // open event is logged only once they are set.
        super.onCreate(bundle);
        applyWindowLayout();
        bindDescriptionText();
        Analytics.trackEvent$default("reinstall_choose_dialog", null, 2, null);
    }

    private final void bindDescriptionText() {
        // The two resources are joined with "\n", so the description shows as two lines in one
        // text view.
        String str = this.context.getResources().getString(R.string.start_new_space_desc_1) + "\n" + this.context.getResources().getString(R.string.start_new_space_desc_2);
        ((DialogStartNewSpaceBinding) getBinding()).textView.setText(str);
        ((DialogStartNewSpaceBinding) getBinding()).textView3.setOnClickListener(view -> bindDescriptionText$lambda$1(this, view));
        ((DialogStartNewSpaceBinding) getBinding()).textView2.setOnClickListener(view -> bindDescriptionText$lambda$2(this, view));
    }

    /**
     * Logs the continue event, then dismisses before invoking the callback, so the callback runs
     * with this dialog already closed.
     */
    private static final void bindDescriptionText$lambda$1(NewSpaceDialog2 newSpaceDialog2, View view) {
        yl1.checkNotNullParameter(newSpaceDialog2, "this$0");
        Analytics.trackEvent$default("reinstall_choose_continue", null, 2, null);
        newSpaceDialog2.dismiss();
        newSpaceDialog2.onCallback.invoke();
    }

    /**
     * Skips onCallback entirely and passes this dialog's context plus CNewSpaceStat.DIALOG to the
     * follow-up dialog.
     */
    private static final void bindDescriptionText$lambda$2(NewSpaceDialog2 newSpaceDialog2, View view) {
        yl1.checkNotNullParameter(newSpaceDialog2, "this$0");
        newSpaceDialog2.dismiss();
        SureDiscardHiddenFilesDialog.Companion.show(newSpaceDialog2.context, CNewSpaceStat.DIALOG);
    }
}
