/*
 * Binds the fragment_clean_home layout, a ConstraintLayout root holding an image view, two
 * LinearLayout sections, a Lottie animation view, a status bar placeholder, a toolbar and two
 * AppCompatTextViews, to non-null fields. Inflation produces the hierarchy, and bind resolves the
 * eight children by ID in a fixed order, so a layout lacking any of them fails at bind time with
 * the first missing ID named. The ImageView and LinearLayout field types come from the
 * androidx.arch drawables view package, not android.widget, so the views under those IDs must be
 * of those classes for the assignments to succeed.
 */
package com.file.explorer.clean.databinding;

import com.file.explorer.clean.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.arch.ui.drawables.view.ImageView;
import androidx.arch.ui.drawables.view.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.renrafen.velrevel.base.model.widget.StatusBarPlaceHolderView;

@SuppressWarnings("unused")
public final class FragmentCleanHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLottieOuterRotate;

  @NonNull
  public final LinearLayout layoutAppUninstaller;

  @NonNull
  public final LinearLayout layoutLargeFileCleaner;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final StatusBarPlaceHolderView statusBarView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvMemoryStorageSize;

  @NonNull
  public final AppCompatTextView tvScanningOrResult;

  private FragmentCleanHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLottieOuterRotate, @NonNull LinearLayout layoutAppUninstaller,
      @NonNull LinearLayout layoutLargeFileCleaner, @NonNull LottieAnimationView lottieView,
      @NonNull StatusBarPlaceHolderView statusBarView, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvMemoryStorageSize,
      @NonNull AppCompatTextView tvScanningOrResult) {
    this.rootView = rootView;
    this.ivLottieOuterRotate = ivLottieOuterRotate;
    this.layoutAppUninstaller = layoutAppUninstaller;
    this.layoutLargeFileCleaner = layoutLargeFileCleaner;
    this.lottieView = lottieView;
    this.statusBarView = statusBarView;
    this.toolbar = toolbar;
    this.tvMemoryStorageSize = tvMemoryStorageSize;
    this.tvScanningOrResult = tvScanningOrResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCleanHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCleanHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below rather than by the inflater, which needs parent
    // to be non-null when it is true.
    View root = inflater.inflate(R.layout.fragment_clean_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCleanHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each of the eight steps assigns id before its lookup; on a null result the break jumps past
    // the constructor call with id identifying the missing view.
    missingId: {
      id = R.id.ivLottieOuterRotate;
      ImageView ivLottieOuterRotate = ViewBindings.findChildViewById(rootView, id);
      if (ivLottieOuterRotate == null) {
        break missingId;
      }

      id = R.id.layoutAppUninstaller;
      LinearLayout layoutAppUninstaller = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppUninstaller == null) {
        break missingId;
      }

      id = R.id.layoutLargeFileCleaner;
      LinearLayout layoutLargeFileCleaner = ViewBindings.findChildViewById(rootView, id);
      if (layoutLargeFileCleaner == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      StatusBarPlaceHolderView statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvMemoryStorageSize;
      AppCompatTextView tvMemoryStorageSize = ViewBindings.findChildViewById(rootView, id);
      if (tvMemoryStorageSize == null) {
        break missingId;
      }

      id = R.id.tvScanningOrResult;
      AppCompatTextView tvScanningOrResult = ViewBindings.findChildViewById(rootView, id);
      if (tvScanningOrResult == null) {
        break missingId;
      }

      // All eight views were found; the root is cast to ConstraintLayout, which throws
      // ClassCastException for any other root type.
      return new FragmentCleanHomeBinding((ConstraintLayout) rootView, ivLottieOuterRotate,
          layoutAppUninstaller, layoutLargeFileCleaner, lottieView, statusBarView, toolbar,
          tvMemoryStorageSize, tvScanningOrResult);
    }
    // Converts the stored ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
