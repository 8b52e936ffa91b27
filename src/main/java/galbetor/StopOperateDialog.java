/*
 * Confirmation dialog whose message is one of two string resources, chosen by isOperatingStop. One
 * button only dismisses it, and the other runs an optional onConfirm callback and then dismisses.
 * The binding is inflated from the stored context, and onCreate sets the text and both click
 * listeners after the base setup and window layout.
 */
package galbetor;

import kotlin.Unit;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calculator.velrevel.databinding.DialogStopOperateHideBinding;
import kotlin.Unit;

public final class StopOperateDialog extends BaseDialog<DialogStopOperateHideBinding> {
  private final Context context;
  private final boolean isOperatingStop;
  private final Producer<Unit> onConfirm;

  public StopOperateDialog(Context context, boolean isOperatingStop, boolean forceMirror,
                    Producer<Unit> onConfirm, int themeId) {
    super(context, themeId, forceMirror);

    Intrinsics.checkNotNullParameter(context, "ctx");

    this.context = context;
    this.isOperatingStop = isOperatingStop;
    this.onConfirm = onConfirm;
  }


  private void onConfirmClick(View view) {
    Producer<Unit> onConfirm = this.onConfirm;
    // A null callback is skipped, so confirming still closes the dialog.
    if (onConfirm != null) {
      onConfirm.invoke();
    }
    this.dismiss();
  }


  private void onCancelClick(View it) {
    dismiss();
  }


  @Override
  protected DialogStopOperateHideBinding createBinding() {
    DialogStopOperateHideBinding inflate =
      DialogStopOperateHideBinding.inflate(LayoutInflater.from(context));

    Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(ctx))");

    return inflate;
  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    applyWindowLayout();

    TextView messageView = ((DialogStopOperateHideBinding) this.getBinding()).textView2;

    int it = this.isOperatingStop ? 2131954308 : 2131954309;
    messageView.setText(it);

    ((DialogStopOperateHideBinding) this.getBinding()).textView.setOnClickListener(
      (view) -> {
        onCancelClick(view);
      });
    ((DialogStopOperateHideBinding) this.getBinding()).textView3.setOnClickListener(
      (view) -> {
        onConfirmClick(view);
      });
  }


  // Constructor used for Kotlin default arguments
  public StopOperateDialog(Context context, boolean isOperatingStop, boolean forceMirror,
                    Producer onConfirm, int themeId, int defaultsMask, ReservedSlot80 marker) {
    // Bit 4 of defaultsMask replaces forceMirror with false, and bit 16 replaces themeId with a
    // fixed theme resource. Other bits are ignored. Example: mask 20 applies both defaults, and
    // mask 0 keeps every passed value.
    this(context, isOperatingStop, (defaultsMask & 4) != 0 ? false : forceMirror, onConfirm,
      (defaultsMask & 16) != 0 ? 2132017571 : themeId);
  }
}
