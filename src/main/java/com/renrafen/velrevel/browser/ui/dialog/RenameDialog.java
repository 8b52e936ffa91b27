package com.renrafen.velrevel.browser.ui.dialog;

import galbetor.FileUtils;
import kotlin.jvm.internal.Intrinsics;
import galbetor.PairFactoryKt;
import galbetor.ReservedSlot80;
import galbetor.UiUtils;
import kotlin.Unit;
import galbetor.UnaryFunction;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Selection;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentManager;

import com.renrafen.velrevel.browser.R$string;
import com.renrafen.velrevel.browser.R$style;
import com.renrafen.velrevel.browser.databinding.Browser2DialogRenameBinding;
import com.renrafen.velrevel.browser.ui.base.BaseDialogFragment;

/**
 * Dialog fragment for renaming a file. Only the base name is editable; the original extension is
 * stored separately and added back when the user confirms.
 */
public final class RenameDialog extends BaseDialogFragment {
   public static final RenameDialogCompanion companion = new RenameDialogCompanion(null);
   private UnaryFunction<? super String, Unit> renameCallback;
   private Browser2DialogRenameBinding binding;
   private String extension;
   private String oriName = "";

   /**
    * The callback lives only in this field, not in the arguments. A fragment rebuilt from saved
    * state has no callback, so confirming just dismisses it.
    */
   public static final void setCallback(RenameDialog $this, UnaryFunction<? super String, Unit> callback) {
      $this.renameCallback = callback;
   }

   private static final void onConfirmClick$lambda$3(Browser2DialogRenameBinding $this_apply, RenameDialog this$0, View it) {
      Intrinsics.checkNotNullParameter($this_apply, "$binding");
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      String newName = $this_apply.renameInput.getText().toString();
      // An empty name shows a warning and leaves the dialog open. The callback is not called.
      if (newName == null || newName.length() == 0) {
         UiUtils.showToast$default(R$string.empty_name_warn, 0, 2, null);
      } else {
         // The dialog is dismissed before the callback runs, so the callback sees it already
         // closing.
         this$0.dismiss();
         UnaryFunction<? super String, Unit> callback = this$0.renameCallback;
         if (callback != null) {
            // the extension split off in onViewCreated is appended back to the new name
            StringBuilder nameBuilder = new StringBuilder().append(newName);
            String currentExtension = this$0.extension;
            // Example: input "photo" with stored extension ".jpg" gives "photo.jpg". With no
            // stored extension, the typed text is passed as is.
            callback.invoke(nameBuilder.append(currentExtension == null ? "" : currentExtension).toString());
         }
      }
   }

   private static final void showKeyboard$lambda$5(Browser2DialogRenameBinding $this_apply, RenameDialog this$0) {
      Intrinsics.checkNotNullParameter($this_apply, "$binding");
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      // This moves the caret to the end, which replaces the select-all done in onViewCreated once
      // this delayed call runs.
      $this_apply.renameInput.setSelection($this_apply.renameInput.getText().length());
      $this_apply.renameInput.requestFocus();
      UiUtils.showKeyboard(this$0.getContext(), $this_apply.renameInput);
   }

   private static final void onCancelClick$lambda$4(RenameDialog this$0, View it) {
      this$0.dismiss();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Dialog dialog = this.getDialog();
      if (dialog != null) {
         Window window = dialog.getWindow();
         if (window != null) {
            window.requestFeature(1);
         }
      }

      this.setStyle(2, R$style.Browser2DialogStyle);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      // The binding is kept so the listeners and the delayed keyboard call can reach the input.
      // checkNotNull throws if inflation gave nothing.
      this.binding = Browser2DialogRenameBinding.inflate(inflater, container, false);
      Browser2DialogRenameBinding inflated = this.binding;
      Intrinsics.checkNotNull(inflated);
      return inflated.getRoot();
   }

   @Override
   public void onStart() {
      super.onStart();
      Dialog dialog = this.getDialog();
      if (dialog != null && dialog.getWindow() != null) {
         // Window setup is skipped until the dialog and its window both exist.
         this.configureWindow();
      }

   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      Bundle arguments = this.getArguments();
      // A missing key keeps the initial value. A key mapped to null makes oriName null, and the
      // prefill below is skipped.
      if (arguments != null && arguments.containsKey("ori_name")) {
         this.oriName = arguments.getString("ori_name");
      }

      Browser2DialogRenameBinding currentBinding = this.binding;
      if (currentBinding != null) {
         currentBinding.renameInput.requestFocus();
         currentBinding.okText.setOnClickListener(target -> onConfirmClick$lambda$3(currentBinding, this, target));
         currentBinding.cancelText.setOnClickListener(target -> onCancelClick$lambda$4(this, target));
         String name = this.oriName;
         if (name != null) {
            FileUtils fileUtils = FileUtils.INSTANCE;
            String fileExtension = fileUtils.getFileExtension(name);
            // The extension is set only when one is found. Otherwise it stays null and nothing is
            // appended on confirm.
            if (fileExtension.length() > 0) {
               this.extension = "." + fileExtension;
            }

            // only the base name is editable, the extension is kept aside
            currentBinding.renameInput.setText(fileUtils.removeFileExtension(name));
            Selection.selectAll(currentBinding.renameInput.getText());
         }

         // Focus and the keyboard are requested 100 ms later, after this method has returned and
         // the view is attached.
         currentBinding.renameInput.postDelayed(() -> {
            showKeyboard$lambda$5(currentBinding, this);
         }, 100L);
      }
   }

   public static final class RenameDialogCompanion {
      private RenameDialogCompanion() {
      }

      public RenameDialogCompanion(ReservedSlot80 $constructor_marker) {
         this();
      }

      public final void show(Activity activity, FragmentManager fragmentManager, String oriName, UnaryFunction<? super String, Unit> ensureRename) {
         Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
         Intrinsics.checkNotNullParameter(ensureRename, "ensureRename");
         // An existing dialog under the same tag is reused rather than adding a second one. Its
         // arguments and callback are replaced on each call.
         RenameDialog dialog = (RenameDialog) fragmentManager.findFragmentByTag("RenameDialog");
         if (dialog == null) {
            dialog = new RenameDialog();
         }

         // oriName may be null here; onViewCreated then leaves the input empty.
         dialog.setArguments(BundleKt.bundleOf(PairFactoryKt.pairOf("ori_name", oriName)));
         RenameDialog.setCallback(dialog, ensureRename);
         dialog.showIfAllowed(activity, fragmentManager, "RenameDialog");
      }
   }
}
