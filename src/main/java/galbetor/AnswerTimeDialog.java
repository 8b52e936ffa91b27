/*
 * Shows a dialog whose text is an app string formatted with a number of seconds, with an image
 * view that dismisses it. onCreate first calls super.onCreate, then applies the window layout,
 * then sets the text and click handler, and finally allows dismissal by touching outside.
 * Companion.create builds the dialog with a fixed theme resource, so callers pass only a context
 * and the seconds value.
 */
package galbetor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.calculator.velrevel.databinding.DialogAnswerTimeBinding;

public final class AnswerTimeDialog extends BaseBindingDialog<DialogAnswerTimeBinding> {
    private final int timeSeconds;
    public static final AnswerTimeDialog.Companion Companion = new AnswerTimeDialog.Companion((ReservedSlot80)null);

    protected DialogAnswerTimeBinding createBinding() {
        DialogAnswerTimeBinding binding = DialogAnswerTimeBinding.inflate(LayoutInflater.from(this.getContext()));
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(context))");
        return binding;
    }

    private final void bindContent() {
        ((DialogAnswerTimeBinding)this.getBinding()).contentText.setText(FileUtils.getFormattedAppString(2131952481, new Object[]{this.timeSeconds}));
        AnswerTimeDialog dialog = this;
        ((DialogAnswerTimeBinding)this.getBinding()).imageView.setOnClickListener((view)-> onCloseClicked(dialog, view));
    }

    /**
     * Click handler for the image view; it only dismisses the dialog captured in bindContent.
     */
    private static final void onCloseClicked(AnswerTimeDialog this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismiss();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.applyWindowLayout();
        this.bindContent();
        this.setCanceledOnTouchOutside(true);
    }

    public AnswerTimeDialog(Context context, int theme, int timeSeconds) {
        super(context, theme, false, 4, (ReservedSlot80)null);
        Intrinsics.checkNotNullParameter(context, "context");
        this.timeSeconds = timeSeconds;
    }

    public static final class Companion {
        public final AnswerTimeDialog create(Context context, int timeSeconds) {
            Intrinsics.checkNotNullParameter(context, "context");
            // Every dialog made through the companion uses the same theme resource, and only the
            // seconds vary.
            return new AnswerTimeDialog(context, 2132017571, timeSeconds);
        }

        private Companion() {
        }

        public Companion(ReservedSlot80 marker) {
            this();
        }
    }
}
