/*
 * A confirmation dialog for deleting from the cloud, with an optional title and an optional
 * checkbox. onCreate lays out the window and then wires the views. The cancel and delete clicks
 * close the dialog, and delete first passes the checkbox state to the callback. The checkbox row
 * toggles the box.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.calculator.velrevel.databinding.DialogDeleteFromCloudBinding;

public final class DeleteFromCloudDialog extends BaseBindingDialog<DialogDeleteFromCloudBinding> {
    /**
     * This is required in the constructor, so in practice it is never null, but onClick still
     * checks it.
     */
    private final ConfirmCallback callback;
    private final Context context;
    /**
     * Decides whether the checkbox row is shown and clickable; when it is hidden, the confirm
     * callback receives whatever state the box has, which is its default.
     */
    private final boolean showCheckbox;
    private final String title;

    public interface ConfirmCallback {
        void onConfirm(boolean checked);
    }

    public DeleteFromCloudDialog(Context ctx, int themeResId, boolean showCheckbox, ConfirmCallback onCallback, String title, boolean dialogFlag) {
        super(ctx, themeResId, dialogFlag);
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(onCallback, "onCallback");
        Intrinsics.checkNotNullParameter(title, "title");
        this.context = ctx;
        this.showCheckbox = showCheckbox;
        this.callback = onCallback;
        this.title = title;
    }

    /**
     * Fills in Kotlin default arguments. Bit 16 of the mask stands for the fifth argument, so the
     * title becomes an empty string. Bit 32 stands for the sixth, so dialogFlag becomes false. A
     * mask of 48 replaces both.
     */
    public DeleteFromCloudDialog(Context ctx, int themeResId, boolean showCheckbox, ConfirmCallback onCallback, String title, boolean dialogFlag, int defaultMask, DefaultConstructorMarker marker) {
        this(ctx, themeResId, showCheckbox, onCallback, (defaultMask & 16) != 0 ? "" : title, (defaultMask & 32) != 0 ? false : dialogFlag);
    }

    private final void setupViews() {
        // An empty title leaves the layout's own text in place.
        if (this.title.length() > 0) {
            ((DialogDeleteFromCloudBinding) getBinding()).textView3.setText(this.title);
        }
        // The click listener is added only when the row is visible, so a hidden row can never
        // toggle the box.
        if (this.showCheckbox) {
            ((DialogDeleteFromCloudBinding) getBinding()).frameLayout.setVisibility(View.VISIBLE);
            ((DialogDeleteFromCloudBinding) getBinding()).frameLayout.setOnClickListener(this);
        } else {
            ((DialogDeleteFromCloudBinding) getBinding()).frameLayout.setVisibility(View.GONE);
        }
        ((DialogDeleteFromCloudBinding) getBinding()).textView1.setOnClickListener(this);
        ((DialogDeleteFromCloudBinding) getBinding()).textView2.setOnClickListener(this);
    }

    @Override
    protected DialogDeleteFromCloudBinding createBinding() {
        DialogDeleteFromCloudBinding instance = DialogDeleteFromCloudBinding.inflate(LayoutInflater.from(this.context));
        Intrinsics.checkNotNullExpressionValue(instance, "inflate(LayoutInflater.from(ctx))");
        return instance;
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        int id = view.getId();
        // Any id other than the three handled here is ignored, and the dialog stays open.
        if (id != R.id.fl_check) {
            if (id != R.id.tv_cancel) {
                if (id == R.id.tv_delete) {
                    // The checkbox state is read before dismiss, so the callback sees the box as
                    // it was when delete was clicked.
                    ConfirmCallback confirmCallback = this.callback;
                    if (confirmCallback != null) {
                        confirmCallback.onConfirm(((DialogDeleteFromCloudBinding) getBinding()).checkBox.isChecked());
                    }
                    dismiss();
                }
            } else {
                dismiss();
            }
        } else {
            ((DialogDeleteFromCloudBinding) getBinding()).checkBox.setChecked(!((DialogDeleteFromCloudBinding) getBinding()).checkBox.isChecked());
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The view wiring runs last, after the base class has set up the dialog and the window
        // layout has been applied.
        super.onCreate(bundle);
        applyWindowLayout();
        setupViews();
    }
}
