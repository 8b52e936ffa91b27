/*
 * Dialog that prompts the user to set up authentication, showing a message with the app name in
 * bold. Its set button opens the security setup screen with the NEW_AUTHENTICATION source, logs an
 * event and dismisses; its cancel button and the back key only dismiss. Each show clears the
 * stored fingerprint-tip flag and logs a view event.
 */
package galbetor;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calculator.velrevel.R;
import com.calculator.velrevel.calculator2.ui.select_security.SelectPwdSecurityFrom;
import com.calculator.velrevel.calculator2.ui.select_security.SetSecurityActivity;
import com.calculator.velrevel.databinding.DialogNewAuthenticationTipBinding;

import java.util.Arrays;

public final class AuthTipDialog extends BaseBindingDialog2<DialogNewAuthenticationTipBinding> {
   public static final Companion Companion = new Companion(null);
   private final int dialogWidth;

   public AuthTipDialog(Context context) {
      super(context, 2132017571, false, 4, null);
      this.dialogWidth = 850;
   }

   private static final void onCancelClicked(AuthTipDialog dialog, View view) {
      dialog.dismiss();
   }

   private static final void onSetClicked(AuthTipDialog dialog, View view) {
      SetSecurityActivity.Companion companion = SetSecurityActivity.Companion;
      Context context = dialog.getContext();
      companion.start(context, SelectPwdSecurityFrom.NEW_AUTHENTICATION);
      AnalyticsReporter.logEvent("fingerprint_notification_dialog_set", null, 2, null);
      dialog.dismiss();
   }

   @Override
   public int getSize() {
      return this.dialogWidth;
   }

   @Override
   protected DialogNewAuthenticationTipBinding inflateBinding() {
      DialogNewAuthenticationTipBinding binding = DialogNewAuthenticationTipBinding.inflate(LayoutInflater.from(this.getContext()));
      String appName = AppUiUtilsKt.getAppString(R.string.app_name);
      // textView3's layout text is the format template, and its placeholder is filled with the app
      // name.
      String text = String.format(binding.textView3.getText().toString(), Arrays.copyOf(new Object[]{appName}, 1));
      TextView textView = binding.textView3;
      SpannableString spannable = new SpannableString(text);
      // Bold the last appName.length() characters of the formatted text
      spannable.setSpan(new StyleSpan(1), text.length() - appName.length(), text.length(), 18);
      textView.setText(spannable);
      AuthTipDialog dialog = this;
      // textView2 acts as the set button and textView as the cancel button.
      binding.textView2.setOnClickListener(view -> onSetClicked(dialog, view));
      binding.textView.setOnClickListener(view -> onCancelClicked(dialog, view));
      return binding;
   }

   @Override
   protected void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.applyWindowLayout();
   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      // Key code 4 is KeyEvent.KEYCODE_BACK; it dismisses the dialog and consumes the event.
      if (keyCode == 4) {
         this.dismiss();
         return true;
      } else {
         return super.onKeyDown(keyCode, event);
      }
   }

   @Override
   public void show() {
      super.show();
      System.out.println("Dana show showFingerprintPrintAuthTip set false");
      // The flag is cleared after the dialog is shown, on every call to show.
      GuidePreferences.getInstance().setNeedShowFingerprintPrintAuthTip(false);
      AnalyticsReporter.logEvent("fingerprint_notification_dialog_pv", null, 2, null);
   }

   /**
    * Factory whose marker-taking constructor ignores its argument; create builds a fresh dialog on
    * each call, returned as a PlaybackController.
    */
   public static final class Companion {
      private Companion() {
      }

      public Companion(ReservedSlot80 marker) {
         this();
      }

      public final PlaybackController create(Context context) {
         return new AuthTipDialog(context);
      }
   }
}
