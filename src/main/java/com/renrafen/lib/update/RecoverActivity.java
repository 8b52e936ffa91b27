package com.renrafen.lib.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrafen.lib.update.message.RecoverMessage;

/**
 * Guides the user to the package the app moved to: the recover offer's text and a button that
 * opens it in the store (or its download url).
 */
public class RecoverActivity extends Activity {
    private static final String EXTRA_DESKTOP = "from_desktop";

    /** Opens the guide over {@code activity} (spelling kept: callers use this name). */
    public static void luanchActivity(Activity activity) {
        activity.startActivity(new Intent(activity, RecoverActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUpdateRecoverManager manager = AppUpdateRecoverManager.getInstance();
        RecoverMessage message = manager == null ? null : manager.getRecoverMessage(this);
        if (message == null || !message.hadRecover(this)) {
            finish();
            return;
        }
        boolean desktop = getIntent().getBooleanExtra(EXTRA_DESKTOP, false);
        if (getIntent().getBooleanExtra("from_notification", false)) {
            manager.onRecoverNotificationClick(message);
        }
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(message.getTitle());
        content.addView(title);
        TextView info = new TextView(this);
        info.setText(message.getInfo());
        content.addView(info);
        Button action = new Button(this);
        action.setText(TextUtils.isEmpty(message.getActionText()) ? getString(android.R.string.ok) : message.getActionText());
        action.setOnClickListener(v -> {
            manager.onRecoverGuideClick(message, desktop);
            String url = UpdateUtils.hasGooglePlay(this) && !TextUtils.isEmpty(message.getGpUrl())
                    ? message.getGpUrl() : message.getDownloadUrl();
            if (!TextUtils.isEmpty(url)) {
                try {
                    startActivity(UpdateUtils.hasGooglePlay(this) && url.equals(message.getGpUrl())
                            ? UpdateUtils.getActionIntent(this, url, "app_recover")
                            : new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            finish();
        });
        content.addView(action);
        setContentView(content);
        manager.onRecoverGuideShow(message, desktop);
    }
}
