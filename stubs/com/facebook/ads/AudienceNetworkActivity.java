// Stand-in for Meta Audience Network's com.facebook.ads.AudienceNetworkActivity (audience-network-sdk is not served
// here): the screen a shown interstitial opens. It shows a plain placeholder with a close button and tells the ad's
// listener when it is displayed and when it is closed.
package com.facebook.ads;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AudienceNetworkActivity extends Activity {
    public static final int CLOSE_ID = 0x0fad0001;
    static final String EXTRA_AD = "placeholder_ad";
    private InterstitialAd ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ad = InterstitialAd.shown(getIntent().getIntExtra(EXTRA_AD, -1));
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.DKGRAY);
        TextView label = new TextView(this);
        label.setText("Ad");
        label.setTextColor(Color.WHITE);
        root.addView(label, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        Button close = new Button(this);
        close.setId(CLOSE_ID);
        close.setText("X");
        close.setOnClickListener(v -> finish());
        root.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        setContentView(root);
        if (ad != null) ad.onDisplayed();
    }

    @Override
    public void finish() {
        super.finish();
        if (ad != null) ad.onDismissed();
        ad = null;
    }

    static Intent intent(android.content.Context context, int adKey) {
        return new Intent(context, AudienceNetworkActivity.class).putExtra(EXTRA_AD, adKey)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
