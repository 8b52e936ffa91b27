/*
 * Bottom-anchored dialog that asks the user to confirm or cancel a group choice and reports the
 * answer to a GroupClickListener. onCreate first lays out the window and then binds the cancel and
 * confirm views to this dialog's onClick. onClick notifies the listener by view id and then
 * dismisses. The binding is inflated from the context given to the constructor.
 */
package galbetor;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.calculator.velrevel.R;
import com.calculator.velrevel.databinding.DialogGroupSelectBinding;

public final class GroupSelectDialog extends BaseBindingDialog<DialogGroupSelectBinding> {
    private final Context ctx;

    private final GroupClickListener groupClickListener;

    public GroupSelectDialog(Context ctx, GroupClickListener groupClickListener) {
        super(ctx, 2132017571, false);
        this.ctx = ctx;
        this.groupClickListener = groupClickListener;
    }

    /**
     * Both views route to onClick, which tells them apart by id.
     */
    private final void bindClickListeners() {
        getBinding().cancel.setOnClickListener(this);
        getBinding().tvConfirm.setOnClickListener(this);
    }

    @Override
    protected void applyWindowLayout() {
        super.applyWindowLayout();

        // Each getWindow result is null-checked on its own, so a missing window just skips that
        // step.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }

        Window window1 = getWindow();
        WindowManager.LayoutParams attributes = window1 != null ? window1.getAttributes() : null;
        if (attributes != null) {
            // -1 is MATCH_PARENT, so the dialog spans the full width.
            attributes.width = -1;
        }
        if (attributes != null) {
            // -2 is WRAP_CONTENT, so the height follows the content.
            attributes.height = -2;
        }

        Window window2 = getWindow();
        if (window2 != null) {
            window2.setAttributes(attributes);
        }

        Window window3 = getWindow();
        if (window3 != null) {
            View decorView = window3.getDecorView();
            if (decorView != null) {
                // Clearing the decor view's padding lets the content reach the screen edges.
                decorView.setPadding(0, 0, 0, 0);
            }
        }
        // Cancelling by an outside tap calls neither listener method, because only onClick
        // notifies the listener.
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected DialogGroupSelectBinding createBinding() {
        DialogGroupSelectBinding inflate = DialogGroupSelectBinding.inflate(LayoutInflater.from(ctx));
        return inflate;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                groupClickListener.onConfirmClick();
                break;
            case R.id.cancel:
                groupClickListener.onCancelClick();
                break;
            default:
                break;
        }
        // The dialog dismisses after any click, including views that match neither id.
        dismiss();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The window layout is applied after super.onCreate, and the click listeners are bound
        // afterwards.
        applyWindowLayout();
        bindClickListeners();
    }

    public interface GroupClickListener {
        void onConfirmClick();

        void onCancelClick();
    }

}
