/*
 * Binds the views of the fragment_build_qr layout into one object that holds a typed, non-null
 * field for each of twenty view IDs, so callers never call findViewById themselves. Either inflate
 * overload builds the view tree and passes its root to bind. bind looks up every required ID under
 * that root and calls the private constructor only if all of them are found. If an ID is missing,
 * it throws a NullPointerException that names that ID, so any binding object that exists holds a
 * complete set of views. getRoot hands back the top ConstraintLayout for the caller to attach or
 * return.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;
import com.calculator.velrevel.views.BackBarLayout;
import com.calculator.velrevel.views.LoadingView;
import com.calculator.velrevel.views.RoundCornerImageView;

/**
 * The constructor is private, so instances come only from bind, directly or through the inflate
 * overloads.
 */
public final class FragmentBuildQrBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the same view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnOpen;

  @NonNull
  public final TextView btnRetry;

  /**
   * A ConstraintLayout Group lays out nothing itself; changing its visibility or elevation applies
   * to every view it references, so one call shows or hides a whole set of views.
   */
  @NonNull
  public final Group groupPreparingQR;

  @NonNull
  public final Group groupQrWifi;

  @NonNull
  public final Group groupTopBanner;

  @NonNull
  public final Group groupTryAgain;

  @NonNull
  public final RoundCornerImageView ivQrCode;

  @NonNull
  public final ImageView ivUserHead;

  @NonNull
  public final BackBarLayout layoutTitle;

  @NonNull
  public final LoadingView progressBar;

  @NonNull
  public final TextView tvBannerContent;

  @NonNull
  public final TextView tvErrorTryAgain;

  @NonNull
  public final TextView tvHeadName;

  @NonNull
  public final TextView tvPreparingQRCode;

  @NonNull
  public final TextView tvTransferGuide;

  @NonNull
  public final TextView tvWifiName;

  @NonNull
  public final TextView tvWifiPassword;

  @NonNull
  public final View viewBg;

  @NonNull
  public final View viewGuideBg;

  @NonNull
  public final View viewTopBanner;

  /**
   * Only stores references; bind has already null-checked each argument, so nothing is checked
   * again here.
   */
  private FragmentBuildQrBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnOpen,
      @NonNull TextView btnRetry, @NonNull Group groupPreparingQR, @NonNull Group groupQrWifi,
      @NonNull Group groupTopBanner, @NonNull Group groupTryAgain,
      @NonNull RoundCornerImageView ivQrCode, @NonNull ImageView ivUserHead,
      @NonNull BackBarLayout layoutTitle, @NonNull LoadingView progressBar,
      @NonNull TextView tvBannerContent, @NonNull TextView tvErrorTryAgain,
      @NonNull TextView tvHeadName, @NonNull TextView tvPreparingQRCode,
      @NonNull TextView tvTransferGuide, @NonNull TextView tvWifiName,
      @NonNull TextView tvWifiPassword, @NonNull View viewBg, @NonNull View viewGuideBg,
      @NonNull View viewTopBanner) {
    this.rootView = rootView;
    this.btnOpen = btnOpen;
    this.btnRetry = btnRetry;
    this.groupPreparingQR = groupPreparingQR;
    this.groupQrWifi = groupQrWifi;
    this.groupTopBanner = groupTopBanner;
    this.groupTryAgain = groupTryAgain;
    this.ivQrCode = ivQrCode;
    this.ivUserHead = ivUserHead;
    this.layoutTitle = layoutTitle;
    this.progressBar = progressBar;
    this.tvBannerContent = tvBannerContent;
    this.tvErrorTryAgain = tvErrorTryAgain;
    this.tvHeadName = tvHeadName;
    this.tvPreparingQRCode = tvPreparingQRCode;
    this.tvTransferGuide = tvTransferGuide;
    this.tvWifiName = tvWifiName;
    this.tvWifiPassword = tvWifiPassword;
    this.viewBg = viewBg;
    this.viewGuideBg = viewGuideBg;
    this.viewTopBanner = viewTopBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot turn the root's layout_ attributes into LayoutParams, so
   * the root carries none until it is added to a container.
   */
  @NonNull
  public static FragmentBuildQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuildQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutParams can be built from the layout's attributes.
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent, and attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_build_qr, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since this call dereferences it.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Succeeds only when every required ID resolves under rootView; otherwise it throws instead of
   * returning a partly filled binding.
   */
  @NonNull
  public static FragmentBuildQrBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that
    // failed, so the code after the block can name it. Falling through to the return means every
    // lookup succeeded.
    missingId: {
      id = R.id.btnOpen;
      // findChildViewById searches the root's children and their subtrees, not the root itself,
      // and returns null when no view carries the ID. The result is cast to the declared type, so
      // a view of another class under this ID fails with ClassCastException.
      TextView btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      TextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.groupPreparingQR;
      Group groupPreparingQR = ViewBindings.findChildViewById(rootView, id);
      if (groupPreparingQR == null) {
        break missingId;
      }

      id = R.id.groupQrWifi;
      Group groupQrWifi = ViewBindings.findChildViewById(rootView, id);
      if (groupQrWifi == null) {
        break missingId;
      }

      id = R.id.groupTopBanner;
      Group groupTopBanner = ViewBindings.findChildViewById(rootView, id);
      if (groupTopBanner == null) {
        break missingId;
      }

      id = R.id.groupTryAgain;
      Group groupTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (groupTryAgain == null) {
        break missingId;
      }

      id = R.id.ivQrCode;
      RoundCornerImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.ivUserHead;
      ImageView ivUserHead = ViewBindings.findChildViewById(rootView, id);
      if (ivUserHead == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      BackBarLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LoadingView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvBannerContent;
      TextView tvBannerContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerContent == null) {
        break missingId;
      }

      id = R.id.tvErrorTryAgain;
      TextView tvErrorTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTryAgain == null) {
        break missingId;
      }

      id = R.id.tvHeadName;
      TextView tvHeadName = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadName == null) {
        break missingId;
      }

      id = R.id.tvPreparingQRCode;
      TextView tvPreparingQRCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPreparingQRCode == null) {
        break missingId;
      }

      id = R.id.tvTransferGuide;
      TextView tvTransferGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferGuide == null) {
        break missingId;
      }

      id = R.id.tvWifiName;
      TextView tvWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiName == null) {
        break missingId;
      }

      id = R.id.tvWifiPassword;
      TextView tvWifiPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiPassword == null) {
        break missingId;
      }

      id = R.id.viewBg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.viewGuideBg;
      View viewGuideBg = ViewBindings.findChildViewById(rootView, id);
      if (viewGuideBg == null) {
        break missingId;
      }

      id = R.id.viewTopBanner;
      View viewTopBanner = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBanner == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, even when every child
      // lookup passed.
      return new FragmentBuildQrBinding((ConstraintLayout) rootView, btnOpen, btnRetry,
          groupPreparingQR, groupQrWifi, groupTopBanner, groupTryAgain, ivQrCode, ivUserHead,
          layoutTitle, progressBar, tvBannerContent, tvErrorTryAgain, tvHeadName, tvPreparingQRCode,
          tvTransferGuide, tvWifiName, tvWifiPassword, viewBg, viewGuideBg, viewTopBanner);
    }
    // Turns the numeric ID into its full resource name of the form package:id/entry, which makes
    // the message readable; the label and this local share the name missingId without clashing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
