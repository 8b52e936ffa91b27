package com.renrafen.lib.statistical.privacy;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrafen.lib.statistical.impl.R;

/**
 * Asks for consent to data collection: the app's icon and name, links to the policy and terms, and
 * agree / refuse buttons that record the choice in PrivacyManager before the dialog closes.
 */
class PrivacyDialog extends Dialog {

    PrivacyDialog(Activity activity, int iconRes, int nameRes, PrivacyStyleController controller) {
        super(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        if (iconRes != 0) {
            ImageView icon = new ImageView(activity);
            icon.setImageResource(iconRes);
            content.addView(icon);
        }
        if (nameRes != 0) {
            TextView name = new TextView(activity);
            name.setText(nameRes);
            content.addView(name);
        }
        content.addView(link(activity, R.string.privacy_policy, true));
        content.addView(link(activity, R.string.user_agreement, false));
        content.addView(choice(activity, android.R.string.ok, true));
        content.addView(choice(activity, android.R.string.cancel, false));
        setContentView(content);
        if (controller != null) {
            controller.onStyle(this, content);
        }
    }

    private TextView link(Activity activity, int text, boolean privacy) {
        TextView link = new TextView(activity);
        link.setText(text);
        link.setOnClickListener(v -> {
            PrivacyManager manager = PrivacyManager.getInstance();
            new DescDialog(activity, privacy, privacy ? manager.getPrivacyUrl() : manager.getTermsOfUse()).show();
        });
        return link;
    }

    private Button choice(Activity activity, int text, boolean agree) {
        Button button = new Button(activity);
        button.setText(text);
        button.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        button.setOnClickListener(v -> {
            if (agree) {
                PrivacyManager.getInstance().setUserAgreeAuthorizeDataCollection(activity, true);
            } else {
                PrivacyManager.getInstance().setUserRefusedAuthorizeDataCollection(activity, true);
            }
            dismiss();
        });
        return button;
    }
}
