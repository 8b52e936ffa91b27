/*
 * Shows a yes/no confirmation dialog with a title, optional body text and two buttons, and reports
 * the choice to a callback. The convenience constructors resolve string resources and defaults,
 * then reach the full string constructor, which only stores the values. The views are filled in
 * onCreate after the window is set up. A click on either button invokes the callback with true for
 * confirm or false for cancel, then dismisses the dialog.
 */
package galbetor;

import kotlin.text.StringsKt;
import kotlin.Unit;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.renrafen.velrevel.browser.R;
import com.renrafen.velrevel.browser.databinding.Browser2ConfirmDialogBinding;

import org.jetbrains.annotations.NotNull;

public final class ConfirmDialog2 extends BindingDialog<Browser2ConfirmDialogBinding> {
    private final String cancelText;
    private final Context context;
    private final String title;
    private final String okText;
    private final String content;
    private final UnaryFunction<? super Boolean, Unit> callback;

    public ConfirmDialog2(@NonNull Context context, @StringRes int titleRes, @NonNull UnaryFunction<? super Boolean, Unit> callback) {
        // Mask 28 is 4 + 8 + 16, so the masked constructor sets content to null and replaces both
        // button labels with the browser_cancel and browser_yes strings. The null content, cancel
        // and ok arguments passed here are therefore never used.
        this(context, context.getString(titleRes), null, null, null, callback, 28, null);

    }
    public ConfirmDialog2(@NonNull Context ctx, @StringRes int titleRes, String content, @StringRes int cancelTxt, @StringRes int
                          okTxt, UnaryFunction<? super Boolean, Unit> callback)

        {
            // Resolves the three string resources right away and passes the given content
            // unchanged; content may be null, which later hides the body text.
            this(ctx, ctx.getString(titleRes), content, ctx.getString(cancelTxt), ctx.getString(okTxt), callback);

        }
        public ConfirmDialog2(@NonNull Context ctx, @NonNull String title, String content, @NonNull String cancelTxt, @NonNull String okTxt,
                              @NonNull UnaryFunction<? super Boolean, Unit> callback)
            {
                super(ctx, R.style.Browser2DialogStyle);
                this.context = ctx;
                this.title = title;
                this.cancelText = cancelTxt;
                this.content = content;
                this.okText = okTxt;
                this.callback = callback;

            }

        // Each bit set in mask replaces the matching argument with its default: 4 content, 8 cancel text, 16 ok text
        public ConfirmDialog2(Context ctx, String title, String content, String cancelTxt, String okTxt,
                              UnaryFunction<? super Boolean, Unit> callback, int mask, ReservedSlot80 marker)
            {
                this(ctx, title,
                        (mask & 4) != 0 ? null : content,
                        (mask & 8) != 0 ? ctx.getString(R.string.browser_cancel) : cancelTxt,
                        (mask & 0x10) != 0 ? ctx.getString(R.string.browser_yes) : okTxt,
                        callback);
            }

            /**
             * Registers the dialog itself as the click handler for both buttons and copies the
             * stored strings into the views. A null content becomes an empty string, and content
             * that is empty or only whitespace hides the body view with GONE so it takes no space.
             */
            private void setupViews() {
                getBinding().browserConfirmDialogConfirmTv.setOnClickListener(this);
                getBinding().browserConfirmDialogCancelTv.setOnClickListener(this);
                getBinding().browserConfirmDialogTitle.setText(title);
                getBinding().browserConfirmDialogCancelTv.setText(cancelText);
                getBinding().browserConfirmDialogConfirmTv.setText(okText);
                TextView contentTv = getBinding().contentTv;
                contentTv.setText(content != null ? content : "");
                CharSequence text = getBinding().contentTv.getText();
                if (text == null || StringsKt.isBlank(text)) {
                    getBinding().contentTv.setVisibility(View.GONE);
            }
        }

            @Override
            protected Browser2ConfirmDialogBinding createBinding() {
                return Browser2ConfirmDialogBinding.inflate(LayoutInflater.from(this.context));
            }

            /**
             * Looks up the color resource through the stored context each time and applies it to
             * the confirm button only.
             */
            public final void setConfirmTextColor(@ColorRes int colorRes) {
                getBinding().browserConfirmDialogConfirmTv.setTextColor(ContextCompat.getColor(this.context, colorRes));
            }

            @Override // android.view.View.OnClickListener
            public void onClick(@NotNull View v) {
                // Only the two button ids reach the callback; a click from any other view still
                // dismisses the dialog without invoking it.
                int id = v.getId();
                if (id != R.id.browser_confirm_dialog_confirm_tv) {
                    if (id == R.id.browser_confirm_dialog_cancel_tv) {
                        this.callback.invoke(false);
                    }
                } else {
                    this.callback.invoke(true);
                }
                dismiss();
            }

            @Override
            protected void onCreate(@Nullable Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                // The window is set up before setupViews, which reads the binding to fill the
                // title, buttons and body.
                setupWindow();
                setupViews();
            }

}
