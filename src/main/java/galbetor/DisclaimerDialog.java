/*
 * Shows a disclaimer dialog with an agree button, a close image and a checkbox. onCreate first
 * sizes the window to full width and content height with side padding, then binds the three
 * listeners. Agree dismisses the dialog and then runs the onAgree producer, while close only
 * dismisses it. The checkbox writes the inverse of its state to a DownloadPrefs built over the
 * app's "NetworkPreferences" shared preferences, so ticking it turns the disclaimer flag off.
 */
package galbetor;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;

import com.calculator.velrevel.VelreVelApplication;
import com.calculator.velrevel.databinding.DialogDisclaimerBinding;

public final class DisclaimerDialog extends BaseBindingDialog<DialogDisclaimerBinding> {
   private final Producer<p14> onAgree;

   public DisclaimerDialog(Context context, Producer<p14> onAgree) {
      super(context, 2132017571, false, 4, null);
      yl1.OooO0o(context, "context");
      yl1.OooO0o(onAgree, "onAgree");
      this.onAgree = onAgree;
   }

   private final void bindListeners() {
      Object properties = DownloadPrefs.delegatedProperties;
      // Mode 0 is MODE_PRIVATE, so only this app can read the file. A new DownloadPrefs wrapper is
      // made on each bind and captured by the checkbox listener.
      SharedPreferences sharedPreferences = VelreVelApplication.companion.getAppContext().getSharedPreferences("NetworkPreferences", 0);
      yl1.OooO0o0(sharedPreferences, "VelreVelApplication.appCont\u2026ODE_PRIVATE\n            )");
      final DownloadPrefs preferences = new DownloadPrefs(sharedPreferences);
      ((DialogDisclaimerBinding)this.getBinding()).button.setOnClickListener(view -> bindListeners$onAgreeClicked(this, view));
      ((DialogDisclaimerBinding)this.getBinding()).imageView.setOnClickListener(view -> bindListeners$onCancelClicked(this, view));
      ((DialogDisclaimerBinding)this.getBinding()).checkBox.setOnCheckedChangeListener((button, checked) -> bindListeners$onNetworkTipChecked(preferences, button, checked));
   }

   private static final void bindListeners$onAgreeClicked(DisclaimerDialog this$0, View view) {
      yl1.OooO0o(this$0, "this$0");
      // Dismissing before invoking means onAgree runs with this dialog already closed.
      this$0.dismiss();
      this$0.onAgree.invoke();
   }

   private static final void bindListeners$onCancelClicked(DisclaimerDialog this$0, View view) {
      yl1.OooO0o(this$0, "this$0");
      this$0.dismiss();
   }

   private static final void bindListeners$onNetworkTipChecked(DownloadPrefs preferences, CompoundButton button, boolean checked) {
      yl1.OooO0o(preferences, "$preferences");
      // checked ^ true equals !checked, so ticking the box stores false and unticking it stores
      // true again. Each toggle writes at once.
      preferences.setShowDownloadDisclaimerDialog(checked ^ true);
   }

   @Override
   protected void applyWindowLayout() {
      Window window = this.getWindow();
      if (window != null) {
         window.setGravity(17);
      }

      Window window1 = this.getWindow();
      WindowManager.LayoutParams attributes;
      if (window1 != null) {
         attributes = window1.getAttributes();
      } else {
         attributes = null;
      }

      // A width of -1 is MATCH_PARENT and a height of -2 is WRAP_CONTENT. The edited params only
      // take effect once they are passed back through setAttributes below.
      if (attributes != null) {
         attributes.width = -1;
      }

      if (attributes != null) {
         attributes.height = -2;
      }

      Window window2 = this.getWindow();
      if (window2 != null) {
         window2.setAttributes(attributes);
      }

      // The dimension resource is read as a whole-pixel offset and applied to the left and right
      // of the decor view, which leaves a side margin on the full-width window.
      int padding = this.getContext().getResources().getDimensionPixelOffset(2131165693);
      Window window3 = this.getWindow();
      if (window3 != null) {
         View decorView = window3.getDecorView();
         if (decorView != null) {
            decorView.setPadding(padding, 0, padding, 0);
         }
      }

   }

   @Override
   protected DialogDisclaimerBinding createBinding() {
      DialogDisclaimerBinding binding = DialogDisclaimerBinding.inflate(LayoutInflater.from(this.getContext()));
      yl1.OooO0o0(binding, "inflate(LayoutInflater.from(context))");
      return binding;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.applyWindowLayout();
      this.bindListeners();
   }
}
