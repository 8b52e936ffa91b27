/*
 * Builds a two-button confirmation dialog whose texts come from a type string and a mode integer,
 * both read once in onCreate. Callers set type, mode, message and listeners before the dialog is
 * created. onCreate then inflates the layout, picks labels and message text, and wires the clicks.
 * The primary button runs the confirm listener and the secondary runs the stop listener. Each
 * click then calls dismiss, which also runs the dismiss listener.
 */
package galbetor;

import com.file.explorer.clean.R;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.file.explorer.clean.databinding.DialogPersuadeBinding;

public class PersuadeDialog extends ThemedDialog {
    /**
     * Kept from the constructor because onCreate inflates the layout and resolves every string
     * through it.
     */
    private final Context context;
    /**
     * Shown as the message text only when type is UNINSTALL and mode is 1.
     */
    private String message;
    /**
     * Taken from the binding in onCreate, so it is null until then; its click runs the confirm
     * listener and then dismisses.
     */
    private TextView primaryButton;
    /**
     * Its click runs the stop listener and then dismisses.
     */
    private TextView secondaryButton;

    public interface OnStopListener {
        void onStopped();
    }

    public interface OnConfirmListener {
        void onConfirmed();
    }

    public interface OnDismissListener {
        void onDismissed();
    }

    /**
     * Defaults to 0. Only 1 selects the type-specific texts; any other value shows the fixed stop,
     * cancel and scanning texts.
     */
    int mode;
    String type;

    private OnStopListener stopListener;
    /**
     * Holds the OnConfirmListener stored by setConfirmListener and run by onConfirmClick.
     */
    private OnConfirmListener confirmText;
    private OnDismissListener dismissListener;

    public PersuadeDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Must run after onCreate takes both buttons from the binding, or it would dereference null
     * fields.
     */
    private void bindListeners() {
        primaryButton.setOnClickListener(this::onConfirmClick);
        secondaryButton.setOnClickListener(this::onStopClick);
        setOnDismissListener(this::onDismissed);
    }

    /**
     * The stop listener runs first. dismiss() then closes the dialog and reaches onDismissed, so
     * both listeners fire in that order.
     */
    private void onStopClick(View v) {
        if (stopListener != null) {
            stopListener.onStopped();
        }

        dismiss();
    }

    private void onConfirmClick(View v) {
        if (confirmText != null) {
            confirmText.onConfirmed();
        }

        dismiss();
    }

    /**
     * Registered as the platform dismiss listener, so it runs on every dismissal, whether from a
     * button or from cancelling the dialog.
     */
    private void onDismissed(DialogInterface dialog) {
        if (dismissListener != null) {
            dismissListener.onDismissed();
        }
    }

    public void setMode(final int mode) {
        this.mode = mode;
    }

    public void setDismissListener(PersuadeDialog.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Set by onCreate only for CLEAN and BOOST; other types leave it unchanged.
     */
    String analyticsEvent;

    private void trackEvent(String type) {
    }

    public void setType(final String type) {
        this.type = type;

    }

    public void setMessage(final String message) {
        this.message = message;
    }

    public void setConfirmListener(OnConfirmListener listener) {
        this.confirmText = listener;
    }

    public void setStopListener(PersuadeDialog.OnStopListener listener) {
        this.stopListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DialogPersuadeBinding binding = DialogPersuadeBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());

        primaryButton = binding.stopButton;
        secondaryButton = binding.continueButton;
        TextView messageView = binding.message;

        // Stay empty when type matches no case, so mode 1 then shows a blank primary label and a
        // blank message.
        String primaryText = "";
        String secondaryText = "";
        // A switch on a null String throws NullPointerException, so setType must be called before
        // the dialog is created.
        switch (type) {
            case "CLEAN": {
                primaryText = context.getString(R.string.dialog_clean_action);
                secondaryText = context.getString(R.string.persuade_message_confirm_clean);
                analyticsEvent = "clean";
                break;
            }
            case "BOOST": {
                primaryText = context.getString(R.string.dialog_boost_action);
                secondaryText = context.getString(R.string.persuade_message_confirm_boost);
                analyticsEvent = "boost";
                break;
            }
            case "UNINSTALL": {
                primaryText = context.getString(R.string.clean_clean_action);
                // Uses the caller's message, while the other types use fixed string resources.
                secondaryText = message;
                break;
            }
            case "LARGE_FILE": {
                primaryText = context.getString(R.string.delete);
                secondaryText = context.getString(R.string.delete_permanently);
                break;
            }
        }

        // With mode 1 and type BOOST, the primary shows dialog_boost_action, the secondary
        // persuade_action_stop and the message persuade_message_confirm_boost. With mode 0, the
        // type does not affect any text.
        if (mode == 1) {
            primaryButton.setText(primaryText);
            // Only these two types label the secondary button as cancel; CLEAN, BOOST and
            // unmatched types label it stop.
            if ("LARGE_FILE".equals(type) || "UNINSTALL".equals(type)) {
                secondaryButton.setText(R.string.persuade_cancel);
            } else {
                secondaryButton.setText(R.string.persuade_action_stop);
            }
            messageView.setText(secondaryText);
        } else {
            primaryButton.setText(context.getString(R.string.persuade_action_stop));
            secondaryButton.setText(context.getString(R.string.persuade_cancel));
            messageView.setText(context.getString(R.string.persuade_message_scanning));
        }

        // Listeners are attached last, once both buttons exist.
        bindListeners();
        trackEvent(type);
    }
}
