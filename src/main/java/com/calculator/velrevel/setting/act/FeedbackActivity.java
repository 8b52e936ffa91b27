/*
 * Shows a feedback form whose submit button is enabled only while the text field holds at least
 * one character. A submit click hands a SendFeedbackEmailJob to be run. The checkbox and radio
 * buttons report their changes to listener objects that receive this activity, which can reach its
 * public fields. onPause, onRestart and onResume share the leftApp, wasBackgrounded and isStarted
 * flags. When the user returns from outside the app after leftApp was set, the activity shows a
 * toast and closes.
 */
package com.calculator.velrevel.setting.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.calculator.velrevel.R;
import com.calculator.velrevel.base.BaseActivity;
import com.calculator.velrevel.databinding.ActivityFeedbackBinding;

import app.device.util.AppUtils;
import app.setting.callback.FeedbackBackListener;
import app.setting.callback.FeedbackNoListener;
import app.setting.callback.FeedbackSwitchListener;
import app.setting.callback.FeedbackYesListener;
import app.setting.callback.SendFeedbackEmailJob;

import j.n.a.f.b;

import kotlin.jvm.internal.Intrinsics;
import o.a.l0;

public final class FeedbackActivity extends BaseActivity {
    public boolean isSubmitting;
    /**
     * Nothing shown here sets this to true except onRestart. It marks that the user left the app
     * and should, on coming back, be met by the toast-and-finish path in onResume.
     */
    public boolean leftApp;
    public boolean isStarted;
    public boolean wasBackgrounded;
    /**
     * Holds the "type" extra, defaulting to 0 when the launcher omitted it.
     */
    public int feedbackType;

    @Nullable
    public String selectedReason = "unchosen";

    @Override
    @NonNull
    public ViewBinding createViewBinding() {
        ActivityFeedbackBinding inflate = ActivityFeedbackBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        return inflate;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the value written by start(), or 0 for intents built elsewhere without it.
        feedbackType = getIntent().getIntExtra("type", 0);
        ((ActivityFeedbackBinding) getBinding()).backBar.setBackgroundColor(ContextCompat.getColor(getContext(), 2131099836));
        ((ActivityFeedbackBinding) getBinding()).backBar.setOnBackClickListener(new FeedbackBackListener(FeedbackActivity.this));
        ((ActivityFeedbackBinding) getBinding()).backBar.setLevelOnePage(false);
        ((ActivityFeedbackBinding) getBinding()).submitButton.setOnClickListener(this);
        ((ActivityFeedbackBinding) getBinding()).submitButton.setEnabled(false);
        ((ActivityFeedbackBinding) getBinding()).submitButton.setTextColor(ContextCompat.getColor(getContext(), 2131100311));

        ((ActivityFeedbackBinding) getBinding()).feedbackEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // A null Editable yields null, which is not equal to TRUE, so null and empty text
                // both take the disabled branch.
                if (Intrinsics.areEqual(s == null ? null : Boolean.valueOf(s.length() > 0), Boolean.TRUE)) {
                    ((ActivityFeedbackBinding) getBinding()).submitButton.setBackground(ContextCompat.getDrawable(getContext(), 2131231963));
                    ((ActivityFeedbackBinding) getBinding()).submitButton.setTextColor(ContextCompat.getColor(getContext(), 2131100305));
                    ((ActivityFeedbackBinding) getBinding()).submitButton.setEnabled(true);
                } else {
                    ((ActivityFeedbackBinding) getBinding()).submitButton.setBackgroundColor(ContextCompat.getColor(getContext(), 2131099717));
                    ((ActivityFeedbackBinding) getBinding()).submitButton.setTextColor(ContextCompat.getColor(getContext(), 2131100311));
                    ((ActivityFeedbackBinding) getBinding()).submitButton.setEnabled(false);
                }
            }
        });
        ((ActivityFeedbackBinding) getBinding()).checkBox.setOnCheckedChangeListener(new FeedbackSwitchListener(FeedbackActivity.this));
        ((ActivityFeedbackBinding) getBinding()).secondRadioButton.setOnCheckedChangeListener(new FeedbackYesListener(FeedbackActivity.this));
        ((ActivityFeedbackBinding) getBinding()).firstRadioButton.setOnCheckedChangeListener(new FeedbackNoListener(FeedbackActivity.this));
    }

    /**
     * Moves a pending leftApp into wasBackgrounded so that it survives until onRestart. isStarted
     * is cleared so that a pause followed only by a resume cannot trigger the finish path.
     */
    @Override
    public void onPause() {
        super.onPause();
        isStarted = false;
        if (leftApp) {
            leftApp = false;
            wasBackgrounded = true;
        }
    }

    /**
     * onRestart runs only after onStop, so leftApp is restored only when the activity was fully
     * hidden and not merely paused.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        isStarted = true;
        if (wasBackgrounded) {
            leftApp = true;
        }
    }

    /**
     * Worked case: leftApp is true, so onPause sets wasBackgrounded. onRestart then sets isStarted
     * and leftApp, and this method shows the toast and calls finish(). After a pause with no stop,
     * isStarted stays false and the method returns early.
     */
    @Override
    public void onResume() {
        super.onResume();
        wasBackgrounded = false;

        Intent intent = getIntent();
        // A missing intent or a missing extra both count as false.
        boolean isFromBackground = intent != null && intent.getBooleanExtra("isFromBackground", false);
        if (isFromBackground || !leftApp || !isStarted) {
            return;
        } else {
            leftApp = false;
        }

        AppUtils.showResToastDefault(2131952513, 0, 2);
        finish();
    }

    @Override
    public void onClick(@NonNull View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Only the submit button is handled; clicks from any other view routed here are ignored.
        if (view.getId() == R.id.submitButton) {
            b.u0(FeedbackActivity.this, l0.c, null, new SendFeedbackEmailJob(FeedbackActivity.this, null), 2, null);
        }
    }

    /**
     * A null context still builds the intent, but nothing is launched.
     */
    public static void start(@Nullable Context activity, int type) {
        Intent intent = new Intent(activity, FeedbackActivity.class);
        intent.putExtra("type", type);
        if (activity != null) {
            activity.startActivity(intent);
        }
    }
}
