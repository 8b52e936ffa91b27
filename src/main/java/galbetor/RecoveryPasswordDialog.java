/*
 * Shows a password-recovery prompt built from a view binding. createBinding inflates the layout
 * with the stored context, and onCreate applies the window layout and wires the two text views.
 * Each tap first logs its own analytics event. The OK view then dismisses the dialog. The skip
 * view runs the caller's skipCallback and does not dismiss the dialog itself.
 */
package galbetor;

import kotlin.Unit;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.calculator.velrevel.databinding.DialogPwdSecurityBackBinding;
import kotlin.Unit;

/**
 * === 作用 ===
 * “恢复密码安全”对话框封装。
 * 展示恢复引导选择（确定/跳过），并记录点击埋点后执行回调。
 *
 * === 协作关系 ===
 * - 使用 BaseDialog + ViewBinding 构建弹窗。
 * - onSkipCallback 由外部传入。
 * - 与 Analytics 协作记录点击事件。
 *
 * === 业务逻辑 ===
 * - “确定”仅埋点并关闭弹窗。
 * - “跳过”埋点后执行 onSkipCallback 回调。
 */
public final class RecoveryPasswordDialog extends BaseDialog<DialogPwdSecurityBackBinding> {
    private final Context context;
    private final Producer<Unit> skipCallback;

    public RecoveryPasswordDialog(Context ctx, Producer<Unit> onSkipCallback) {
        // The numeric resource value and the false, 4 and null arguments are passed to BaseDialog
        // as given. The context is kept for inflating the binding.
        super(ctx, 2132017571, false, 4, null);
        this.context = ctx;
        this.skipCallback = onSkipCallback;
    }

    private static final void onRecoveryOkClick(RecoveryPasswordDialog dialog, View view) {
        Analytics.logEvent$default("click_dialog_p_recovery_ok", null, 2, null);
        dialog.dismiss();
    }

    private static final void onRecoverySkipClick(RecoveryPasswordDialog dialog, View view) {
        Analytics.logEvent$default("click_dialog_p_recovery_skip", null, 2, null);
        dialog.skipCallback.invoke();
    }

    @Override
    protected DialogPwdSecurityBackBinding createBinding() {
        DialogPwdSecurityBackBinding binding = DialogPwdSecurityBackBinding.inflate(LayoutInflater.from(this.context));
        return binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Listeners are attached after super.onCreate and applyWindowLayout. textView3 is the skip
        // action and textView2 the OK action.
        this.applyWindowLayout();
        ((DialogPwdSecurityBackBinding)this.getBinding()).textView3.setOnClickListener((view) -> {
            onRecoverySkipClick(this, view);
        });
        ((DialogPwdSecurityBackBinding)this.getBinding()).textView2.setOnClickListener((view) -> {
            onRecoveryOkClick(this, view);
        });
    }
}
