/*
 * Centered, full-width message dialog. Its title, content, button labels and button listeners are
 * set through setters and copied into the binding views in onCreate. Setters called after onCreate
 * therefore leave the views unchanged. A null positive or negative label hides that button.
 * Cancelling the dialog runs the positive listener, with the positive button view passed in.
 */
package galbetor;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.calculator.velrevel.databinding.DialogSimple2Binding;

public final class SimpleDialog extends BaseBindingDialog<DialogSimple2Binding> {
    private String positiveText;
    private String negativeText;
    private String contentText;
    private String titleText;

    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;

    public SimpleDialog(Context context, int themeResId) {
        super(context, themeResId, false);
    }

    private void bindViews() {
        getBinding().tvTitle.setText(titleText);
        getBinding().tvContent.setText(contentText);

        getBinding().tvPositive.setText(positiveText);

        // A null label hides the button with GONE so it takes no space, while an empty string
        // keeps it visible.
        if (positiveText == null)
            getBinding().tvPositive.setVisibility(View.GONE);
        else
            getBinding().tvPositive.setText(positiveText);
        if (negativeText == null)
            getBinding().tvNegative.setVisibility(View.GONE);
        else
            getBinding().tvNegative.setText(negativeText);

        // A button whose listener was never set gets no click handler from this class.
        if (null != positiveListener) getBinding().tvPositive.setOnClickListener(positiveListener);
        if (null != negativeListener) getBinding().tvNegative.setOnClickListener(negativeListener);

        SimpleDialog dialog = this;
        // Cancel is routed to the positive listener, so cancelling acts like a positive click;
        // nothing runs if no positive listener was set.
        setOnCancelListener(dialogInterface -> notifyCancel(dialog, dialogInterface));
    }

    private static final void notifyCancel(SimpleDialog dialog, DialogInterface dialogInterface) {
        if (null != dialog.positiveListener)
            dialog.positiveListener.onClick(dialog.getBinding().tvPositive);
    }

    /**
     * Rewrite this method to customize the layout properties
     */
    @Override
    protected void applyWindowLayout() {
        // The window is checked before every use, so each step is skipped when the dialog has no
        // window.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        WindowManager.LayoutParams layoutParams = getWindow() == null ? null : getWindow().getAttributes();
        if (layoutParams != null) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        if (layoutParams != null) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        if (window != null) {
            window.setAttributes(layoutParams);
        }
        // Side padding of 16 dp on the decor view keeps the full-width dialog off the screen
        // edges, and vertical padding is zero.
        final int padding = DimensionUtils.dpToPxInt(16);
        if (window != null) {
            View decor = window.getDecorView();
            if (decor != null) {
                decor.setPadding(padding, 0, padding, 0);
            }
        }
        // Touches outside the dialog do not cancel it, so an outside tap never triggers the
        // positive listener through the cancel path.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected DialogSimple2Binding createBinding() {
        DialogSimple2Binding binding = DialogSimple2Binding.inflate(LayoutInflater.from(getContext()));
        return binding;
    }

    public final void setContent(String content) {
        this.contentText = content;
    }

    public final void setPositiveText(String positive) {
        this.positiveText = positive;
    }

    public final void setPositiveListener(View.OnClickListener onClickListener) {
        this.positiveListener = onClickListener;
    }

    public final void setNegativeListener(View.OnClickListener onClickListener) {
        this.negativeListener = onClickListener;
    }

    public final void setNegativeText(String negative) {
        this.negativeText = negative;
    }

    public final void setTitle(String title) {
        this.titleText = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window layout is applied before the views are bound, and both use only state set
        // before creation.
        applyWindowLayout();

        bindViews();
    }
}
