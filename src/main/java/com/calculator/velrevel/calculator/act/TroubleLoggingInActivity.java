/*
 * Handles the email branch of a password reset. onCreate wires the back bar and the send button
 * and starts the TroubleLoggingInGetCal coroutine. Pressing the button logs an event, then shows a
 * wait toast if the last send falls inside a remote-config time limit, or otherwise opens an
 * EmailDialog whose submit callback receives this activity. The close icon case just finishes the
 * screen.
 */
package com.calculator.velrevel.calculator.act;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import app.analytics.Statistics;
import app.calculator.activity.coroutine.TroubleLoggingInCloseListener;
import app.calculator.activity.coroutine.TroubleLoggingInEmailCallback;
import app.calculator.activity.coroutine.TroubleLoggingInGetCal;
import app.calc.dialog.EmailDialog;
import app.device.util.AppUtils;
import app.tasks.coroutine.scope.CoroutineUtils;

import com.calculator.velrevel.R;
import com.calculator.velrevel.base.BaseActivity;
import com.calculator.velrevel.calculator.data.CalBean;
import com.calculator.velrevel.databinding.ActivityTroubleLoggingInBinding;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TroubleLoggingInActivity extends BaseActivity {

    public static final int DEFAULT_FLAG = 0;

    @Nullable
    public CalBean calBean;

    public long lastRequestTime;

    public int sendCount;

    /**
     * Epoch milliseconds of the last send; at 0 the elapsed time is the whole current clock value,
     * so a first press passes the check unless the limit is decades long.
     */
    public long lastSendTime;

    @Override
    public void applyStatusBarColor() {
        Window window = getWindow();
        window.setStatusBarColor(ContextCompat.getColor(getContext(), R.color.colorDefaultBg));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ActivityTroubleLoggingInBinding) this.getBinding()).
            backBar.setOnBackClickListener(new TroubleLoggingInCloseListener(this));
        ((ActivityTroubleLoggingInBinding) this.getBinding()).button.setOnClickListener(this);
        CoroutineUtils.launchScoped(this, null, null,
            new TroubleLoggingInGetCal(this, null), 3, null);
    }

    @NotNull
    @Override
    public ViewBinding createViewBinding() {
        ActivityTroubleLoggingInBinding binding =
            ActivityTroubleLoggingInBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater)");
        return binding;
    }

    @Override
    public void onClick(@NotNull View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        switch (v.getId()) {
            case R.id.close_icon:
                finish();
                break;
            case R.id.button:
                Statistics statistics = Statistics.INSTANCE;
                Statistics.sendEventDefault(
                    "calculator_pwd_reset_send_email", null,
                    2);
                // The remote value is taken as minutes and turned into milliseconds: with
                // pwd_reset_limit_time 5 the window is 5 * 60 * 1000 = 300000 ms, so a press 2
                // minutes after the last send is refused.
                if (System.
                    currentTimeMillis() - lastSendTime < (int)
                    FirebaseRemoteConfig.getInstance().getLong("pwd_reset_limit_time") * 60 * 1000L) {
                    // The toast text is filled with the same limit in minutes, read again from the
                    // remote config.
                    String message = getString(
                        R.string.send_mail_limit,
                        (int) FirebaseRemoteConfig.getInstance().getLong("pwd_reset_limit_time")
                    );
                    AppUtils.showToastDefault(message, 0, 2);
                    Statistics.sendEventDefault(
                        "calculator_pwd_reset_send_email_limit",
                        null, 2
                    );
                } else {
                    EmailDialog dialog =
                        new EmailDialog(this);
                    // The callback is assigned before show so it is in place by the time the user
                    // can submit.
                    dialog.onSubmit = new TroubleLoggingInEmailCallback(this);
                    dialog.show();
                }
        }

    }

}
