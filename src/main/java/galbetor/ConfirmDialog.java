/*
 * Builds and runs a two-button confirmation dialog on a view binding. The convenience constructors
 * resolve string resource ids and fill in defaults before reaching the main constructor, which
 * checks that the context, title, button texts and callback are non-null. onCreate lays out the
 * window and then binds texts and listeners. A click on either listened view reports the choice
 * through the callback and dismisses the dialog.
 */
package galbetor;

import kotlin.Unit;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.calculator.velrevel.databinding.BrowserConfirmDialogBinding;

import kotlin.text.StringsKt;
import kotlin.Unit;

/**
 * Confirmation dialog with a title, optional content and a cancel and an ok button.
 * The callback receives true for ok and false for cancel.
 */
public final class ConfirmDialog extends BaseBindingDialog<BrowserConfirmDialogBinding> {
    private final Context context;
    private final String title;
    private final String content;
    private final String cancelText;
    private final String okText;
    private final UnaryFunction<Boolean, Unit> callback;

    public ConfirmDialog(Context context, @StringRes int title, UnaryFunction<? super Boolean, Unit> callback) {
        // Mask 28 is 4 + 8 + 16, so the masked constructor drops content and loads both button
        // texts from its default string resources.
        this(context, context.getString(title), null, null, null, callback, 28, null);
    }

    public ConfirmDialog(Context context, @StringRes int title, String content, @StringRes int cancelText, @StringRes int okText, UnaryFunction<? super Boolean, Unit> callback) {
        this(context, context.getString(title), content, context.getString(cancelText), context.getString(okText), callback);
    }

    public ConfirmDialog(Context ctx, String title, String content, String cancelText, String okText, UnaryFunction<? super Boolean, Unit> callback) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(cancelText, "cancel");
        Intrinsics.checkNotNullParameter(okText, "ok");
        Intrinsics.checkNotNullParameter(callback, "callback");
        super(ctx, 2132017571, false, 4, null);
        this.context = ctx;
        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.okText = okText;
        // The wildcard callback is stored under a Boolean type because the dialog only ever
        // invokes it with true or false.
        this.callback = (UnaryFunction<Boolean, Unit>) callback;
    }

    /**
     * Each set bit replaces one argument: bit 4 nulls the content, and bits 8 and 16 swap in the
     * default cancel and ok strings. Title and callback are always taken as given.
     */
    public ConfirmDialog(Context context, String title, String content, String cancelText, String okText, UnaryFunction callback, int mask, DefaultConstructorMarker marker) {
        this(context, title,
                (mask & 4) != 0 ? null : content,
                (mask & 8) != 0 ? context.getString(2131952127) : cancelText,
                (mask & 16) != 0 ? context.getString(2131952146) : okText,
                callback);
    }


    private void bindViews() {
        ((BrowserConfirmDialogBinding) this.getBinding()).subtitleText.setOnClickListener(this);
        ((BrowserConfirmDialogBinding) this.getBinding()).titleText.setOnClickListener(this);
        ((BrowserConfirmDialogBinding) this.getBinding()).buttonText.setText(title);
        ((BrowserConfirmDialogBinding) this.getBinding()).titleText.setText(cancelText);
        ((BrowserConfirmDialogBinding) this.getBinding()).subtitleText.setText(okText);
        TextView contentView = ((BrowserConfirmDialogBinding) this.getBinding()).contentText;
        String contentValue = content;
        // Null content is shown as empty text so the blank check below can hide the view.
        if (contentValue == null) {
            contentValue = "";
        }

        contentView.setText(contentValue);
        CharSequence text = ((BrowserConfirmDialogBinding) this.getBinding()).contentText.getText();
        // isBlank also treats whitespace-only content as empty, so that case hides the view too.
        if ((text == null || StringsKt.isBlank(text))) {
            ((BrowserConfirmDialogBinding) this.getBinding()).contentText.setVisibility(View.GONE);
        }

    }

    @Override
    protected void refreshLayout() {
    }

    @Override
    protected BrowserConfirmDialogBinding createBinding() {
        BrowserConfirmDialogBinding binding = BrowserConfirmDialogBinding.inflate(LayoutInflater.from(this.context));
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(ctx))");
        return binding;
    }

    public final void setOkTextColor(@ColorRes int colorResId) {
        ((BrowserConfirmDialogBinding) this.getBinding()).subtitleText.setTextColor(ContextCompat.getColor(this.context, colorResId));
    }

    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        // Only the two listened ids invoke the callback; any other view falls through to dismiss
        // without reporting a choice.
        switch(v.getId()) {
            case 2131427672:
                this.callback.invoke(true);
                break;
            case 2131427670:
                this.callback.invoke(false);
        }

        // Dismissal follows every click, after the callback has run.
        this.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window layout is applied before the texts and listeners are bound.
        this.applyWindowLayout();
        this.bindViews();
    }
}
