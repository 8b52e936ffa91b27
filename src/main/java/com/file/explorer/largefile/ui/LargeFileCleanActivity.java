/*
 * Hosts the large-file cleaning flow in a single container. onCreate builds the toolbar, shows a
 * LargeFileScanFragment and starts loading an ad unit. Later screens are swapped in through the
 * FragmentNavigator methods, tagged by class name. The AdControls methods wrap one
 * InterstitialAdManager, and show() hands control to the scan result fragment when it is on top.
 * Launcher2 opens the activity from another context.
 */
package com.file.explorer.largefile.ui;

import galbetor.AdControls;
import galbetor.FragmentNavigator;
import galbetor.IdRegistry;
import galbetor.AdUnitLoader;
import galbetor.InterstitialAdManager;
import kotlin.jvm.internal.Intrinsics;
import galbetor.PrefsStore;
import galbetor.ReservedSlot80;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.renrafen.velrevel.base.model.compoment.BaseSuperActivity;
import com.file.explorer.clean.R;
import com.file.explorer.clean.databinding.ActivityBaseWithToolbarBinding;
import com.safedk.android.utils.Logger;

public final class LargeFileCleanActivity extends BaseSuperActivity<ActivityBaseWithToolbarBinding> implements AdControls, FragmentNavigator {
    /**
     * Created in onCreate. loadAd and isReady null-check it, so calls that arrive earlier do
     * nothing or report false.
     */
    private InterstitialAdManager adController;
    public static final Launcher2 launcher = new Launcher2(null);

    public static final class Launcher2 {
        private Launcher2() {
        }

        public Launcher2(ReservedSlot80 constructorMarker) {
            this();
        }

        /**
         * Builds an explicit Intent for this activity from the caller's context and starts it
         * through the helper below.
         */
        public final void start(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, new Intent(context, LargeFileCleanActivity.class));
        }

        /**
         * Logs the call, then starts the activity. A null intent is dropped instead of being
         * passed on.
         */
        public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
            if (intent == null) {
                return;
            }
            context.startActivity(intent);
        }
    }

    @Override
    protected ActivityBaseWithToolbarBinding createBinding() {
        ActivityBaseWithToolbarBinding inflate = ActivityBaseWithToolbarBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        return inflate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called with this activity before the toolbar and the first fragment are set up.
        PrefsStore.getPrefs(this);
        this.adController = new InterstitialAdManager();
        setupToolbar();
        // The scan fragment is the first screen. Later steps replace it or add on top of it
        // through openFragment and addFragment. A recreated activity gets its fragments back.
        if (savedInstanceState == null) {
            FragmentNavigator.DefaultImpls.showFragment$default(this, new LargeFileScanFragment(), false, 2, null);
        }
        AdUnitLoader.Companion.load(this, IdRegistry.instance.getCleanId());
    }

    private final void setupToolbar() {
        Toolbar toolbar = ((ActivityBaseWithToolbarBinding) getBinding()).toolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "binding.toolbar");
        toolbar.setTitle(R.string.large_file_cleaner);
        setSupportActionBar(toolbar);
        ActionBar it = getSupportActionBar();
        if (it != null) {
            it.setDisplayHomeAsUpEnabled(true);
            it.setDisplayShowHomeEnabled(false);
        }
        // SRC_ATOP keeps the arrow's shape and paints it black. If the drawable is missing, the
        // navigation icon is set to null.
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_material);
        if (drawable != null) {
            drawable.setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
        }
        toolbar.setNavigationIcon(drawable);
        toolbar.setTitleTextColor(getResources().getColor(R.color.color_333333));
    }

    @Override
    public boolean shouldSkipLock() {
        return true;
    }

    /**
     * ORs a flag into the decor view's current flags instead of replacing them, so flags set
     * elsewhere survive. This runs only on API 23 and above.
     */
    @Override
    public void onViewCreated() {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= 23) {
            window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() | 8192);
        }
        window.setStatusBarColor(getResources().getColor(R.color.white));
    }

    @Override
    public void loadAd() {
        InterstitialAdManager interstitialAdManager = this.adController;
        if (interstitialAdManager != null) {
            interstitialAdManager.loadAd(this);
        }
    }

    /**
     * Returns whatever showAd returns, so asking for readiness also calls showAd. Returns false
     * while adController is null.
     */
    @Override
    public boolean isReady() {
        InterstitialAdManager interstitialAdManager = this.adController;
        return interstitialAdManager != null ? interstitialAdManager.showAd(this) : false;
    }

    /**
     * Does nothing unless the top fragment is a LargeFileScanResultFragment, which then moves on
     * to its clean screen.
     */
    @Override
    public void show() {
        Fragment topBaseFragment = getTopBaseFragment();
        if (topBaseFragment instanceof LargeFileScanResultFragment) {
            ((LargeFileScanResultFragment) topBaseFragment).navigateToCleanFragment();
        }
    }

    @Override
    public void navigateBack() {
        onBackPressed();
    }

    /**
     * Adds on top of the current fragment, using the container id and the class name as tag.
     * hidePreFragment is not forwarded; false is passed.
     */
    @Override
    public void addFragment(Fragment fragment, boolean hidePreFragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        int resourceId = ((ActivityBaseWithToolbarBinding) getBinding()).container.getId();
        String name = fragment.getClass().getName();
        Intrinsics.checkNotNullExpressionValue(name, "fragment.javaClass.name");
        addFragment(resourceId, fragment, false, name, 0);
    }

    @Override
    public void removeFragment(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        removeFragment(fragment, 0);
    }

    /**
     * Uses the same container and tag as addFragment but replaces the current fragment.
     * hidePreFragment is again not forwarded.
     */
    @Override
    public void openFragment(Fragment fragment, boolean hidePreFragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        int resourceId = ((ActivityBaseWithToolbarBinding) getBinding()).container.getId();
        String name = fragment.getClass().getName();
        Intrinsics.checkNotNullExpressionValue(name, "fragment.javaClass.name");
        replaceFragment(resourceId, fragment, false, name, 0);
    }

    /**
     * Follows the same OR pattern as onViewCreated with another flag, on API 26 and above.
     */
    @Override
    public void initData() {
        View decorView = getWindow().getDecorView();
        Intrinsics.checkNotNullExpressionValue(decorView, "window.decorView");
        if (Build.VERSION.SDK_INT >= 26) {
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 16);
        }
    }

    /**
     * The toolbar up arrow acts as back and always reports the event handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        super.onBackPressed();
        return true;
    }
}
