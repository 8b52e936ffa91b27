/*
 * Shows a non-cancelable connecting dialog naming the receiver and runs the caller's callback when
 * textView1 is tapped. The binding is inflated from the stored context. When the dialog was opened
 * from TransferChooseFileFragment, matched by its simple class name, showing it logs a
 * sender-linking page view and tapping logs a sender-linking cancel. sourceName is not
 * null-checked, and a null value simply skips both analytics events.
 */
package galbetor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.calculator.velrevel.databinding.DialogConnectingBinding;
import com.calculator.velrevel.transfer.ui.fragment.TransferChooseFileFragment;

public final class ConnectingDialog extends BaseBindingDialog<DialogConnectingBinding> {
    private final Context context;
    private final String receiverName;
    private final String sourceName;
    private final Producer<UnitValue> callback;

    public ConnectingDialog(Context ctx, int themeRes, String receiverName, String sourceName,
                            Producer<UnitValue> callback) {
        super(ctx, themeRes, false, 4, null);
        NullChecks.checkNotNullParameter(ctx, "ctx");
        NullChecks.checkNotNullParameter(receiverName, "receiverName");
        NullChecks.checkNotNullParameter(callback, "callback");
        this.context = ctx;
        this.receiverName = receiverName;
        this.sourceName = sourceName;
        this.callback = callback;
    }

    /**
     * Runs the callback before the analytics event, so the callback fires whatever the source was;
     * the dialog itself is not dismissed here.
     */
    private static final void onConfirmClick(ConnectingDialog this$0, View it) {
        NullChecks.checkNotNullParameter(this$0, "this$0");
        this$0.callback.invoke();
        if (NullChecks.areEqual(this$0.sourceName, TransferChooseFileFragment.class.getSimpleName())) {
            TransferAnalytics.INSTANCE.trackSenderLinkingCancel();
        }

    }

    @Override
    protected DialogConnectingBinding createBinding() {
        DialogConnectingBinding binding = DialogConnectingBinding.inflate(LayoutInflater.from(this.context));
        NullChecks.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(ctx))");
        return binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window layout is applied before the text and the click listener are set.
        this.applyWindowLayout();
        ((DialogConnectingBinding)this.getBinding()).textView2.setText(this.context.getResources().getString(2131952326, new Object[]{this.receiverName}));
        // The receiver name is formatted into a string resource for textView2, and textView1 acts
        // as the action button.
        ConnectingDialog dialog = this;
        ((DialogConnectingBinding)this.getBinding()).textView1.setOnClickListener(view -> onConfirmClick(dialog, view));
        if (NullChecks.areEqual(this.sourceName, TransferChooseFileFragment.class.getSimpleName())) {
            TransferAnalytics.INSTANCE.trackSenderLinkingPv();
        }

    }
}
