/*
 * Shows an email address with a cancel action and a confirm/resend action that stays locked behind
 * a countdown. onCreate applies the window layout and then wires the views: cancel logs an
 * analytics event and dismisses, while confirm routes through onClick to the stored listener. Call
 * setEmail before the dialog is created, since the email is read only once there.
 */
package galbetor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.calculator.velrevel.R;
import com.calculator.velrevel.databinding.DialogConfirmEmailBinding;

public final class ConfirmEmailDialog extends BaseBindingDialog<DialogConfirmEmailBinding> {
  private Callback4 confirmListener;
  private String email;

  public ConfirmEmailDialog(Context context, int theme) {
    super(context, theme, false, 4, null);
  }

  private void startCountdown() {
    binding().textView4.setText(email);
    // Clicks on the confirm view go to onClick below, which does not dismiss the dialog.
    binding().textView2.setOnClickListener(this);
    binding().textView1.setOnClickListener(
            view -> {
              AnalyticsReporter.logEvent("set_email_dialog_cancel_click", null, 2, null);
              dismiss();
            }
    );
    // The confirm button stays disabled for three seconds and shows the remaining time.
    new CountDownTimer(3000, 1000) {
      @Override public void onFinish() {
        binding().textView2.setEnabled(true);
        if (Build.VERSION.SDK_INT >= 23)
          binding().textView2.setTextColor(getContext().getColor(R.color.gol_btn_red));
        else binding().textView2.setTextColor(ContextCompat.getColor(getContext(), R.color.gol_btn_red));
        binding().textView2.setText(AppResources.getAppString(R.string.gol_title_resend_email));
        binding().textView2.setEnabled(true);
      }
      @SuppressLint("SetTextI18n") @Override public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 2500 ms left gives "2" and the label reads the resend
        // text followed by "( 2 )".
        String time = String.valueOf(millisUntilFinished/1000);
        if (Build.VERSION.SDK_INT >= 23)
          binding().textView2.setTextColor(getContext().getColor(R.color.gray_b3b3b3));
        else binding().textView2.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_b3b3b3));
        binding().textView2.setText(AppResources.getAppString(R.string.gol_title_resend_email) + "( "+time + " )");
        binding().textView2.setEnabled(false);
      }
    }.start();
  }

  @Override
  protected DialogConfirmEmailBinding createBinding() {
    return DialogConfirmEmailBinding.inflate(getLayoutInflater());
  }

  /**
   * The value is shown only when onCreate runs; calling this afterwards does not update the text.
   */
  public final void setEmail(String email) {
    this.email = email;
  }

  public final void setConfirmListener(final Callback4 onConfirm) {
    confirmListener = onConfirm;
  }

  @Override public void onClick(View v) {
    // Reads the field into a local once; with no listener set, a click does nothing.
    Callback4 confirmListener = this.confirmListener;
    if (confirmListener != null) {
      confirmListener.onComplete();
    }
  }

  @Override protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    applyWindowLayout();
    startCountdown();
  }
}
