/*
 * Shows a centered, full-width dialog with an optional title, a message, a confirm text and a
 * cancel text, all stored by setters. onCreate lays out the window first and then fills the bound
 * views from the stored fields, once. Setters called after creation therefore leave the views
 * unchanged. The confirm text view dismisses the dialog. The cancel text view calls the
 * positive-click listener with this dialog and does not dismiss it.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.calculator.velrevel.databinding.DialogSimple2Binding;

public final class SimpleDialog2 extends BaseBindingDialog<DialogSimple2Binding> {
    private final String tag;
    private String confirmText;
    private String message;
    private String title;
    private String cancelText;
    private OnPositiveClickListener listener;
    /**
     * When null, the cancel view keeps its layout color; otherwise the value is applied as a color
     * int.
     */
    private Integer textColor;

    public SimpleDialog2(Context context, String tag) {
        // Delegates with a fixed theme resource id.
        this(context, tag, 2132017571);
    }

    public SimpleDialog2(Context context, String tag, int themeResId) {
        super(context, themeResId, false, 4, null);
        this.tag = tag;
    }

    public final String getTag() {
        return this.tag;
    }

    @Override
    protected DialogSimple2Binding createBinding() {
        DialogSimple2Binding binding = DialogSimple2Binding.inflate(LayoutInflater.from(this.getContext()));
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(context))");
        return binding;
    }

    public final void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public final void setTextColor(Integer textColor) {
        this.textColor = textColor;
    }

    public final void setListener(OnPositiveClickListener listener) {
        this.listener = listener;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window layout runs before content, and both run only here, once per creation.
        this.applyWindowLayout();
        this.updateContent();
    }

    @Override
    protected void applyWindowLayout() {
        Window window = this.getWindow();
        if (window != null) {
            // 17 is Gravity.CENTER.
            window.setGravity(17);
        }

        Window window2 = this.getWindow();
        WindowManager.LayoutParams layoutParams;
        if (window2 != null) {
            // The attributes are null only when there is no window, and then each later step is
            // skipped.
            layoutParams = window2.getAttributes();
        } else {
            layoutParams = null;
        }

        if (layoutParams != null) {
            // -1 is MATCH_PARENT for the width, and -2 below is WRAP_CONTENT for the height.
            layoutParams.width = -1;
        }

        if (layoutParams != null) {
            layoutParams.height = -2;
        }

        Window window5 = this.getWindow();
        if (window5 != null) {
            // Passing the attributes back is what makes the window apply the changed width and
            // height.
            window5.setAttributes(layoutParams);
        }

        // 16 dp of side padding on the decor view keeps the full-width dialog away from the screen
        // edges.
        int margin = DimensionUtils.dpToPxInt(16);
        Window decorWindow = this.getWindow();
        if (decorWindow != null) {
            View decorView = decorWindow.getDecorView();
            if (decorView != null) {
                decorView.setPadding(margin, 0, margin, 0);
            }
        }

        // Touches outside the dialog do not close it.
        this.setCanceledOnTouchOutside(false);
    }

    private final void updateContent() {
        CharSequence titleText = this.title;
        // With no title, the message moves into fourthText and firstText is hidden (8 is GONE).
        // For example, title "" and message "Saved" show only "Saved" in fourthText.
        if (titleText == null || titleText.length() == 0) {
            this.getBinding().fourthText.setText(this.message);
            this.getBinding().firstText.setVisibility(8);
        } else {
            // With a title, fourthText shows the title and firstText shows the message, made
            // visible with 0 (VISIBLE).
            this.getBinding().fourthText.setText(this.title);
            this.getBinding().firstText.setText(this.message);
            this.getBinding().firstText.setVisibility(0);
        }

        CharSequence cancel = this.cancelText;
        // A null or empty cancel text hides thirdText, though its click listener is still attached
        // below.
        if (cancel == null || cancel.length() == 0) {
            this.getBinding().thirdText.setVisibility(8);
        } else {
            this.getBinding().thirdText.setVisibility(0);
            this.getBinding().thirdText.setText(this.cancelText);
        }

        // The color applies only to thirdText, the cancel view.
        if (this.textColor != null) {
            TextView cancelView = this.getBinding().thirdText;
            Integer color = this.textColor;
            Intrinsics.checkNotNull(color);
            cancelView.setTextColor(color.intValue());
        }

        this.getBinding().secondText.setText(this.confirmText);
        // secondText, which shows the confirm text, only dismisses and calls no listener.
        this.getBinding().secondText.setOnClickListener(v -> onDismissClick(this, v));
        // thirdText calls the positive listener but does not dismiss, so the listener must close
        // the dialog if that is wanted.
        this.getBinding().thirdText.setOnClickListener(v -> onPositiveClick(this, v));
    }

    private static final void onDismissClick(SimpleDialog2 this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismiss();
    }

    private static final void onPositiveClick(SimpleDialog2 this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Without a listener, the click does nothing.
        OnPositiveClickListener positiveListener = this$0.listener;
        if (positiveListener != null) {
            positiveListener.onClick(this$0);
        }

    }

    public interface OnPositiveClickListener {
        void onClick(SimpleDialog2 dialog);
    }
}
