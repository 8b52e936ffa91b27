/*
 * Dialog offering close, retrieve and optional new-space actions. Factory.create builds it with a
 * fixed theme. onCreate applies the window layout, wires the buttons and stops touches outside the
 * window from cancelling it. The retrieve action forwards the remaining and total millisecond
 * counts to AnswerExperimentUtil.showRetrieveDialog and then closes this dialog, while the
 * new-space action opens another dialog and leaves this one showing.
 */
package galbetor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.calculator.velrevel.calculator.newspace.CNewSpaceStat;
import com.calculator.velrevel.databinding.DialogAnswerLeadBinding;

public final class QuickAnswerDialog extends BaseBindingDialog<DialogAnswerLeadBinding> {
   public static final QuickAnswerDialog.Factory Companion = new QuickAnswerDialog.Factory(null);
   /**
    * Passed unchanged to the retrieve dialog together with totalMillis; this class never compares
    * or checks the two values.
    */
   private final long remainingMillis;
   private final long totalMillis;
   private final String tag = "QuickAnswerDialog";

   public QuickAnswerDialog(Context context, int theme, long remainingMillis, long totalMillis) {
      Intrinsics.checkNotNullParameter(context, "context");
      super(context, theme, false, 4, null);
      this.remainingMillis = remainingMillis;
      this.totalMillis = totalMillis;
   }

   private final void bindClickListeners() {
      DialogAnswerLeadBinding binding = this.getBinding();
      binding.imageView.setOnClickListener((v) -> {
         QuickAnswerDialog.onCloseClick(QuickAnswerDialog.this, v);
      });
      binding.button.setOnClickListener((v) -> {
         QuickAnswerDialog.onRetrieveClick(QuickAnswerDialog.this, v);
      });
      // A fresh BasisTrackPrefs is read on every bind. When isNeedNewSpaceFlow is false, the
      // bottom section keeps the visibility set by the layout and its button gets no listener.
      BasisTrackPrefs prefs = new BasisTrackPrefs();
      if (prefs.isNeedNewSpaceFlow()) {
         binding.bottomBinding.getRoot().setVisibility(View.VISIBLE);
         binding.bottomBinding.button.setOnClickListener((v) -> {
            QuickAnswerDialog.onNewSpaceClick(v);
         });
      }

   }

   private static final void onCloseClick(QuickAnswerDialog this$0, View it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      this$0.dismiss();
   }

   private static final void onRetrieveClick(QuickAnswerDialog this$0, View it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      AnswerExperimentUtil util = AnswerExperimentUtil.INSTANCE;
      Context context = this$0.getContext();
      Intrinsics.checkNotNullExpressionValue(context, "context");
      util.showRetrieveDialog(context, this$0.remainingMillis, this$0.totalMillis);
      this$0.dismiss();
   }

   /**
    * Uses the clicked view's context and does not dismiss this dialog.
    */
   private static final void onNewSpaceClick(View it) {
      SureDiscardHiddenFilesDialog.Companion companion = SureDiscardHiddenFilesDialog.Companion;
      Context context = it.getContext();
      Intrinsics.checkNotNullExpressionValue(context, "it.context");
      companion.show4(context, CNewSpaceStat.QUIZ_INTRO_DIALOG);
   }

   @Override
   protected DialogAnswerLeadBinding createBinding() {
      DialogAnswerLeadBinding binding = DialogAnswerLeadBinding.inflate(LayoutInflater.from(this.getContext()));
      Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(context))");
      return binding;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.applyWindowLayout();
      this.bindClickListeners();
      // Touches outside the window do not cancel the dialog; the close image dismisses it
      // explicitly.
      this.setCanceledOnTouchOutside(false);
   }

   public static final class Factory {
      private Factory() {
      }

      public final QuickAnswerDialog create(Context context, long remainingMillis, long totalMillis) {
         Intrinsics.checkNotNullParameter(context, "context");
         // Uses the same theme id that ConfirmDialog passes to its base class.
         return new QuickAnswerDialog(context, 2132017571, remainingMillis, totalMillis);
      }

      /**
       * Ignores the marker and delegates to the private constructor; Companion is built through
       * this constructor.
       */
      public Factory(DefaultConstructorMarker marker) {
         this();
      }
   }
}
