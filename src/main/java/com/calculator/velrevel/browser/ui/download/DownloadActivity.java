/*
 * Hosts the download manager screen. A caller builds the launch intent with Companion.newIntent,
 * and onCreate reads the same two extras back and passes them to a new DownloadMgrFragment as
 * arguments. The activity is also the FragmentNavigator for its fragments: it forwards add, show
 * and replace requests to the base activity helpers, and shown or replaced fragments go into
 * activity_container_fv. The is_from_app flag is kept in isFromApp, which later gates
 * isDownloadEnabled.
 */
package com.calculator.velrevel.browser.ui.download;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.renrafen.velrevel.base.model.compoment.BaseSuperActivity;
import com.calculator.velrevel.R;
import com.calculator.velrevel.base.BaseInnerAppActivity;
import com.calculator.velrevel.databinding.ActivityDownloadBinding;

import app.ad2.AdConfigManager;
import app.fragment.FragmentNavigator;
import app.launcher.util.LauncherUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Hosts the download list page (DownloadMgrFragment).
 */
public final class DownloadActivity extends BaseInnerAppActivity implements FragmentNavigator {

    public static final Companion Companion = new Companion(null);
    /**
     * Set only from the is_from_app extra in onCreate, and false when that extra is absent.
     */
    public boolean isFromApp;

    @Override
    public boolean isDownloadEnabled() {
        // True only when the ad configuration allows downloads and the screen was opened with
        // is_from_app set.
        return AdConfigManager.innerAppAdList.getDownloads() && isFromApp;
    }

    @Override
    public void addFragment(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        BaseSuperActivity.openFragment$default(DownloadActivity.this, fragment, 0, 2, null);
    }

    @Override
    public void showFragment(Fragment fragment, boolean addToBackStack) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // Shown fragments go into activity_container_fv, and addToBackStack is passed through
        // unchanged.
        BaseSuperActivity.attachFragment$default(DownloadActivity.this, R.id.activity_container_fv, fragment, addToBackStack, null, 0, 24, null);
    }

    @Override
    public int getAdType() {
        return 2131952348;
    }

    @Override
    public void popBackStack() {
        // Popping is handed to onBackPressed, so any back handling the activity has applies here
        // too.
        onBackPressed();
    }

    @Override
    public void replaceFragment(Fragment fragment, boolean addToBackStack) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        BaseSuperActivity.swapFragment$default(DownloadActivity.this, R.id.activity_container_fv, fragment, addToBackStack, null, 0, 24, null);
    }

    @Override
    public int getRetryCount() {
        return 2131755131;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both extras are read before super.onCreate, so isFromApp already holds its value for
        // anything the base setup asks of this activity.
        this.isFromApp = getIntent().getBooleanExtra("is_from_app", false);
        String stringExtra = getIntent().getStringExtra("from");
        // A missing from extra becomes an empty string, so the fragment always gets a non-null
        // value.
        if (stringExtra == null) {
            stringExtra = "";
        }

        super.onCreate(savedInstanceState);

        Fragment fragment = new DownloadMgrFragment();
        Bundle arguments = new Bundle();
        // The fragment receives the from-app flag under the key level_one_page, not is_from_app.
        arguments.putBoolean("level_one_page", this.isFromApp);
        arguments.putString("from", stringExtra);
        fragment.setArguments(arguments);
        LauncherUtils.setFragmentHint$default(this, fragment, false, 2, null);
    }

    @Override
    public void removeFragment(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
    }

    @Override
    public ViewBinding createBinding() {
        ActivityDownloadBinding inflate = ActivityDownloadBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        return inflate;
    }

    @Override
    public void setStatusBarColor2() {
        LauncherUtils.setStatusBarColor3(this, 2131099836);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {

        }

        /**
         * Builds the intent that onCreate reads: z becomes is_from_app and str becomes from.
         * Neither context nor str may be null.
         */
        public final Intent newIntent(Context context, boolean z, String str) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(str, "from");
            Intent intent = new Intent(context, DownloadActivity.class);
            intent.putExtra("is_from_app", z);
            intent.putExtra("from", str);
            return intent;
        }
    }
}
