/*
 * Shows a two-button confirmation dialog built from a view binding. onCreate applies the window
 * layout, then fills the title, description and both button labels from string resources and
 * registers the dialog as the click handler for both buttons. Any click dismisses the dialog.
 * onConfirm runs only for the view whose id matches the one checked in onClick.
 */
package galbetor;

import android.content.Context;
import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.calculator.velrevel.databinding.DialogSimpleBinding;

public final class SimpleDialog3 extends BaseBindingDialog<DialogSimpleBinding> {

  private SimpleDialog3.OnConfirmListener listener;

  public SimpleDialog3(Context context, int themeResId,
      SimpleDialog3.OnConfirmListener listener) {
    super(context, themeResId, false);
    this.listener = listener;
  }

  private final void bindText() {
    this.getBinding().tvTitle
        .setText(this.getContext().getString(2131954083));
    this.getBinding().tvDescription
        .setText(this.getContext().getString(2131954084));
    this.getBinding().tvDescription.setLetterSpacing(0.0F);
    this.getBinding().tvPositive
        .setText(this.getContext().getString(2131954079));
    this.getBinding().tvNegative
        .setText(this.getContext().getString(2131952172));
    this.getBinding().tvPositive.setOnClickListener(this);
    this.getBinding().tvNegative.setOnClickListener(this);
  }

  protected DialogSimpleBinding createBinding() {
    DialogSimpleBinding binding = DialogSimpleBinding
        .inflate(LayoutInflater.from(this.getContext()));
    Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(context))");
    return binding;
  }

  public void onClick(View view) {
    Intrinsics.checkNotNullParameter(view, "v");
    this.dismiss();
    // Dismissal happens before the id check, so the other button closes the dialog without calling
    // the listener.
    if (view.getId() == 2131430002) {
      this.listener.onConfirm();
    }
  }

  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    this.applyWindowLayout();
    this.bindText();
  }

  public interface OnConfirmListener {

    void onConfirm();
  }
}
