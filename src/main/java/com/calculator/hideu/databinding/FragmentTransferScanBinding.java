/*
 * Wraps the view tree inflated from R.layout.fragment_transfer_scan and holds typed references to
 * its fifteen required children, including a ZXingView and two ConstraintLayout Groups. inflate
 * builds the tree and always delegates to bind. bind checks each child in a fixed order and builds
 * the instance only once all of them are found. A missing child instead throws a
 * NullPointerException carrying that child's resource name. getRoot gives callers the
 * ConstraintLayout root, and the public fields give them direct access to each child.
 */
package com.calculator.hideu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.calculator.hideu.R;
import com.calculator.velrevel.views.BackBarLayout;

/**
 * Every public field is final and non-null once constructed, because the only constructor is
 * private and is reached only after bind's checks pass.
 */
public final class FragmentTransferScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnOpen;

  @NonNull
  public final View detectBg;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references in the layout, so
   * setting this one shows or hides that whole set together.
   */
  @NonNull
  public final Group groupGrantCamera;

  /**
   * Another Group, separate from groupGrantCamera, so the two referenced sets can be shown or
   * hidden independently.
   */
  @NonNull
  public final Group groupZXing;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final BackBarLayout layoutTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvDetectTitle;

  @NonNull
  public final TextView tvGrantCamera;

  @NonNull
  public final TextView tvOpenCamera;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTransferGuide;

  @NonNull
  public final View viewGuideBg;

  /**
   * Typed as ZXingView so callers can use that library's view API without casting. The lookup in
   * bind throws ClassCastException if the layout puts a different view type under this ID.
   */
  @NonNull
  public final ZXingView zxingView;

  /**
   * Takes one argument per field in the same order bind passes them. Reordering either side would
   * wire views to the wrong fields, and same-typed arguments such as the TextViews would compile
   * without complaint.
   */
  private FragmentTransferScanBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnOpen,
      @NonNull View detectBg, @NonNull Group groupGrantCamera, @NonNull Group groupZXing,
      @NonNull ImageView ivCamera, @NonNull ImageView ivSearch, @NonNull BackBarLayout layoutTitle,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvDetectTitle,
      @NonNull TextView tvGrantCamera, @NonNull TextView tvOpenCamera, @NonNull TextView tvTips,
      @NonNull TextView tvTransferGuide, @NonNull View viewGuideBg, @NonNull ZXingView zxingView) {
    this.rootView = rootView;
    this.btnOpen = btnOpen;
    this.detectBg = detectBg;
    this.groupGrantCamera = groupGrantCamera;
    this.groupZXing = groupZXing;
    this.ivCamera = ivCamera;
    this.ivSearch = ivSearch;
    this.layoutTitle = layoutTitle;
    this.recyclerView = recyclerView;
    this.tvDetectTitle = tvDetectTitle;
    this.tvGrantCamera = tvGrantCamera;
    this.tvOpenCamera = tvOpenCamera;
    this.tvTips = tvTips;
    this.tvTransferGuide = tvTransferGuide;
    this.viewGuideBg = viewGuideBg;
    this.zxingView = zxingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransferScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Skips the parent, so no layout params are derived from a container and the root is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransferScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, because attaching makes
    // LayoutInflater return the parent and bind must receive the new root.
    View root = inflater.inflate(R.layout.fragment_transfer_scan, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, and then parent must be non-null or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransferScanBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported below.
    int id;
    // The labelled block works as a single exit for every failed lookup. id is reassigned before
    // each search, so after a break it names the view that was not found. If btnOpen and zxingView
    // were both missing, R.id.btnOpen would be reported.
    missingId: {
      id = R.id.btnOpen;
      // Searches only below rootView, not rootView itself. The result is cast to the declared
      // local type, so a view of the wrong class under this ID fails here with ClassCastException.
      TextView btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.detectBg;
      View detectBg = ViewBindings.findChildViewById(rootView, id);
      if (detectBg == null) {
        break missingId;
      }

      id = R.id.groupGrantCamera;
      Group groupGrantCamera = ViewBindings.findChildViewById(rootView, id);
      if (groupGrantCamera == null) {
        break missingId;
      }

      id = R.id.groupZXing;
      Group groupZXing = ViewBindings.findChildViewById(rootView, id);
      if (groupZXing == null) {
        break missingId;
      }

      id = R.id.ivCamera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      BackBarLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvDetectTitle;
      TextView tvDetectTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDetectTitle == null) {
        break missingId;
      }

      id = R.id.tvGrantCamera;
      TextView tvGrantCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvGrantCamera == null) {
        break missingId;
      }

      id = R.id.tvOpenCamera;
      TextView tvOpenCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenCamera == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvTransferGuide;
      TextView tvTransferGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferGuide == null) {
        break missingId;
      }

      id = R.id.viewGuideBg;
      View viewGuideBg = ViewBindings.findChildViewById(rootView, id);
      if (viewGuideBg == null) {
        break missingId;
      }

      id = R.id.zxingView;
      ZXingView zxingView = ViewBindings.findChildViewById(rootView, id);
      if (zxingView == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The root must really be a
      // ConstraintLayout for this cast to pass.
      return new FragmentTransferScanBinding((ConstraintLayout) rootView, btnOpen, detectBg,
          groupGrantCamera, groupZXing, ivCamera, ivSearch, layoutTitle, recyclerView,
          tvDetectTitle, tvGrantCamera, tvOpenCamera, tvTips, tvTransferGuide, viewGuideBg,
          zxingView);
    }
    // Resolves the last assigned id to its full resource name. Because the labelled block exits on
    // the first null, this is always the earliest missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
