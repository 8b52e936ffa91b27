/*
 * Confirmation dialog for a delete action. The Factory builds a dialog holding the callback to run
 * on confirm, and onCreateView stores the binding that the later steps read. onViewCreated wires
 * both buttons to onClick and fills in optional texts from the arguments Bundle. Pressing
 * textView2 dismisses the dialog and runs the callback, while textView1 only dismisses it.
 */
package com.calculator.velrevel.soldemex.edit.view;

import kotlin.jvm.internal.Intrinsics;
import galbetor.Producer;
import galbetor.ReservedSlot80;
import kotlin.Unit;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.calculator.velrevel.R;
import com.calculator.velrevel.base.BaseDialogFragment;
import com.calculator.velrevel.databinding.DialogEnsureDeleteBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EnsureDeleteDialog extends BaseDialogFragment implements View.OnClickListener {
   public EnsureDeleteDialog() {
   }

   /**
    * Shared Factory instance; the marker passed to its constructor is ignored.
    */
   public static final Factory factory = new Factory(null);
   /**
    * Run when the confirm button is pressed; if it is null, confirming just closes the dialog.
    */
   private Producer<Unit> ensureDeleteCallback;
   private DialogEnsureDeleteBinding binding;

   public final void setEnsureDeleteCallback(Producer<Unit> ensureDeleteCallback) {
      this.ensureDeleteCallback = ensureDeleteCallback;
   }

   @Override
   public void onClick(@Nullable View v) {
      Integer viewId = null;
      if (v != null) {
         viewId = v.getId();
      }

      // The id is only tested for null, so it merely guards against a null view; the button itself
      // is matched by identity with the bound views.
      if (viewId != null && this.binding != null && v == this.binding.textView2) {
         // Dismisses first, so the callback runs with the dialog already closing.
         this.dismiss();
         Producer<Unit> callback = this.ensureDeleteCallback;
         if (callback != null) {
            callback.invoke();
         }
      } else if (viewId != null && this.binding != null && v == this.binding.textView1) {
         this.dismiss();
      }

   }

   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Dialog dialog = this.getDialog();
      if (dialog != null) {
         Window window = dialog.getWindow();
         if (window != null) {
            window.requestFeature(1);
         }
      }

      // setStyle has to come before the dialog is built, and that happens after onCreate.
      this.setStyle(2, R.style.AppTheme_Custom_MagicCamDialogTheme);
   }

   @Nullable
   @Override
   public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      // Kept in a field because onClick and onViewCreated reach the views through it.
      this.binding = DialogEnsureDeleteBinding.inflate(inflater, container, false);
      DialogEnsureDeleteBinding currentBinding = this.binding;
      Intrinsics.checkNotNull(currentBinding);
      return currentBinding.getRoot();
   }

   @Override
   public void onStart() {
      super.onStart();
      Dialog dialog = this.getDialog();
      if (dialog != null && dialog.getWindow() != null) {
         // Skipped while there is no dialog or window yet, so applyDialogLayout only runs against
         // an existing window.
         this.applyDialogLayout();
      }

   }

   @Override
   public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      String tip = null;
      String delete = null;
      String cancel = null;
      // Each text is optional: a missing key, or a key mapped to null, leaves the layout's own
      // text in place. For example, arguments holding only "Delete" relabel textView2 and keep the
      // default tip and cancel texts.
      Bundle arguments = this.getArguments();
      if (arguments != null) {
         if (arguments.containsKey("Tip")) {
            tip = arguments.getString("Tip");
         }

         if (arguments.containsKey("Delete")) {
            delete = arguments.getString("Delete");
         }

         if (arguments.containsKey("Cancel")) {
            cancel = arguments.getString("Cancel");
         }
      }

      DialogEnsureDeleteBinding currentBinding = this.binding;
      if (currentBinding != null) {
         currentBinding.textView1.setOnClickListener(this);
         currentBinding.textView2.setOnClickListener(this);
         if (tip != null) {
            currentBinding.textView3.setText(tip);
         }

         if (delete != null) {
            currentBinding.textView2.setText(delete);
         }

         if (cancel != null) {
            currentBinding.textView1.setText(cancel);
         }
      }

   }

   public static final class Factory {
      private Factory() {
      }

      public Factory(ReservedSlot80 marker) {
         this();
      }

      /**
       * Rejects a null callback, then returns a new dialog with it set; any custom texts must be
       * added as arguments by the caller.
       */
      @NotNull
      public final EnsureDeleteDialog createDialog(@NotNull Producer<Unit> ensureDelete) {
         Intrinsics.checkNotNullParameter(ensureDelete, "ensureDelete");
         EnsureDeleteDialog dialog = new EnsureDeleteDialog();
         dialog.setEnsureDeleteCallback(ensureDelete);
         return dialog;
      }
   }
}
