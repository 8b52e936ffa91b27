/*
 * Hosts the cleaning flow in one container view. On a fresh start it adds the splash fragment and
 * shows an interstitial ad, and screens are then switched through the FragmentNavigator methods,
 * which add fragments to that container or replace what it holds. It also records analytics for
 * each open, the first open and launches from a notification, and lays content out edge to edge
 * with light system bars.
 */
package com.file.explorer.clean.ui;

import galbetor.FragmentNavigator;
import galbetor.StatusBarPaddingHelper;
import galbetor.AppIdStore;
import galbetor.InterstitialAdActivity;
import galbetor.FeaturePrefs;
import galbetor.CleanAnalytics;
import galbetor.EdgeToEdgeHelper;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.core.view.WindowCompat;
import androidx.fragment.app.Fragment;

import com.renrafen.velrevel.base.model.databinding.ActivityBaseSuperBinding;
import com.file.explorer.CleanBaseActivity;

public class CleanGodActivity extends CleanBaseActivity<ActivityBaseSuperBinding>
    implements FragmentNavigator {

  public boolean fromNotification = false;

  /**
   * Saved state takes priority over the intent, so a recreated activity reads the flag from the
   * bundle; a missing key or a missing intent leaves it false.
   */
  private void handleLaunchIntent(Bundle savedInstanceState) {
    if (savedInstanceState != null) {
      fromNotification = savedInstanceState.getBoolean("from_notification", false);
    } else {
      Intent intent = getIntent();
      if (intent != null) {
        fromNotification = intent.getBooleanExtra("from_notification", false);
      }
    }

    if (fromNotification) {
      CleanAnalytics.trackNotificationClick();
    }
  }


  @Override
  public void hide2(Fragment fm) {
    this.hideFragment(fm);
  }

  @Override
  public void add2(Fragment fm, boolean b) {
    this.addFragment(binding.container.getId(), fm, b, fm.getClass().getName(), 0);
  }

  @Override
  public void clearBackStack() {
    onBackPressed();
  }

  /**
   * The b argument is not passed on; false is always given to replaceFragment.
   */
  @Override
  public void replace(Fragment fm, boolean b) {
    this.replaceFragment(binding.container.getId(), fm, false, fm.getClass().getName(), 0);
  }


  @Override
  protected StatusBarPaddingHelper getStatusBarHelper() {
    StatusBarPaddingHelper statusBarHelper = super.getStatusBarHelper();
    // Disables the helper's status-bar padding, while onCreate applies insets to the container
    // through EdgeToEdgeHelper.
    statusBarHelper.setEnabled(false);
    return statusBarHelper;
  }

  @Override
  protected ActivityBaseSuperBinding createBinding() {
    return ActivityBaseSuperBinding.inflate(getLayoutInflater());
  }

  public void showSplashFragment() {
    CleanSplashFragment fragment = new CleanSplashFragment();
    add2(fragment, false);
  }


  @Override
  public void onReady() {
    View decorView = getWindow().getDecorView();
    // The light navigation bar flag is only available from API 26, so older devices keep their
    // default bar.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
          | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
    }
  }

  public boolean isEdgeToEdge() {
    return true;
  }

  @Override
  public void onViewReady() {
    View decorView = getWindow().getDecorView();
    decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    handleLaunchIntent(savedInstanceState);
    FeaturePrefs.init(this);
    // Defaults to true when the preference has never been written and is then saved as false, so
    // trackFirstOpen runs only until that value is stored.
    boolean firstOpen = (Boolean) FeaturePrefs.get("is_first_clean", Boolean.TRUE);
    if (firstOpen) {
      CleanAnalytics.trackFirstOpen();
      FeaturePrefs.put("is_first_clean", Boolean.FALSE);
    }
    CleanAnalytics.trackCleanOpen();



    // Only a fresh start adds the splash and shows the ad; after recreation the fragment manager
    // restores the existing fragments, and adding again would stack a second splash.
    if (savedInstanceState == null) {
      showSplashFragment();
      InterstitialAdActivity.Companion.show(this, AppIdStore.INSTANCE.getCleanId());
    }
    if (getWindow() != null) {
      WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
    }
    EdgeToEdgeHelper.applyInsets(binding.container);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The toolbar's home button acts as a back press.
    if (android.R.id.home == item.getItemId()) {
      super.onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
