/*
 * The entry screen for lost-file recovery. Companion.launch builds an explicit intent for this
 * activity and starts it through a wrapper that logs the call first. onCreate wires the toolbar's
 * back action to finish() and the recover button to an analytics event followed by a new
 * CheckLostFileDialog. The activity keeps no state between taps.
 */
package com.calculator.velrevel.setting.act;

import galbetor.CheckLostFileDialog;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calculator.velrevel.base.BaseActivity;
import com.calculator.velrevel.databinding.ActivityRecoverLostFileBinding;
import com.calculator.velrevel.setting.SettingEventTracker;
import com.safedk.android.utils.Logger;

public final class RecoverLostFileActivity extends BaseActivity<ActivityRecoverLostFileBinding> {
    public static final Companion Companion = new Companion(null);

    private static final void onRecoverButtonClick(RecoverLostFileActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The event is reported on every tap, before the dialog is built. Each tap creates and
        // shows a fresh dialog instance.
        SettingEventTracker.INSTANCE.reportRecoverButtonClick();
        new CheckLostFileDialog(this$0).show();
    }

    private static final void onBackClick(RecoverLostFileActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.finish();
    }

    @Override
    protected ActivityRecoverLostFileBinding createBinding() {
        ActivityRecoverLostFileBinding inflate = ActivityRecoverLostFileBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        return inflate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ActivityRecoverLostFileBinding) getBinding()).OooO0O0.setOnBackClickListener(view -> onBackClick(this, view));
        ((ActivityRecoverLostFileBinding) getBinding()).OooO0o0.setOnClickListener(view -> onRecoverButtonClick(this, view));
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Logs the call and starts the activity, skipping a null intent
        public static void startActivityLogged(Context context, Intent intent) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
            if (intent == null) {
                return;
            }
            // The intent carries no new-task flag, so callers are expected to pass an Activity
            // context. Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a
            // non-Activity context.
            context.startActivity(intent);
        }

        /**
         * Builds an explicit intent with no extras, so the screen always opens in the same initial
         * state.
         */
        public final void launch(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            startActivityLogged(context, new Intent(context, RecoverLostFileActivity.class));
        }
    }
}
