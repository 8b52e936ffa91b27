/*
 * Hosts the pro screen and, on a fresh start, shows the thank-you fragment when VIP is supported
 * or the purchase fragment otherwise. It logs "pro_first_open" once, using a stored preference
 * flag, and logs "pro_open" on every creation. Each time it resumes, it checks VIP support again
 * and swaps the thank-you fragment back to the purchase screen if support is gone. The navigator
 * methods place fragments into a container taken from the base binding, so fragments can switch
 * screens through this activity.
 */
package com.calculator.velrevel.pro;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import app.analytics.Statistics;
import app.base.preference.BasePreferences;
import app.fragment.FragmentNavigator;
import app.launcher.util.LauncherUtils;

import com.renrafen.velrevel.base.model.compoment.BaseSuperActivity;
import com.renrafen.velrevel.base.model.databinding.ActivityBaseSuperBinding;
import com.calculator.velrevel.base.BaseActivity;
import com.calculator.velrevel.pro.ui.ProBuyFragment;
import com.calculator.velrevel.pro.ui.ProHappyFragment;

public final class ProActivity extends BaseActivity implements FragmentNavigator {

  public static final int defaultFlag = 0;


  @Override
  public void addFragment(@NonNull Fragment fragment) {
  }

  @Override
  public void showFragment(@NonNull Fragment fragment, boolean z) {
    // Casts getBinding() to ActivityBaseSuperBinding, so createBinding must return that type or
    // this cast fails; z is passed through unchanged.
    BaseSuperActivity.addFragmentDefault(this, ((ActivityBaseSuperBinding) getBinding()).b.getId(), fragment, z, null, 0, 24, null);
  }

  @Override
  public void popBackStack() {
    onBackPressed();
  }

  @Override
  public void replaceFragment(@NonNull Fragment fragment, boolean z) {
    BaseSuperActivity.replaceFragmentDefault(this, ((ActivityBaseSuperBinding) getBinding()).b.getId(), fragment, z, null, 0, 24, null);
  }

  @Override
  public void onCreate(@Nullable Bundle bundle) {
    super.onCreate(bundle);
    // A saved state exists only when the activity is being recreated, and the fragment manager
    // then restores the earlier fragment, so adding one here would stack a duplicate.
    if (bundle == null) {
      if(LauncherUtils.isVipSupported()) {
        LauncherUtils.setFragmentHint(this, new ProHappyFragment(), false, 2, null);
      } else {
        LauncherUtils.setFragmentHint(this, new ProBuyFragment(), false, 2, null);
      }
    }

    BasePreferences prefs = ProPurchaseTracker.prefs;
    // The default of true makes a missing key count as a first open, and writing false afterwards
    // keeps the first-open event from repeating.
    boolean isFirst = prefs.getBoolean("is_first_open_pro", true);
    if(isFirst) {
      Statistics.logEventDefault("pro_first_open", null, 2);
      prefs.putBoolean("is_first_open_pro", false);
    }

    // This sits outside the saved-state check, so it is also logged when the activity is
    // recreated.
    Statistics.logEventDefault("pro_open", null, 2);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Only the thank-you fragment is swapped; a purchase fragment already showing is left alone.
    if(!LauncherUtils.isVipSupported()) {
      Fragment fragment = getCurrentFragment();
      if(fragment instanceof ProHappyFragment){
        // No longer pro: go back to the purchase screen.
        replaceFragment(new ProBuyFragment(), false);
      }
    }
  }

  @Override
  public @NonNull ViewBinding createBinding() {
    ActivityBaseSuperBinding inflate = ActivityBaseSuperBinding.inflate(getLayoutInflater());
    return inflate;
  }
}
