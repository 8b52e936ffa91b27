/*
 * Shows a confirmation dialog whose title, message and button texts depend on a type string and a
 * mode. onCreate inflates the layout and fills the texts, then wires both buttons to the optional
 * listeners and to dismiss. The setters must be called before the dialog is shown, because
 * onCreate reads type, mode and message when it builds the view.
 */
package galbetor;

import com.file.explorer.clean.R;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.file.explorer.clean.databinding.DialogPersuadeBinding;

public class SettingsDialog extends BaseDialog {
    private final Context context;
    /**
     * onCreate handles UNINSTALL, LARGE_FILE, BOOST and CLEAN.
     */
    String type;
    /**
     * A mode of 1 selects the type-specific texts. Any other value shows the scanning message with
     * stop and cancel buttons.
     */
    int mode;
    private String message;
    private TextView confirmButton, cancelButton;
    /**
     * onCreate sets this to boost or clean for those two types, and it stays null for the others.
     */
    String actionKind;
    private OnConfirmListener confirmListener;
    private OnCancelListener cancelListener;
    private OnDismissListener dismissListener;

    /**
     * Used as the body text only for the UNINSTALL type in mode 1.
     */
    public void setMessage(String message) {
        this.message = message;
    }
    public void setMode(int mode) {
        this.mode = mode;
    }
    public void setOnDismissListener2(OnDismissListener listener) {
        this.dismissListener = listener;
    }
    public void setType(String type) {
        this.type = type;
    }
    public void setOnCancelListener(OnCancelListener listener) {
        this.cancelListener = listener;
    }
    public void setOnConfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
    }
    private void applyType(String type) {
    }
    public SettingsDialog(Context context) {
        super(context);
        this.context = context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogPersuadeBinding binding = DialogPersuadeBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());

        // The confirm role uses the layout's stop button, and the cancel role uses its continue
        // button.
        confirmButton = binding.stopButton;
        cancelButton = binding.continueButton;
        TextView messageText = binding.message;
        String title = "";
        String text = "";
        // A switch on a null String throws NullPointerException, so setType is required. A type
        // not listed here leaves title and text empty.
        switch (type) {
            case "UNINSTALL" : {
                title = context.getString(R.string.clean_clean_action);
                text = message;
                break;
            }
            case "LARGE_FILE" : {
                title = context.getString(R.string.delete);
                text = context.getString(com.renrafen.velrevel.base.model.R.string.delete_permanently);
                break;
            }
            case "BOOST":{
                title = context.getString(R.string.dialog_boost_action);
                text = context.getString(R.string.persuade_message_confirm_boost);
                actionKind = "boost";
                break;
            }
            case "CLEAN":
                title = context.getString(R.string.dialog_clean_action);
                text = context.getString(R.string.persuade_message_confirm_clean);
                actionKind = "clean";

        }
        if (mode == 1) {
            confirmButton.setText(title);
            // LARGE_FILE and UNINSTALL get a plain cancel label, and every other type gets the
            // stop label.
            if ("LARGE_FILE".equals(type) || "UNINSTALL".equals(type)) {
                cancelButton.setText(R.string.persuade_cancel);
            } else {
                cancelButton.setText(R.string.persuade_action_stop);
            }
            messageText.setText(text);
        }else {
            confirmButton.setText(context.getString(R.string.persuade_action_stop));
            cancelButton.setText(context.getString(R.string.persuade_cancel));
            messageText.setText(context.getString(R.string.persuade_message_scanning));

        }

        setupListeners();
        applyType(type);
    }

    private void setupListeners() {
        // Each button runs its listener, if one is set, and then dismisses the dialog, which
        // triggers the dismiss callback registered below.
        confirmButton.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
            dismiss();
        });

        cancelButton.setOnClickListener(v -> {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
            dismiss();
        });

        setOnDismissListener(dialog -> {
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        });
    }

    public interface OnCancelListener {
        void onCancel();
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
