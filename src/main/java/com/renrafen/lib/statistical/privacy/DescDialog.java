package com.renrafen.lib.statistical.privacy;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.renrafen.lib.statistical.impl.R;

/**
 * Shows the privacy policy or the terms of use (the document at their url) with a button to close.
 */
class DescDialog extends Dialog {

    DescDialog(Activity activity, boolean isPrivacy, String url) {
        super(activity);
        setTitle(isPrivacy ? R.string.privacy_policy : R.string.user_agreement);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        if (!TextUtils.isEmpty(url)) {
            WebView web = new WebView(activity);
            web.loadUrl(url);
            content.addView(web, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }
        Button close = new Button(activity);
        close.setText(android.R.string.ok);
        close.setOnClickListener(v -> dismiss());
        content.addView(close, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(content);
    }
}
