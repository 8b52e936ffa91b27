/*
 * Shows a dialog that records the analytics event "final_retrieve_exit_dialog" when it is created.
 * Two of its views, the icon and the title, simply dismiss it. The message view runs whatever
 * listener the caller passes to setConfirmListener. Companion.create builds the dialog with the
 * ResetPasswordDialog style.
 */
package com.calculator.velrevel.calculator.pwd;

import galbetor.AnalyticsReporter;
import galbetor.BaseBindingDialog;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.calculator.velrevel.R;
import com.calculator.velrevel.databinding.DialogExitAnswerBinding;

public final class ExitAnswerDialog extends BaseBindingDialog<DialogExitAnswerBinding> {

  public static final Companion Companion = new Companion(null);

  public ExitAnswerDialog(Context context, int themeResId) {
    super(context, themeResId, false, 4, null);
    Intrinsics.checkNotNullParameter(context, "context");
  }

  @Override
  protected DialogExitAnswerBinding createBinding() {
    DialogExitAnswerBinding inflate = DialogExitAnswerBinding.inflate(
        LayoutInflater.from(getContext()));
    Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(context))");
    return inflate;
  }

  /**
   * A view keeps only one click listener, so each call replaces the previous one; the dialog is
   * not dismissed on this click unless the listener does it itself.
   */
  public final void setConfirmListener(View.OnClickListener listener) {
    Intrinsics.checkNotNullParameter(listener, "listener");
    ((DialogExitAnswerBinding) getBinding()).messageText.setOnClickListener(listener);
  }

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    applyWindowLayout();
    // Dialog.onCreate runs once per dialog instance, so the event is recorded once per dialog
    // rather than once per show.
    AnalyticsReporter.trackEvent("final_retrieve_exit_dialog", null, 2, null);
    initViews();
  }


  private final void initViews() {
    ((DialogExitAnswerBinding) getBinding()).iconImage.setOnClickListener(view -> {
      ExitAnswerDialog.onCancelClick(ExitAnswerDialog.this,  view);
    });
    ((DialogExitAnswerBinding) getBinding()).titleText.setOnClickListener(view -> {
      ExitAnswerDialog.onDismissClick(ExitAnswerDialog.this, view);
    });
  }

  private final static void onCancelClick(ExitAnswerDialog this$0, View view) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    this$0.dismiss();
  }

  private final static void onDismissClick(ExitAnswerDialog this$0, View view) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    this$0.dismiss();
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    public final ExitAnswerDialog create(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      // Every dialog made here uses the ResetPasswordDialog style.
      return new ExitAnswerDialog(context, R.style.ResetPasswordDialog);
    }
  }
}
