/*
 * An activity that shows one of three survey fragments, chosen by a string extra that
 * Companion.start puts on the launch intent. onCreate wires the title bar's back button to
 * onBackPressed. It then routes "lucky", "game" or "more" to the matching fragment and falls back
 * to the game survey for a missing or unrecognised value. The FragmentNavigator methods delegate
 * to BaseSuperActivity helpers, and goBack shares the same onBackPressed path as the title bar.
 * Launching goes through startActivitySafely, which logs the call before starting the activity.
 */
package com.calculator.velrevel.calculator.dialog.lab;

import kotlin.jvm.internal.DefaultConstructorMarker;
import galbetor.FragmentNavigator;
import galbetor.NullChecks;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.renrafen.velrevel.base.model.compoment.BackPressDispatcherFragment;
import com.renrafen.velrevel.base.model.compoment.BaseSuperActivity;
import com.calculator.velrevel.base.BaseActivity;
import com.calculator.velrevel.databinding.ActivityLabSurveryBinding;
import com.safedk.android.utils.Logger;

/**
 * Hosts a single survey fragment chosen by the "com.calculator.velrevel.page" extra. Replace and add
 * both target the same container.
 */
public final class VelreVelLabSurveyActivity extends BaseActivity<ActivityLabSurveryBinding> implements FragmentNavigator {
    public static final Companion Companion = new Companion(null);

    /**
     * The title bar's back click delegates here, so it behaves exactly like goBack and a system
     * back press.
     */
    private static final void onBackClick(VelreVelLabSurveyActivity velreVelLabSurveyActivity, View view) {
        NullChecks.checkNotNullParameter(velreVelLabSurveyActivity, "this$0");
        velreVelLabSurveyActivity.onBackPressed();
    }

    @Override
    protected ActivityLabSurveryBinding inflateBinding() {
        ActivityLabSurveryBinding inflate = ActivityLabSurveryBinding.inflate(LayoutInflater.from(this));
        NullChecks.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(this))");
        return inflate;
    }

    @Override
    public void goBack() {
        onBackPressed();
    }

    @Override
    public void replaceFragment(Fragment fragment, boolean z) {
        NullChecks.checkNotNullParameter(fragment, "fragment");
        BaseSuperActivity.replaceFragmentWithDefaults(this, 2131428314, fragment, z, null, 0, 24, null);
    }

    @Override
    public void removeFragment(Fragment fragment) {
        NullChecks.checkNotNullParameter(fragment, "fragment");
        BaseSuperActivity.removeFragmentWithDefaults(this, fragment, 0, 2, null);
    }

    @Override
    public void addFragment(Fragment fragment, boolean z) {
        NullChecks.checkNotNullParameter(fragment, "fragment");
        BaseSuperActivity.addFragmentWithDefaults(this, 2131428314, fragment, z, null, 0, 24, null);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        BackPressDispatcherFragment velreVelLabGameSurveyFragment;
        super.onCreate(bundle);
        // Without an intent there is no page extra to read, so the activity closes immediately and
        // skips all setup.
        if (getIntent() == null) {
            finish();
            return;
        }
        VelreVelLabSurveyActivity activity = this;
        getBinding().titleBar.setOnBackClickListener(view -> onBackClick(activity, view));
        String stringExtra = getIntent().getStringExtra("com.calculator.velrevel.page");
        if (stringExtra != null) {
            // The switch tests hashCode first and then confirms with equals. A different string
            // with a colliding hash therefore breaks out of the switch and reaches the default
            // below instead of a wrong fragment.
            switch (stringExtra.hashCode()) {
                case 103324392:
                    if (stringExtra.equals("lucky")) {
                        velreVelLabGameSurveyFragment = new VelreVelLabLuckySurveyFragment();
                        // Each matching branch returns, so the fallback below never shows a second
                        // fragment.
                        FragmentNavigator.DefaultImpls.showFragment(this, velreVelLabGameSurveyFragment, false, 2, null);
                        return;
                    }
                    break;
                case 3165170:
                    if (stringExtra.equals("game")) {
                        velreVelLabGameSurveyFragment = new VelreVelLabGameSurveyFragment();
                        FragmentNavigator.DefaultImpls.showFragment(this, velreVelLabGameSurveyFragment, false, 2, null);
                        return;
                    }
                    break;
                case 3357525:
                    if (stringExtra.equals("more")) {
                        velreVelLabGameSurveyFragment = new VelreVelLabMoreSurveyFragment();
                        FragmentNavigator.DefaultImpls.showFragment(this, velreVelLabGameSurveyFragment, false, 2, null);
                        return;
                    }
                    break;
            }
        }
        // This runs for a null extra, an unrecognised page such as "quiz", or a hash collision,
        // and shows the game survey.
        velreVelLabGameSurveyFragment = new VelreVelLabGameSurveyFragment();
        FragmentNavigator.DefaultImpls.showFragment(this, velreVelLabGameSurveyFragment, false, 2, null);
    }

    public static final class Companion {

        private Companion() {
        }

        public final void start(Context context, String str) {
            NullChecks.checkNotNullParameter(context, "context");
            // page must be non-null, but any value is accepted; an unknown one still opens the
            // activity, which then falls back to the game survey.
            NullChecks.checkNotNullParameter(str, "page");
            Intent intent = new Intent(context, VelreVelLabSurveyActivity.class);
            intent.putExtra("com.calculator.velrevel.page", str);
            startActivitySafely(context, intent);
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public static void startActivitySafely(Context context, Intent intent) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
            // The log line is written even when the intent is null; only the start call is
            // skipped.
            if (intent == null) {
                return;
            }
            context.startActivity(intent);
        }
    }
}
