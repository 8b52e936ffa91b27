/*
 * Shows a centered dialog that offers to install the latest build and reports the choice through a
 * Boolean callback. The install button reports true. The next-time button and the back key report
 * false. Each path logs an analytics event, invokes the listener and then dismisses. Every call to
 * show also logs a page-view event.
 */
package galbetor;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.calculator.velrevel.databinding.DialogInstallUpdateBinding;
import kotlin.Unit;

public final class InstallUpdateDialog extends BaseBindingDialog2<DialogInstallUpdateBinding> {
    public static final Companion Companion = new Companion(null);
    private final Function1<Boolean, Unit> listener;
    /**
     * Fixed at 500 and the only value getSize returns.
     */
    private final int dismissDelayMillis = 500;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Checks both arguments, then builds a new dialog around the listener without showing it.
         */
        public final PlaybackController create(Context context, Function1<? super Boolean, Unit> listener) {
            NullChecks.checkNotNullParameter(context, "context");
            NullChecks.checkNotNullParameter(listener, "listener");
            return new InstallUpdateDialog(context, listener);
        }
    }

    public InstallUpdateDialog(Context context, Function1<? super Boolean, Unit> listener) {
        super(context, 2132017571, false, 4, null);
        // The cast narrows the wildcard listener type so that invoke can be called with a Boolean
        // directly.
        this.listener = (Function1<Boolean, Unit>) listener;
    }

    private static final void onInstallLatestClick(InstallUpdateDialog this$0, View view) {
        NullChecks.checkNotNullParameter(this$0, "this$0");
        Analytics.trackEventDefault$default("click_install_latest_apk", null, 2, null);
        // The listener runs before dismiss, so it is called while the dialog is still showing.
        this$0.listener.invoke(Boolean.TRUE);
        this$0.dismiss();
    }

    private static final void onNextTimeClick(InstallUpdateDialog this$0, View view) {
        NullChecks.checkNotNullParameter(this$0, "this$0");
        Analytics.trackEventDefault$default("click_next_time_install", null, 2, null);
        this$0.listener.invoke(Boolean.FALSE);
        this$0.dismiss();
    }

    /**
     * Returns 500 whatever the layout or state.
     */
    @Override
    public int getSize() {
        return this.dismissDelayMillis;
    }

    @Override
    protected DialogInstallUpdateBinding inflateBinding() {
        DialogInstallUpdateBinding inflate = DialogInstallUpdateBinding.inflate(LayoutInflater.from(getContext()));
        NullChecks.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(context))");
        // textView2 is the install button and textView is the next-time button, so each inflation
        // attaches both click handlers.
        inflate.textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                InstallUpdateDialog.onInstallLatestClick(InstallUpdateDialog.this, view);
            }
        });
        inflate.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                InstallUpdateDialog.onNextTimeClick(InstallUpdateDialog.this, view);
            }
        });
        return inflate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // 17 is Gravity.CENTER, which centers the dialog window on screen.
            window.setGravity(17);
        }
        // Compact layouts get 20dp of side padding on the decor view and others get 156dp. The
        // same pixel value is applied left and right, and top and bottom stay 0.
        int dpToPxInt = DisplayUtil.dpToPxInt(isCompact() ? 20 : 156);
        Window window2 = getWindow();
        View decorView = window2 != null ? window2.getDecorView() : null;
        if (decorView != null) {
            decorView.setPadding(dpToPxInt, 0, dpToPxInt, 0);
        }
        // Outside taps do nothing, so the only ways out are the two buttons and the back key, and
        // each of them reports a result.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NullChecks.checkNotNullParameter(event, "event");
        // 4 is KeyEvent.KEYCODE_BACK. Other keys get the default handling, while back reports
        // false, dismisses the dialog and returns true to consume the event.
        if (keyCode != 4) {
            return super.onKeyDown(keyCode, event);
        }
        this.listener.invoke(Boolean.FALSE);
        dismiss();
        return true;
    }

    @Override
    public void show() {
        super.show();
        // The event is logged after super.show(), once for every call.
        Analytics.trackEventDefault$default("install_latest_apk_dialog_pv", null, 2, null);
    }
}
