/*
 * Shows a dialog with a title, a message, a positive action and an optional secondary action,
 * built on a view-binding base dialog. The setters only store values. bindViews copies those
 * values into the bound views and is called from onCreate, so texts and listeners should be set
 * before the dialog is first created. The secondary action doubles as the cancel path: dismissing
 * the dialog by cancelling invokes the same listener as tapping the secondary view.
 */
package galbetor;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.calculator.velrevel.databinding.DialogSimpleBinding;

import org.jetbrains.annotations.NotNull;

public final class SimpleMessageDialog extends BaseBindingDialog<DialogSimpleBinding> {

    private String title;
    private String message;
    private String positiveText;
    private String secondaryText;

    private View.OnClickListener cancelListener;
    private View.OnClickListener positiveListener;


    public SimpleMessageDialog(@NotNull Context context, int width) {
        super(context, width, false, 4, null);
    }

    private void bindViews() {
        getBinding().fourthText.setText(title);
        getBinding().firstText.setText(message);
        getBinding().thirdText.setText(positiveText);

        // A null or empty secondary text hides the second view entirely, so a one-button dialog
        // needs no extra call.
        if (TextUtils.isEmpty(secondaryText)) {
            getBinding().secondText.setVisibility(View.GONE);
        } else {
            getBinding().secondText.setVisibility(View.VISIBLE);
        }
        getBinding().secondText.setText(secondaryText);

        // Null listeners are skipped, so no click handler is attached here for that view.
        if (cancelListener != null) {
            getBinding().secondText.setOnClickListener(cancelListener);
        }
        if (positiveListener != null) {
            getBinding().thirdText.setOnClickListener(positiveListener);
        }

        // Cancelling by back press or outside touch runs the cancel listener with the secondary
        // view, matching a tap on it.
        setOnCancelListener((DialogInterface di) -> {
            if (cancelListener != null) {
                cancelListener.onClick(getBinding().secondText);
            }
        });
    }

    @Override
    protected DialogSimpleBinding createBinding() {
        // Inflates the layout without a parent; the base dialog is expected to install the
        // resulting view.
        return DialogSimpleBinding.inflate(LayoutInflater.from(getContext()));
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
    }

    public void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setPositiveListener(View.OnClickListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    public void setPositiveText(String positiveText) {
        this.positiveText = positiveText;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window layout is applied before the views are filled, right after the base setup in
        // super.onCreate.
        applyWindowLayout();
        bindViews();
    }
}
