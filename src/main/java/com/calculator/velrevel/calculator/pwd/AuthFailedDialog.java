/*
 * Dialog shown after authentication fails: it shows a message built from a remotely configured
 * time value and returns control to the caller through a callback. onCreate runs initDialog before
 * bindContent, which fills the message text and wires the buttons. The OK button dismisses the
 * dialog and then invokes the callback, while the Back key invokes the callback without
 * dismissing. When the tracking preferences ask for the new-space flow, an extra section is shown
 * whose button starts the new-space guide tagged as a quiz-failure source.
 */
package com.calculator.velrevel.calculator.pwd;

import kotlin.jvm.internal.Intrinsics;
import galbetor.BaseDialog;
import galbetor.ToastUtils;
import galbetor.NewSpaceGuide;
import galbetor.ValueProvider2;
import galbetor.BasisTrackPreferences;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Unit;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calculator.velrevel.R;
import com.calculator.velrevel.calculator.newspace.CNewSpaceStat;
import com.calculator.velrevel.databinding.DialogAuthenticationFailedBinding;
import com.calculator.velrevel.remoteconfig.RemoteConfigManager2;

public final class AuthFailedDialog extends BaseDialog<DialogAuthenticationFailedBinding> {

    public static final Companion Companion = new Companion(null);

    /**
     * Run both on OK, after dismiss, and on Back; it is the only way the caller learns the dialog
     * is done.
     */
    private final ValueProvider2<Unit> onDismissed;

    public AuthFailedDialog(Context context, int style, ValueProvider2<Unit> callback) {
        super(context, style, false, 4, null);
        Intrinsics.OooO0o(context, "context");
        Intrinsics.OooO0o(callback, "callback");
        this.onDismissed = callback;
    }


    @Override
    protected DialogAuthenticationFailedBinding createBinding() {
        DialogAuthenticationFailedBinding inflate = DialogAuthenticationFailedBinding.inflate(LayoutInflater.from(getContext()));
        Intrinsics.OooO0o0(inflate, "inflate(LayoutInflater.from(context))");
        return inflate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDialog();
        bindContent();
    }

    private final void bindContent() {
        TextView tvSecondsMessage = ((DialogAuthenticationFailedBinding) getBinding()).tvSecondsMessage;
        // The remote time value is turned into a string before formatting, so the resource's
        // placeholder receives text rather than a number.
        String hideUATimeFormat = ToastUtils.getString(R.string.str_hide_ua_time_format, String.valueOf(RemoteConfigManager2.INSTANCE.getHideUATime()));
        tvSecondsMessage.setText(hideUATimeFormat);

        ((DialogAuthenticationFailedBinding) getBinding()).btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AuthFailedDialog.onRetryClick(AuthFailedDialog.this, view);
            }
        });

        // The new-space section stays in its layout default state unless this check passes, and
        // its button gets a listener only in that case.
        if (new BasisTrackPreferences().isNeedNewSpaceFlow()) {
            ((DialogAuthenticationFailedBinding) getBinding()).layoutNewSpace.getRoot().setVisibility(View.VISIBLE);
            ((DialogAuthenticationFailedBinding) getBinding()).layoutNewSpace.btnEnter.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AuthFailedDialog.onFailStatClick(view);
                }
            });
        }
    }

    private static void reportQuizFail(View view) {
        // Passes QUIZ_FAIL_DIALOG so the guide records this dialog as the entry point.
        NewSpaceGuide.Companion.start(view.getContext(), CNewSpaceStat.QUIZ_FAIL_DIALOG);
    }

    public static void onRetryClick(AuthFailedDialog authFailedDialog, View view) {
        dismissAndInvoke(authFailedDialog, view);
    }

    public static void onFailStatClick(View view) {
        reportQuizFail(view);
    }

    private static void dismissAndInvoke(AuthFailedDialog this$0, View it) {
        Intrinsics.OooO0o(this$0, "this$0");
        // Dismissing before invoking means the callback already sees the dialog closed, so it can
        // open other UI without the two overlapping.
        this$0.dismiss();
        this$0.onDismissed.invoke();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Intrinsics.OooO0o(event, "event");
        // Returning true consumes Back, so the default cancel handling never runs; the callback
        // fires but this method does not dismiss the dialog itself.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.onDismissed.invoke();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public static final class Companion {

        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Preferred entry point: it always applies the default dialog style, so callers only
         * supply the context and callback.
         */
        public final AuthFailedDialog create(Context context, ValueProvider2<Unit> callback) {
            Intrinsics.OooO0o(context, "context");
            Intrinsics.OooO0o(callback, "callback");
            return new AuthFailedDialog(context, R.style.Default_Dialog_Style, callback);
        }
    }
}
