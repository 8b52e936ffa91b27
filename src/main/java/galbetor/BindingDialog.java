/*
 * Base dialog whose content comes from a view binding. onCreate builds the binding once through
 * the subclass's createBinding and uses its root as the content view. show and dismiss first
 * unwrap the context to an Activity or the innermost context, and they act only when
 * ActivityIntentUtils.isContextActive accepts it. The window attach and detach callbacks keep
 * attached up to date, and dismiss reads it. setupWindow is a layout helper that this class never
 * calls itself.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public abstract class BindingDialog<T extends ViewBinding> extends Dialog implements View.OnClickListener {

    /**
     * True between onAttachedToWindow and onDetachedFromWindow; lets dismiss run even when
     * isShowing reports false.
     */
    private boolean attached;
    protected T binding;

    /**
     * Returns the binding set in onCreate; called before that, it throws the
     * uninitialized-property exception, so the null return is never reached.
     */
    protected final T getBinding() {
        T binding = this.binding;
        if (binding != null) {
            return binding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    protected final void setBinding(@NonNull T t) {
        Intrinsics.checkNotNullParameter(t, "<set-?>");
        this.binding = t;
    }

    public BindingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * Called once from onCreate; a null result fails the not-null check in setBinding.
     */
    protected abstract T createBinding();

        /**
         * Centers the window, makes it full width with wrapped height, pads both sides by the
         * converted 20 and stops outside touches from cancelling. Each window step is skipped when
         * getWindow returns null, and the width and height changes apply only through the
         * setAttributes call that follows them.
         */
        protected void setupWindow() {
        WindowManager.LayoutParams layoutParams = null;
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        Window window2 = getWindow();
        if (window2 != null) {
            layoutParams = window2.getAttributes();
        }
        if (layoutParams != null) {
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        if (layoutParams != null) {
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        Window window3 = getWindow();
        if (window3 != null) {
            window3.setAttributes(layoutParams);
        }
        int dpToPxInt = DensityUtils.dpToPxInt(20);
        Window window4 = getWindow();
        View decorView;
        if (!(window4 == null || (decorView = window4.getDecorView()) == null)) {
            decorView.setPadding(dpToPxInt, 0, dpToPxInt, 0);
        }
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setBinding(createBinding());
        // setBinding has to run first, because getBinding throws until binding is set.
        setContentView(getBinding().getRoot());
    }

    @Override
    public void show() {
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        Context baseContext = context;
        // Unwraps ContextWrapper layers until an Activity or the innermost context is reached,
        // which is the one isContextActive checks.
        while (baseContext instanceof ContextWrapper && !(baseContext instanceof Activity)) {
            baseContext = ((ContextWrapper) baseContext).getBaseContext();
            Intrinsics.checkNotNullExpressionValue(baseContext, "ctx.baseContext");
        }
        // When the context is not active, show does nothing and the dialog stays hidden.
        if (ActivityIntentUtils.isContextActive(baseContext)) {
            try {
                super.show();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

        @Override
    public void dismiss() {
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        Context baseContext = context;
        while (baseContext instanceof ContextWrapper && !(baseContext instanceof Activity)) {
            baseContext = ((ContextWrapper) baseContext).getBaseContext();
            Intrinsics.checkNotNullExpressionValue(baseContext, "ctx.baseContext");
        }
        // Dismisses only while the dialog is showing or its window is attached (the two callbacks
        // below track the window).
        if (ActivityIntentUtils.isContextActive(baseContext) && (this.attached || isShowing())) {
            super.dismiss();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attached = true;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.attached = false;
    }

        @Override
    public void onClick(@NonNull View view) {
        // Does nothing beyond rejecting a null view.
        Intrinsics.checkNotNullParameter(view, "v");
    }
}
