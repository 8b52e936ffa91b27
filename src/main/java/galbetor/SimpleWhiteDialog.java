/*
 * Dialog with a title, a message and up to two buttons, built on a view-binding base dialog.
 * Callers set text and listeners through setters before the dialog is created. onCreate applies
 * the window layout, then copies that state into the views once, so a setter called afterwards
 * does not change what is shown. Cancelling the dialog runs the negative listener as if its button
 * had been tapped.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.calculator.velrevel.databinding.DialogSimpleWhiteBinding;

public final class SimpleWhiteDialog extends BaseBindingDialog<DialogSimpleWhiteBinding> {
    private String title;
    private String message;
    private String positiveText;
    private String negativeText;
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;

    public SimpleWhiteDialog(Context context, int themeResId) {
        // Passes false and mask 4 through to the base class's default-argument constructor.
        super(context, themeResId, false, 4, null);
    }

    private final void bindViews() {
        getBinding().fourthText.setText(this.title);
        getBinding().firstText.setText(this.message);
        getBinding().thirdText.setText(this.positiveText);
        CharSequence text = this.negativeText;
        // A null or empty negative text hides the negative view (GONE, 8), leaving a single
        // button. Otherwise the view is shown (VISIBLE, 0).
        boolean isEmpty = (text == null || text.length() == 0);
        if (isEmpty) {
            getBinding().secondText.setVisibility(8);
        } else {
            getBinding().secondText.setVisibility(0);
        }
        getBinding().secondText.setText(this.negativeText);
        View.OnClickListener negativeListener = this.negativeListener;
        // A listener is attached only when one was set; with none, this code sets no click
        // listener on that view.
        if (negativeListener != null) {
            getBinding().secondText.setOnClickListener(negativeListener);
        }
        View.OnClickListener positiveListener = this.positiveListener;
        if (positiveListener != null) {
            getBinding().thirdText.setOnClickListener(positiveListener);
        }
        // Registered during binding so a cancel, such as from the back key, reaches the negative
        // listener.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public final void onCancel(DialogInterface dialogInterface) {
                SimpleWhiteDialog.dispatchCancel(SimpleWhiteDialog.this, dialogInterface);
            }
        });
    }

    private static final void dispatchCancel(SimpleWhiteDialog this$0, DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        View.OnClickListener onClickListener = this$0.negativeListener;
        if (onClickListener == null) {
            return;
        }
        // Passes the negative view as the clicked view, so one listener can handle both taps and
        // cancels. With no negative listener set, a cancel triggers nothing extra.
        onClickListener.onClick(this$0.getBinding().secondText);
    }


    @Override
    protected DialogSimpleWhiteBinding createBinding() {
        // Inflates from the dialog's own context with no parent view.
        DialogSimpleWhiteBinding inflate = DialogSimpleWhiteBinding.inflate(LayoutInflater.from(getContext()));
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(context))");
        return inflate;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setNegativeText(String negativeText) {
        this.negativeText = negativeText;
    }

    public final void setNegativeListener(View.OnClickListener onClickListener) {
        this.negativeListener = onClickListener;
    }

    public final void setPositiveListener(View.OnClickListener onClickListener) {
        this.positiveListener = onClickListener;
    }

    public final void setPositiveText(String positiveText) {
        this.positiveText = positiveText;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyWindowLayout();
        bindViews();
    }
}
