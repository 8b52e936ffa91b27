/*
 * Shows a permission guide as a window anchored to the bottom of the screen. Creation reads the
 * "type" intent extra, wires the close button, fills the tip and app-name text, posts a runnable
 * to the guide layout, and sends one analytics event for the two known types. Destroy clears the
 * hand image's animation, resets the animation fields and drops every pending message on the
 * main-thread handler.
 */
package com.calculator.velrevel.applocker.act;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.analytics.Statistics;
import app.locker.guide.UsageGuideAnimRunnable;
import app.locker.guide.UsageGuideCheckRunnable;
import app.locker.guide.UsageGuideCloseListener;
import app.calculator.velrevel.media.util.MediaUtils;

import com.renrafen.lib.R;
import com.calculator.velrevel.base.BaseActivity;
import com.calculator.velrevel.databinding.ActivityUsageGuideBinding;

import j.n.a.f.b;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

/**
 * @ClassName UsageGuideActivity
 */
public final class UsageGuideActivity extends BaseActivity {

    /**
     * Bound to the main looper; onDestroy removes everything queued on it, so nothing posted here
     * outlives the activity.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public final Runnable animationRunnable = new UsageGuideCheckRunnable(this);

    public String type;

    public int animationOffset;

    public TranslateAnimation handAnimation;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing intent or extra leaves type null, which matches neither branch below, so no
        // event is sent.
        this.type = intent == null ? null : intent.getStringExtra("type");
        Window w = getWindow();
        WindowManager.LayoutParams wlp = w.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = MediaUtils.getScreenWidth();
        w.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT);
        w.setAttributes(wlp);
        // FLAG_NOT_TOUCH_MODAL passes touches outside this window to the windows behind it.
        w.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        ((ActivityUsageGuideBinding) getBinding()).closeButton.setOnClickListener(new UsageGuideCloseListener(this));

        String appName = getResources().getString(R.string.app_name);
        Intrinsics.checkNotNullExpressionValue(appName, "resources.getString(R.string.app_name)");

        // The app name is passed as the format argument of this string resource.
        String string = getResources().getString(2131954169, appName);
        ((ActivityUsageGuideBinding) getBinding()).tipText.setText(string);
        ((ActivityUsageGuideBinding) getBinding()).appNameText.setText(appName);
        ((ActivityUsageGuideBinding) getBinding()).guideLayout.post(new UsageGuideAnimRunnable(this));
        // Type "usage" reports as "usage" and "overly" reports as "top"; any other value sends
        // nothing.
        if (Intrinsics.areEqual(type, "usage")) {
            Statistics.sendEvent("applock_permission_guide",
                b.A0(new Pair<>("type", "usage")));
        } else if (Intrinsics.areEqual(type, "overly")) {
            Statistics.sendEvent("applock_permission_guide",
                b.A0(new Pair<>("type", "top")));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((ImageView)findViewById(com.calculator.velrevel.R.id.ivHand)).clearAnimation();
        handAnimation = null;
        animationOffset = 0;
        // A null token removes every callback and message, not just one runnable.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public ViewBinding inflateBinding() {
        ActivityUsageGuideBinding binding = ActivityUsageGuideBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater)");
        return binding;
    }
}
