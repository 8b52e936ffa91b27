/*
 * Shows a dialog after a failed authentication, with its message filled from a string resource
 * that gets the ad interval hours from remote config. The close image dismisses the dialog and
 * then runs the callback passed to the constructor, while the back key only runs that callback and
 * consumes the event. When BasisTrackPrefs reports that the new-space flow is needed, a bottom
 * section is made visible, and its image opens a SureDiscardHiddenFilesDialog tagged with
 * CNewSpaceStat.QUIZ_FAIL_DIALOG. Companion.create builds the dialog with the ResetPasswordDialog
 * style.
 */
package com.calculator.velrevel.calculator.pwd;

import galbetor.AppUiUtilsKt;
import galbetor.BaseBindingDialog;
import galbetor.BasisTrackPrefs;
import kotlin.jvm.internal.DefaultConstructorMarker;
import galbetor.Function0;
import kotlin.jvm.internal.Intrinsics;
import galbetor.SureDiscardHiddenFilesDialog;
import kotlin.Unit;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.calculator.velrevel.R;
import com.calculator.velrevel.calculator.newspace.CNewSpaceStat;
import com.calculator.velrevel.databinding.DialogAuthenticationFailedBinding;
import com.calculator.velrevel.remoteconfig.RemoteConfigManager;

public final class AuthenticationFailedDialog extends BaseBindingDialog<DialogAuthenticationFailedBinding> {
  public static final Companion Companion = new Companion(null);
  /**
   * Callback shared by the close click and the back key; it runs on each of them, so it may be
   * called more than once.
   */
  private final Function0<Unit> onDismiss;

  public AuthenticationFailedDialog(Context context, int themeResId,
      Function0<Unit> callback) {
    super(context, themeResId, false, 4, null);
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(callback, "callback");
    this.onDismiss = callback;
  }

  @Override
  protected DialogAuthenticationFailedBinding createBinding() {
    DialogAuthenticationFailedBinding inflate = DialogAuthenticationFailedBinding.inflate(
        LayoutInflater.from(getContext()));
    Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(context))");
    return inflate;
  }

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    applyWindowLayout();
    initViews();
  }

  private final void initViews() {
    // The hours value is turned into a string before being passed as the format argument.
    String formattedAppString = AppUiUtilsKt.getFormattedAppString(
        R.string.safety_zone_forgot_password_restore_content,
        String.valueOf(RemoteConfigManager.INSTANCE.getAdIntervalHours()));
    ((DialogAuthenticationFailedBinding) getBinding()).contentText.setText(formattedAppString);
    ((DialogAuthenticationFailedBinding) getBinding()).imageView.setOnClickListener(view -> {
      AuthenticationFailedDialog.onCloseClick(AuthenticationFailedDialog.this,  view);
    });
    // A fresh prefs object is read each time the views are set up; without the flag, the bottom
    // section keeps the visibility set in the layout and has no click listener.
    if(new BasisTrackPrefs().isNeedNewSpaceFlow()) {
      ((DialogAuthenticationFailedBinding) getBinding()).bottomBinding.getRoot().setVisibility(View.VISIBLE);
      ((DialogAuthenticationFailedBinding) getBinding()).bottomBinding.imageView.setOnClickListener(view -> {
        AuthenticationFailedDialog.onQuizFailClick(view);
      });
    }
  }

  private final static void onCloseClick(AuthenticationFailedDialog this$0, View view) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    // Dismisses first and only then notifies the caller.
    this$0.dismiss();
    this$0.onDismiss.invoke();
  }

  private static void onQuizFailClick(View view) {
    SureDiscardHiddenFilesDialog.Companion companion = SureDiscardHiddenFilesDialog.Companion;
    Context context = view.getContext();
    Intrinsics.checkNotNullExpressionValue(context, "it.context");
    // Uses the tapped view's context to host the new dialog.
    companion.show(context, CNewSpaceStat.QUIZ_FAIL_DIALOG);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    Intrinsics.checkNotNullParameter(event, "event");
    // Back is consumed by returning true, so the base class never handles it; this method does not
    // call dismiss, only the callback.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      this.onDismiss.invoke();
      return true;
    }
    // All keys other than back get the default handling.
    return super.onKeyDown(keyCode, event);
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    public final AuthenticationFailedDialog create(Context context,
        Function0<Unit> callback) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(callback, "callback");
      // Every dialog made here uses the ResetPasswordDialog style.
      return new AuthenticationFailedDialog(context, R.style.ResetPasswordDialog, callback);
    }
  }
}
