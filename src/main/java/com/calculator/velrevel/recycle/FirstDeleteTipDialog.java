/*
 * A confirm/cancel dialog fragment. A host registers an OnConfirmListener through
 * setConfirmListener and shows the dialog. The fragment then inflates its layout, wires two text
 * buttons in onViewCreated, and re-applies the window layout on every onStart. Confirm notifies
 * the listener, if one is set, and then dismisses. Cancel only dismisses.
 */
package com.calculator.velrevel.recycle;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.calculator.velrevel.base.BaseDialogFragment;

public final class FirstDeleteTipDialog extends BaseDialogFragment {
    public static final Companion Companion = new Companion(null);
    /**
     * Null until setConfirmListener is called. It is read only when confirm is clicked, so with no
     * listener set, confirm behaves exactly like cancel.
     */
    private OnConfirmListener confirmListener;

    /**
     * The listener runs before dismiss(), so its work happens while the dialog is still attached
     * and showing.
     */
    private static final void onConfirmClick(FirstDeleteTipDialog this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        OnConfirmListener confirmListener = this$0.confirmListener;
        if (confirmListener != null) {
            confirmListener.onConfirm();
        }
        this$0.dismiss();
    }

    private static final void onCancelClick(FirstDeleteTipDialog this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismiss();
    }

    /**
     * Can be called before or after the dialog is shown, because the field is read only at click
     * time. Passing null removes the callback.
     */
    public final void setConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Window window;
        super.onCreate(savedInstanceState);
        Dialog dialog = getDialog();
        // The dialog may not exist yet this early in the lifecycle, so the feature request is
        // skipped when either the dialog or its window is null.
        if (!(dialog == null || (window = dialog.getWindow()) == null)) {
            window.requestFeature(1);
        }
        // setStyle has to run before the fragment builds its dialog, which is why it sits in
        // onCreate rather than a later callback.
        setStyle(2, 2132017571);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment adds the returned view to the container
        // itself.
        return inflater.inflate(2131624328, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // The dialog's window exists by onStart. Layout is applied on every start and skipped when
        // there is no dialog or window.
        if (!(dialog == null || dialog.getWindow() == null)) {
            applyDialogLayout();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(2131429983)).setOnClickListener(view1 -> onConfirmClick(this, view1));
        ((TextView) view.findViewById(2131429864)).setOnClickListener(view1 -> onCancelClick(this, view1));
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Fired only from the confirm button. Cancel does not fire it, and neither does any other way
     * of dismissing the dialog.
     */
    public interface OnConfirmListener {
        void onConfirm();
    }
}
