/*
 * Confirmation and scan-interrupt dialog whose button labels and message are chosen from the type
 * and mode set before it is shown. Callers configure it through the setters, then show it.
 * onCreate inflates the layout, reads type, mode and message once, fills in the texts and wires up
 * the buttons. Either button runs its optional listener and then dismisses, and every dismissal
 * reaches the optional dismiss listener.
 */
package com.file.explorer.clean.widget;

import com.file.explorer.clean.R;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.file.explorer.clean.databinding.DialogPersuadeBinding;

public class PersuadeDialog extends BaseDialog {

    /**
     * Kept to inflate the layout and to resolve string resources inside onCreate.
     */
    private final Context context;

    private String message;

    private ConfirmListener confirmListener;

    private CancelListener cancelListener;

    private DismissListener dismissListener;

    /**
     * Read by the switch in onCreate, so it must be non-null by the first show, because a switch
     * on a null String throws NullPointerException; any value other than the four cases leaves the
     * action and message empty.
     */
    String type;

    /**
     * A value of 1 selects the confirmation texts; any other value, including the default 0,
     * selects the scanning texts.
     */
    int mode;

    /**
     * Assigned in onCreate and null until the dialog is first created.
     */
    private TextView confirmButton;

    private TextView cancelButton;

    public PersuadeDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Called at the end of onCreate, after the button fields are assigned, so the references are
     * non-null here.
     */
    private void bindListeners() {
        confirmButton.setOnClickListener(this::onConfirmClick);
        cancelButton.setOnClickListener(this::onCancelClick);
        setOnDismissListener(this::onDismiss);
    }

    /**
     * The confirm listener runs before dismiss, so a dismiss listener runs after the confirm
     * action.
     */
    private void onConfirmClick(View view) {
        if (confirmListener != null) {
            confirmListener.onConfirm();
        }
        dismiss();
    }

    private void onCancelClick(View view) {
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
        dismiss();
    }

    /**
     * Runs on every dismissal, including the ones triggered by the two buttons.
     */
    private void onDismiss(DialogInterface dialogInterface) {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    private void bindType(String type) {

    }

    /**
     * 对话框模式(确认/扫描时的提示)
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * 对话框关闭的监听器
     */
    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * 当前操作对应的不同的对话框类型
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Used only for type UNINSTALL in mode 1, where it replaces a fixed string resource.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogPersuadeBinding binding = DialogPersuadeBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        // The confirm role goes to the stop button view and the cancel role to the continue button
        // view, and the labels set below replace whatever text the layout gives them.
        confirmButton = binding.stopButton;
        cancelButton = binding.continueButton;
        TextView tvMessage = binding.message;
        String msg = "";
        String action = "";
        // For example, type BOOST with mode 1 puts the boost action on confirm, the stop label on
        // cancel, and the boost confirmation as the message.
        switch (type) {
            case "CLEAN":
                action = context.getString(R.string.dialog_clean_action);
                msg = context.getString(R.string.persuade_message_confirm_clean);
                break;
            case "UNINSTALL":
                action = context.getString(R.string.clean_clean_action);
                msg = message;
                break;
            case "BOOST":
                action = context.getString(R.string.dialog_boost_action);
                msg = context.getString(R.string.persuade_message_confirm_boost);
                break;
            case "LARGE_FILE":
                action = context.getString(R.string.delete);
                msg = context.getString(R.string.delete_permanently);
                break;
        }
        // Any mode other than 1 ignores the action and msg chosen above and shows fixed scanning
        // texts.
        if (mode == 1) {
            confirmButton.setText(action);
            // LARGE_FILE and UNINSTALL label the cancel button with the cancel text, while CLEAN,
            // BOOST and unknown types give it the stop text.
            if ("LARGE_FILE".equals(type) || "UNINSTALL".equals(type)) {
                cancelButton.setText(R.string.persuade_cancel);
            } else {
                cancelButton.setText(R.string.persuade_action_stop);
            }
            tvMessage.setText(msg);
        } else {
            confirmButton.setText(context.getString(R.string.persuade_action_stop));
            cancelButton.setText(context.getString(R.string.persuade_cancel));
            tvMessage.setText(context.getString(R.string.persuade_message_scanning));
        }
        bindListeners();
        bindType(type);
    }

    /**
     * 对话框取消扫描接口
     */
    public interface CancelListener {
        void onCancel();
    }

    public interface DismissListener {
        void onDismiss();
    }

    /**
     * 对话框继续操作接口
     */
    public interface ConfirmListener {
        void onConfirm();
    }
}
