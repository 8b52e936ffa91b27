/*
 * Shows four tappable email-suffix labels that all share one click listener. A tap reads the
 * tapped label's text, records a "mailbox_suffix_click" event whose "to" value is the part between
 * "@" and the first dot, and then passes the full text to the registered callback. Views and
 * listeners are wired in the constructor. Nothing is tracked or forwarded until setCallback
 * supplies a non-null callback.
 */
package com.calculator.velrevel.browser.ui.home;

import galbetor.EmailSuffixCallback;
import galbetor.EventTracker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calculator.velrevel.R;

import java.util.HashMap;

public class AssistEmailInputBar extends FrameLayout {

    private TextView suffixView1, suffixView2, suffixView3, suffixView4;
    private EmailSuffixCallback callback;

    public AssistEmailInputBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Inflates the layout into this FrameLayout itself, so the findViewById lookups only work
     * after that call. The listener set on each label is already non-null here, because field
     * initializers run before the constructor body calls this method.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_assist_mail, this);
        suffixView1 = findViewById(R.id.tv_mail_suffix1);
        suffixView1.setOnClickListener(suffixClickListener);
        suffixView3 = findViewById(R.id.tv_mail_suffix3);
        suffixView3.setOnClickListener(suffixClickListener);
        suffixView2 = findViewById(R.id.tv_mail_suffix2);
        suffixView2.setOnClickListener(suffixClickListener);
        suffixView4 = findViewById(R.id.tv_mail_suffix4);
        suffixView4.setOnClickListener(suffixClickListener);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }

    OnClickListener suffixClickListener = new OnClickListener() {
        @SuppressLint("NonConstantResourceId")
        @Override
        public void onClick(View view) {
            // Stays empty if the id matches none of the four cases, and extractDomainName then
            // yields an empty string.
            String suffix = "";
            HashMap<String, String> map = new HashMap<>();
            switch (view.getId()) {
                case R.id.tv_mail_suffix1:
                    suffix = suffixView1.getText().toString();
                    break;
                case R.id.tv_mail_suffix2:
                    suffix = suffixView2.getText().toString();
                    break;
                case R.id.tv_mail_suffix3:
                    suffix = suffixView3.getText().toString();
                    break;
                case R.id.tv_mail_suffix4:
                    suffix = suffixView4.getText().toString();
                    break;
            }
            // Both the tracking event and the callback are skipped while no callback is set.
            if (callback != null) {
                map.put("to", extractDomainName(suffix));
                EventTracker.trackEvent("mailbox_suffix_click", map);
                callback.onSuffixClick(suffix);
            }
        }
    };


    public static String extractDomainName(String url) {
        // Split the address using "@" as a delimiter
        String[] emailParts = url.split("@");

        if (emailParts.length == 2) {
            // The second part of the split result is the domain
            String domain = emailParts[1];

            // Split the domain using "." as a delimiter
            String[] domainParts = domain.split("\\.");

            // A domain made only of dots, as in "a@..", splits to an empty array because trailing
            // empty strings are dropped, so that case falls through to "".
            if (domainParts.length > 0) {
                // The first part of the split result is the domain name
                return domainParts[0];
            }
        }
        return "";
    }


    public void setCallback(EmailSuffixCallback callback) {
        this.callback = callback;
    }
}
