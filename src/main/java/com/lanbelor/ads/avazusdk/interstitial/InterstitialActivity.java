/*
 * Shows a loaded interstitial full-screen. start packs the ad data and a broadcast identifier into
 * an Intent, and onCreate reads them back, binds the views and calls updateContent, which picks
 * the picture or text fragment and the matching button style. Every show, click and close is
 * reported through a local broadcast that carries the identifier, so the owning InterstitialAd's
 * receiver can ignore events meant for other instances. The close event is sent from the finish
 * override, so ending the activity through finish, from the close button or elsewhere, reports it.
 */
package com.lanbelor.ads.avazusdk.interstitial;

import galbetor.AdClickHandler;
import galbetor.AdRenderer;
import galbetor.DimensionSpec;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RestrictTo;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.safedk.android.utils.Logger;
import com.calculator.velrevel.R;
import com.lanbelor.ads.avazusdk.data.SimpleAdData;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class InterstitialActivity extends AppCompatActivity implements View.OnClickListener {

    private FrameLayout rootLayout;
    private ImageView backgroundImage;
    private ImageView closeButton;
    private TextView actionButton;
    /**
     * Read from the launching Intent in onCreate; updateContent and onClick dereference it, so
     * both rely on onCreate having run first.
     */
    private SimpleAdData adData;
    /**
     * Echoed back in every broadcast; InterstitialAd's receiver compares it with its own
     * identifier and drops any event that does not match.
     */
    private String broadcastIdentifier;

    /**
     * Sends a broadcast to all listeners for this interstitial.
     */
    private void sendInterstitialBroadcast(final String action) {
        Intent intent = new Intent(action);
        // Without this extra the receiver's isOwnBroadcast returns false and the event is silently
        // ignored.
        intent.putExtra(InterstitialAd.BROADCAST_IDENTIFIER_KEY, broadcastIdentifier);
        // A local broadcast is delivered only within this app's process, to receivers registered
        // with LocalBroadcastManager.
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    /**
     * Chooses the look by hasPic. With a picture, the button is blue with white text and the
     * background shows the large picture, or the small one with its size cleared when the large
     * URL is empty. Without a picture, the button is white with black text on a solid background
     * colour, and the text fragment is used.
     */
    private void updateContent() {
        actionButton.setText(adData.getActionText());
        Fragment fragment;
        if (adData.hasPic()) {
            actionButton.setBackgroundResource(R.drawable.bg_btn_blue_selector);
            actionButton.setTextColor(ContextCompat.getColor(this, R.color.white));
            String picUrl = adData.getAdLargePic();
            if (TextUtils.isEmpty(picUrl)) {
                DimensionSpec dimensionSpec = new DimensionSpec().clearSize();
                AdRenderer.INSTANCE.show(InterstitialActivity.this, backgroundImage, adData.getAdSmallPic(), dimensionSpec);
            } else {
                DimensionSpec dimensionSpec = new DimensionSpec();
                // The suffix check is case-insensitive because the URL is lowercased first, so
                // both "a.gif" and "A.GIF" get a border.
                if (picUrl.toLowerCase().endsWith(".gif")) {
                    dimensionSpec.withBorder();
                }
                AdRenderer.INSTANCE.show(InterstitialActivity.this, backgroundImage, picUrl, dimensionSpec);
            }
            fragment = InterstitialPicFragment.newInstance(adData);
        } else {
            actionButton.setBackgroundResource(R.drawable.bg_btn_white_selector);
            actionButton.setTextColor(ContextCompat.getColor(this, R.color.black));
            backgroundImage.setBackgroundColor(0xFF252C2E);
            fragment = InterstitialTextFragment.newInstance(adData);
        }
        // replace rather than add, so a second call from onNewIntent swaps the fragment in
        // containerView instead of stacking another on top of it.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.containerView, fragment)
                .commit();
    }

    /*
     * When using broadcasts, it's possible for an ad to receive events that were intended
     * for other ads. We wrap the broadcast ID in the event to ensure that an ad only responds
     * to its own events.
     */
    public static void start(final Context context, SimpleAdData simpleAdData, String broadcastIdentifier) {
        Intent intent = new Intent(context, InterstitialActivity.class);
        // A context that is not an Activity has no task to launch into, and the platform requires
        // FLAG_ACTIVITY_NEW_TASK in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // These keys must match the ones read in onCreate.
        intent.putExtra("KEY_DATA", simpleAdData);
        intent.putExtra("KEY_BROADCAST_IDENTIFIER", broadcastIdentifier);
        startActivityLogged(context, intent);
    }

    /**
     * Logs the call and starts the activity; a null intent is ignored.
     */
    public static void startActivityLogged(Context context, Intent intent) {
        // The log line is written before the null check, so it appears even when the intent is
        // null and nothing is started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        // The close broadcast makes InterstitialAd unregister its receiver, move from state 3 back
        // to 0 and call onAdClose.
        super.finish();
        sendInterstitialBroadcast(InterstitialAd.ACTION_INTERSTITIAL_CLOSE);
    }

    @Override
    public void onClick(View v) {
        // The close button only ends the activity; the close event itself is sent from finish.
        if (v.getId() == R.id.closeView) {
            finish();
            return;
        }
        // A tap on the background or the action button opens the click URL and reports a click,
        // and the activity stays open.
        if (v.getId() == R.id.rootView || v.getId() == R.id.actionView) {
            AdClickHandler.create(InterstitialActivity.this).click(adData.getClickUrl());
            sendInterstitialBroadcast(InterstitialAd.ACTION_INTERSTITIAL_CLICK);
            return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interstitial);

        // These keys match the extras written by start.
        adData = getIntent().getParcelableExtra("KEY_DATA");
        broadcastIdentifier = getIntent().getStringExtra("KEY_BROADCAST_IDENTIFIER");
        rootLayout = findViewById(R.id.rootView);
        backgroundImage = findViewById(R.id.bgView);
        closeButton = findViewById(R.id.closeView);
        actionButton = findViewById(R.id.actionView);

        // Because the root is clickable, any tap that no child consumes counts as an ad click.
        rootLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        closeButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Dims the button to 0.3 alpha while it is pressed and restores full opacity on
                // ACTION_UP. Returning false leaves the event unconsumed, so the click listener
                // still fires.
                closeButton.setAlpha(event.getAction() == MotionEvent.ACTION_UP? 1f : 0.3f);
                return false;
            }
        });

        // This must run after the views are bound above, because updateContent writes to
        // actionButton and backgroundImage.
        updateContent();

        // Send off broadcast indicating the interstitial has been shown.
        sendInterstitialBroadcast(InterstitialAd.ACTION_INTERSTITIAL_SHOW);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-renders from the adData field that was read in onCreate.
        updateContent();
    }
}
