/*
 * Asks the user to confirm a phone call to a number. `Factory.newInstance` stores the number in
 * the fragment arguments under `PHONE_KEY`. `onViewCreated` reads it back, builds the prompt and
 * wires the Cancel and Call buttons. Call runs `Callback2.onCallConfirmed`, if one was set through
 * `setCallback`, and then dismisses; Cancel only dismisses. The view binding is created in
 * `onCreateView` and read by `onViewCreated` and `applyFonts`. The callback lives only in a field,
 * not in the arguments, so the code that shows the dialog must set it.
 */
package com.calculator.velrevel.note.dialog;

import galbetor.FontManager;
import kotlin.jvm.internal.Intrinsics;
import galbetor.PairFactoryKt;
import galbetor.ReservedSlot80;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.os.BundleKt;

import com.calculator.velrevel.base.BaseDialogFragment;
import com.calculator.velrevel.databinding.EditNoteCallDialogBinding;

public final class EditNoteCallDialog extends BaseDialogFragment {
    /**
     * Shared factory. The `ReservedSlot80` argument is ignored; its constructor just delegates to
     * the private one.
     */
    public static final Factory FACTORY = new Factory((ReservedSlot80) null);
    private static final String PHONE_KEY = "phone_num";
    private EditNoteCallDialogBinding binding;
    private Callback2 callback;
    /**
     * Stays empty unless the arguments hold `PHONE_KEY`, in which case the prompt shows no number.
     */
    private String phone = "";

    public interface Callback2 {
        void onCallConfirmed();
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(ReservedSlot80 reservedSlot80) {
            this();
        }

        /**
         * A null phone is rejected by the parameter check before any dialog is built.
         */
        public final EditNoteCallDialog newInstance(String str) {
            Intrinsics.checkNotNullParameter(str, "phone");
            EditNoteCallDialog editNoteCallDialog = new EditNoteCallDialog();
            editNoteCallDialog.setArguments(BundleKt.bundleOf(galbetor.PairFactoryKt.pairOf(getPhoneKey(), str)));
            return editNoteCallDialog;
        }
    }

    public static final String getPhoneKey() {
        return PHONE_KEY;
    }

    public final void setCallback(Callback2 callback2) {
        this.callback = callback2;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Sets up the window and style while the fragment is being created, before its view
        // exists.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.requestFeature(1);
            }
        }
        setStyle(2, 2132017571);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Not attached to the parent; the fragment attaches the returned root. The binding is kept
        // for `onViewCreated` and `applyFonts`.
        this.binding = EditNoteCallDialogBinding.inflate(layoutInflater, viewGroup, false);
        EditNoteCallDialogBinding editNoteCallDialogBinding = this.binding;
        Intrinsics.checkNotNull(editNoteCallDialogBinding);
        ConstraintLayout root = editNoteCallDialogBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding!!.root");
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        boolean z = false;
        // Applies the base class layout only once a dialog with a window exists.
        if (dialog != null && dialog.getWindow() != null) {
            z = true;
        }
        if (z) {
            applyDialogLayout();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        TextView textView;
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        Bundle arguments = getArguments();
        // Without this key, `phone` keeps its empty default.
        if (arguments != null && arguments.containsKey(PHONE_KEY)) {
            this.phone = arguments.getString(PHONE_KEY);
        }
        applyFonts();
        EditNoteCallDialogBinding editNoteCallDialogBinding = this.binding;
        if (editNoteCallDialogBinding != null) {
            textView = editNoteCallDialogBinding.editNoteCallDialogTvTip;
        } else {
            textView = null;
        }
        if (textView != null) {
            // The prompt is a resource string, a space, the number and " ?".
            textView.setText(getResources().getString(2131952166) + " " + this.phone + " ?");
        }
        EditNoteCallDialogBinding editNoteCallDialogBinding2 = this.binding;
        if (editNoteCallDialogBinding2 != null) {
            TextView textView2 = editNoteCallDialogBinding2.editNoteCallDialogTvCancel;
            if (textView2 != null) {
                EditNoteCallDialog dialog = this;
                textView2.setOnClickListener(clicked -> onCancelClick(dialog, clicked));
            }
        }
        EditNoteCallDialogBinding editNoteCallDialogBinding3 = this.binding;
        if (editNoteCallDialogBinding3 != null) {
            TextView textView3 = editNoteCallDialogBinding3.editNoteCallDialogTvCall;
            if (textView3 != null) {
                EditNoteCallDialog dialog = this;
                textView3.setOnClickListener(clicked -> onCallClick(dialog, clicked));
            }
        }
    }

    /**
     * Does nothing when there is no binding. Otherwise it passes the Call, Cancel and tip views to
     * the shared font manager in one call.
     */
    private final void applyFonts() {
        if (this.binding != null) {
            FontManager fontManager = FontManager.Companion.getInstance();
            TextView[] textViewArr = new TextView[3];
            EditNoteCallDialogBinding editNoteCallDialogBinding = this.binding;
            Intrinsics.checkNotNull(editNoteCallDialogBinding);
            TextView textView = editNoteCallDialogBinding.editNoteCallDialogTvCall;
            Intrinsics.checkNotNullExpressionValue(textView, "binding!!.editNoteCallDialogTvCall");
            textViewArr[0] = textView;
            EditNoteCallDialogBinding editNoteCallDialogBinding2 = this.binding;
            Intrinsics.checkNotNull(editNoteCallDialogBinding2);
            TextView textView2 = editNoteCallDialogBinding2.editNoteCallDialogTvCancel;
            Intrinsics.checkNotNullExpressionValue(textView2, "binding!!.editNoteCallDialogTvCancel");
            textViewArr[1] = textView2;
            EditNoteCallDialogBinding editNoteCallDialogBinding3 = this.binding;
            Intrinsics.checkNotNull(editNoteCallDialogBinding3);
            TextView textView3 = editNoteCallDialogBinding3.editNoteCallDialogTvTip;
            Intrinsics.checkNotNullExpressionValue(textView3, "binding!!.editNoteCallDialogTvTip");
            textViewArr[2] = textView3;
            fontManager.applyFont(textViewArr);
        }
    }

    /**
     * The callback runs before `dismiss`, so it is called while the dialog is still showing.
     * Without a callback, the tap only closes the dialog.
     */
    private static final void onCallClick(EditNoteCallDialog editNoteCallDialog, View view) {
        Intrinsics.checkNotNullParameter(editNoteCallDialog, "this$0");
        Callback2 callback2 = editNoteCallDialog.callback;
        if (callback2 != null) {
            callback2.onCallConfirmed();
        }
        editNoteCallDialog.dismiss();
    }

    /**
     * Closes the dialog without calling the callback.
     */
    private static final void onCancelClick(EditNoteCallDialog editNoteCallDialog, View view) {
        Intrinsics.checkNotNullParameter(editNoteCallDialog, "this$0");
        editNoteCallDialog.dismiss();
    }
}
