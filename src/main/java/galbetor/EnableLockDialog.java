/*
 * Shows a two-button dialog, built on a view binding, that asks to turn on a notification-access
 * permission. onCreate calls the parent's onCreate, applies the window layout, and then fills in
 * the texts and click listeners. Enable calls the listener's onConfirm and then closes the dialog;
 * Cancel only closes it.
 */
package galbetor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.calculator.velrevel.R;
import com.calculator.velrevel.databinding.DialogEnableLockBinding;

public final class EnableLockDialog extends BaseBindingDialog<DialogEnableLockBinding> {

  @NonNull private final OnConfirmListener listener;

  public EnableLockDialog(
          @NonNull Context context, int i, @NonNull OnConfirmListener listener) {
    super(context, i, false, 4, null);
    this.listener = listener;
  }

  /**
   * The three labels are set from string resources here rather than taken from the layout, and
   * each click listener passes this dialog to a static handler.
   */
  private final void bindViews() {
    getBinding().textView3.setText(
            getContext().getString(R.string.unlock_notification_access_permission)
    );

    getBinding().textView2.setText(getContext().getString(R.string.enable));
    getBinding().textView1.setText(getContext().getString(R.string.cancel));
    getBinding().textView2.setOnClickListener(view -> onConfirmClicked(this, view));
    getBinding().textView1.setOnClickListener(view -> onCancelClicked(this, view));
  }

  private static final void onConfirmClicked(
          EnableLockDialog this$0, View it) {
    // onConfirm runs while the dialog is still showing, and dismiss follows it.
    this$0.listener.onConfirm();
    this$0.dismiss();
  }

  private static final void onCancelClicked(
          EnableLockDialog this$0, View it) {
    this$0.dismiss();
  }

  @NonNull
  @Override
  protected DialogEnableLockBinding createBinding() {
    DialogEnableLockBinding inflate = DialogEnableLockBinding.inflate(LayoutInflater.from(getContext()));
    return inflate;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    applyWindowLayout();
    bindViews();
  }

  public interface OnConfirmListener {
    void onConfirm();

  }
}
