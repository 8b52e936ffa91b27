/*
 * Shows a full-width dialog asking the user to allow notifications, with its layout from view
 * binding. The int mode picks the icon, title and body text; the permit and close listeners let
 * the caller react. Either button, or the back key, runs the matching listener and then dismisses
 * the dialog. The window is set up before the content is bound, and both steps run only after the
 * superclass onCreate.
 */
package galbetor;


import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.calculator.velrevel.R;
import com.calculator.velrevel.databinding.DialogNotificationPermissionBinding;
import kotlin.Unit;

public final class NotificationPermissionDialog extends BaseBindingDialog<DialogNotificationPermissionBinding> {
    /**
     * Holds no state; its second constructor ignores its argument and runs the private one.
     */
    public static final Companion Companion = new Companion(null);
    private final Context context;
    private final int mode;

    private final Producer<Unit> permitListener;

    private final Producer<Unit> closeListener;

    public static final class Companion {
        private Companion() {
        }

        public Companion(ReservedSlot80 reservedSlot80) {
            this();
        }
    }

    public NotificationPermissionDialog(Context context, int mode, Producer<Unit> clickPermitListener, Producer<Unit> onCloseListener) {
        // Passes a fixed style resource and false to BaseBindingDialog.
        super(context, 2132017571, false);
        Intrinsics.checkNotNullParameter(context, "mContext");
        Intrinsics.checkNotNullParameter(clickPermitListener, "clickPermitListener");
        Intrinsics.checkNotNullParameter(onCloseListener, "onCloseListener");
        this.context = context;
        this.mode = mode;
        this.permitListener = clickPermitListener;
        this.closeListener = onCloseListener;
    }

    private final void bindContent() {
        // This dialog is the click listener for both buttons, so every tap ends up in onClick.
        getBinding().closeIv.setOnClickListener(this);
        getBinding().notifyPermitBtn.setOnClickListener(this);
        int i = this.mode;
        // Only modes 1 and 2 set the icon, title and body; any other mode leaves the layout's own
        // content.
        if (i == 1) {
            getBinding().notifyIconIv.setImageResource(2131231611);
            getBinding().permissionDialogTitle.setText(2131953208);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            StyleSpan styleSpan = new StyleSpan(1);
            // The builder is still empty, so length is 0 and the span covers exactly the first
            // appended string.
            int length = spannableStringBuilder.length();
            spannableStringBuilder.append((CharSequence) this.context.getString(2131953578));
            spannableStringBuilder.setSpan(styleSpan, length, spannableStringBuilder.length(), 17);
            // The space and the second string come after the span's end, so they stay unstyled.
            spannableStringBuilder.append((CharSequence) " ");
            spannableStringBuilder.append((CharSequence) this.context.getString(2131952026));
            getBinding().permissionDialogContentTv.setText(spannableStringBuilder);
        } else if (i == 2) {
            getBinding().notifyIconIv.setImageResource(2131231750);
            getBinding().permissionDialogTitle.setText(2131953205);
            SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder();
            StyleSpan styleSpan2 = new StyleSpan(1);
            int length2 = spannableStringBuilder2.length();
            spannableStringBuilder2.append((CharSequence) this.context.getString(2131953578));
            spannableStringBuilder2.setSpan(styleSpan2, length2, spannableStringBuilder2.length(), 17);
            spannableStringBuilder2.append((CharSequence) " ");
            spannableStringBuilder2.append((CharSequence) this.context.getString(2131952236));
            getBinding().permissionDialogContentTv.setText(spannableStringBuilder2);
        }
    }

    @Override // galbetor.BaseBindingDialog
    protected void applyWindowLayout() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = -1;
            attributes.height = -2;
            window.setAttributes(attributes);
            // Converts 20 dp to pixels and pads the decor view by that amount on the left and
            // right, keeping the full-width window clear of the screen edges.
            int dpToPxInt = MediaUtils2.dpToPxInt(20.0f);
            window.getDecorView().setPadding(dpToPxInt, 0, dpToPxInt, 0);
        }
        // Touches outside do not close the dialog, so only the two buttons and the back key close
        // it, and each of these runs a listener.
        setCanceledOnTouchOutside(false);
    }

    @Override // galbetor.BaseBindingDialog
    protected DialogNotificationPermissionBinding createBinding() {
        DialogNotificationPermissionBinding inflate = DialogNotificationPermissionBinding.inflate(LayoutInflater.from(this.context));
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(mContext))");
        return inflate;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        int id = view.getId();
        // Compares against R.id values, so these ids must match the views bound in bindContent.
        if (id == R.id.notify_permit) {
            this.permitListener.invoke();
        } else if (id == R.id.ivClose) {
            this.closeListener.invoke();
        }
        // Runs for every click, including views other than the two handled here, and always after
        // the listener.
        dismiss();
    }

    @Override // galbetor.BaseBindingDialog, android.app.Dialog
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Applies the window layout before binding the content, and both run after super.onCreate.
        applyWindowLayout();
        bindContent();
    }

    @Override // android.app.Dialog, android.view.KeyEvent.Callback
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        Intrinsics.checkNotNullParameter(keyEvent, "event");
        // Only the back key is taken over. It fires the close listener and returns true, so
        // the default back handling does not also run.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, keyEvent);
        }
        this.closeListener.invoke();
        dismiss();
        return true;
    }
}
