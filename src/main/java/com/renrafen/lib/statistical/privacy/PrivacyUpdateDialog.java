/*
 * Shows a modal notice that the terms and the privacy policy have changed, with both titles in the
 * message turned into links. Tapping a link opens a DescDialog for the matching url from
 * PrivacyManager. The continue button stores the shown version as the last agreed one, reports
 * onDismissed(1, 2) to the listener and closes the dialog. Back presses and outside taps are both
 * disabled, so continue is the only way out offered here. show() applies the window layout, sends
 * the ppeula_update_pv event and then calls the listener's onShow.
 */
package com.renrafen.lib.statistical.privacy;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renrafen.lib.statistical.StatisticalLibPreference;
import com.renrafen.lib.statistical.StatisticalManager;
import com.renrafen.lib.statistical.impl.R;

class PrivacyUpdateDialog extends Dialog {
    private final Activity activity;
    private final PrivacyManager.IPrivacyDialogListener mListener;
    /**
     * Version that continue saves as agreed; it may be null, and then nothing is stored.
     */
    private final String showVersion;

    PrivacyUpdateDialog(@NonNull Activity activity, String version, PrivacyManager.IPrivacyDialogListener listener) {
        super(activity, R.style.privacy_dialog_desc_style);
        this.activity = activity;
        this.showVersion = version;
        this.mListener = listener;
        init();
    }

    private DescDialog getDialog(String url) {
        // Returns null instead of building a dialog on an activity that is finishing or destroyed,
        // because a window attached to it could not be shown; the link handlers skip show() on
        // null.
        if (this.activity.isFinishing() || this.activity.isDestroyed()) {
            return null;
        }
        return new DescDialog(this.activity, false, url);
    }

    private SpannableStringBuilder getUpdateMessage() {
        Activity activity = this.activity;
        Resources resources = activity.getResources();
        String TERMS_AND_CONDITIONS = resources.getString(R.string.user_agreement);
        String PRIVACY_POLICY = resources.getString(R.string.privacy_policy);
        // The two titles are inserted into the message template and then found again with indexOf
        // to place the spans. This relies on each title appearing in the formatted text, and the
        // link goes on its first occurrence.
        String message = resources.getString(R.string.agreement_privacy_message, TERMS_AND_CONDITIONS, PRIVACY_POLICY);
        SpannableStringBuilder builder = new SpannableStringBuilder(message);
        int TERMS_AND_CONDITIONS_INDEX = message.indexOf(TERMS_AND_CONDITIONS);
        int PRIVACY_POLICY_INDEX = message.indexOf(PRIVACY_POLICY);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                PrivacyManager manager = PrivacyManager.getInstance();
                DescDialog descDialog = PrivacyUpdateDialog.this.getDialog(manager.getTermsOfUse());
                if (descDialog != null) {
                    descDialog.show();
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Default link styling is applied first, then the colour and underline are
                // overridden.
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#55ab67"));
                ds.setUnderlineText(true);
            }
        }, TERMS_AND_CONDITIONS_INDEX, TERMS_AND_CONDITIONS_INDEX + TERMS_AND_CONDITIONS.length(), 33);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                PrivacyManager manager = PrivacyManager.getInstance();
                DescDialog descDialog = PrivacyUpdateDialog.this.getDialog(manager.getPrivacyUrl());
                if (descDialog != null) {
                    descDialog.show();
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#55ab67"));
                ds.setUnderlineText(true);
            }
        }, PRIVACY_POLICY_INDEX, PRIVACY_POLICY_INDEX + PRIVACY_POLICY.length(), 33);
        return builder;
    }

    private void init() {
        setCanceledOnTouchOutside(false);
        // With both flags off, back presses and outside taps leave the dialog open.
        setCancelable(false);
        setContentView(R.layout._layout_privacy_update);
        findViewById(R.id.continue_button).setOnClickListener(v -> {
            String version = this.showVersion;
            if (version != null) {
                StatisticalLibPreference.setLastPrivacyAgreeVersion(this.activity, version);
            }
            PrivacyManager.IPrivacyDialogListener listener = this.mListener;
            if (listener != null) {
                // The listener is notified before dismiss(), even when no version was saved.
                listener.onDismissed(1, 2);
            }
            dismiss();
        });
        TextView text = (TextView) findViewById(R.id.message_tv);
        // LinkMovementMethod is needed for the ClickableSpan onClick calls to fire, and a
        // highlight colour of 0 keeps the tapped text from being shaded.
        text.setMovementMethod(LinkMovementMethod.getInstance());
        text.setHighlightColor(0);
        text.setText(getUpdateMessage());
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // 16dp horizontal padding around the dialog
        int dp_16 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f, this.activity.getResources().getDisplayMetrics());
        window.getDecorView().setPadding(dp_16, 0, dp_16, 0);
        // The event and onShow run only once the dialog is shown and has a window; with a null
        // window, show() returns before either.
        StatisticalManager.getInstance().sendAllEvent(this.activity, "ppeula_update_pv");
        PrivacyManager.IPrivacyDialogListener listener = this.mListener;
        if (listener != null) {
            listener.onShow();
        }
    }
}
