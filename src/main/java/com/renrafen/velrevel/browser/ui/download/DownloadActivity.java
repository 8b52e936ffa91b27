/*
 * A screen that hosts the download manager fragment and exposes fragment navigation to it through
 * the BrowserListener interface. onCreate clears the need-lock flag and shows a
 * DownloadMgrFragment built with false. The two base-class hooks paint the status and navigation
 * bars white and, on API levels that support it, switch their icons to the dark variant. Most
 * page-state queries fall back to the interface's default implementations, while goBack maps to
 * the normal back press. Fragment add and replace calls are routed to the base class's helpers,
 * with replacements targeting the contentView container.
 */
package com.renrafen.velrevel.browser.ui.download;

import galbetor.ActivityIntentUtils;
import galbetor.FragmentNavigator;
import kotlin.jvm.internal.Intrinsics;
import galbetor.ReservedSlot80;

import android.os.Build;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.renrafen.velrevel.base.model.compoment.BaseSuperActivity;
import com.renrafen.velrevel.browser.BrowserListener;
import com.renrafen.velrevel.browser.R;
import com.renrafen.velrevel.browser.databinding.ActivityDownload2Binding;

public final class DownloadActivity extends BaseSuperActivity<ActivityDownload2Binding> implements BrowserListener {
   public static final DownloadActivityCompanion companion = new DownloadActivityCompanion(null);

   @Override
   protected ActivityDownload2Binding createBinding() {
      ActivityDownload2Binding inflated = ActivityDownload2Binding.inflate(this.getLayoutInflater());
      Intrinsics.checkNotNullExpressionValue(inflated, "inflate(layoutInflater)");
      return inflated;
   }

   @Override
   public void onViewCreated() {
      this.getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.white));
      if (Build.VERSION.SDK_INT >= 23) {
         // dark status bar icons on the white bar
         this.getWindow().getDecorView().setSystemUiVisibility(this.getWindow().getDecorView().getSystemUiVisibility() | 0x2000);
      }

   }

   @Override
   public void initData() {
      this.getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
      if (Build.VERSION.SDK_INT >= 26) {
         // dark navigation bar icons on the white bar
         this.getWindow().getDecorView().setSystemUiVisibility(this.getWindow().getDecorView().getSystemUiVisibility() | 0x10);
      }

   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Clears the lock requirement before the fragment is shown; together with shouldSkipLock
      // returning true this screen opens without the lock step.
      ActivityIntentUtils.setNeedLock(this, false);
      FragmentNavigator.DefaultImpls.showFragment$default(this, DownloadMgrFragment.Companion.newInstance(false), false, 2, null);
   }

   @Override
   public boolean shouldSkipLock() {
      return true;
   }

   @Override
   public boolean isSecureWindow() {
      // Returning false lets the window be captured normally.
      return false;
   }

   @Override
   public void onPageStarted() {
      BrowserListener.DefaultImpls.onPageStarted(this);
   }

   @Override
   public void onPageFinished() {
      BrowserListener.DefaultImpls.onPageFinished(this);
   }

   @Override
   public boolean isPrivate() {
      return BrowserListener.DefaultImpls.isPrivate(this);
   }

   @Override
   public void goBack() {
      // Goes through the activity's regular back handling, so the fragment back stack is popped
      // before the activity closes.
      this.onBackPressed();
   }

   @Override
   public boolean isLoading() {
      return BrowserListener.DefaultImpls.isLoading(this);
   }

   @Override
   public boolean isNavigable() {
      return BrowserListener.DefaultImpls.isNavigable(this);
   }

   @Override
   public void addFragment(Fragment fragment) {
      Intrinsics.checkNotNullParameter(fragment, "fragment");
      BaseSuperActivity.addFragment$default(this, fragment, 0, 2, null);
   }

   @Override
   public void replaceFragment(Fragment fragment, boolean isTransparent) {
      Intrinsics.checkNotNullParameter(fragment, "fragment");
      // Replacements always target the contentView container; the remaining arguments are the
      // helper's defaults.
      BaseSuperActivity.replaceFragment$default(this, R.id.contentView, fragment, isTransparent, null, 0, 24, null);
   }

   @Override
   public void replaceFragmentForce(Fragment fragment, boolean isTransparent) {
      Intrinsics.checkNotNullParameter(fragment, "fragment");
      BaseSuperActivity.replaceFragmentForce$default(this, R.id.contentView, fragment, isTransparent, null, 0, 24, null);
   }

   public static final class DownloadActivityCompanion {
      private DownloadActivityCompanion() {
      }

      public DownloadActivityCompanion(ReservedSlot80 $constructor_marker) {
         this();
      }
   }
}
