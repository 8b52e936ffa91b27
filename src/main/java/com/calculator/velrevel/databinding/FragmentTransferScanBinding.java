/*
 * Gives callers typed references to the views of the fragment_transfer_scan layout, including a QR
 * scanner view, a device list and two view groups. Callers obtain an instance through inflate,
 * which delegates to bind, or by calling bind directly on an inflated root. bind requires every
 * view it looks up to be present: the first lookup that returns null ends binding with an
 * exception naming that view's id. Once built, the holder's fields are final and point at views
 * inside the one root.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.calculator.velrevel.R;
import com.calculator.velrevel.views.BackBarLayout;

public final class FragmentTransferScanBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the root to ConstraintLayout, so
   * a root of another type fails with ClassCastException before any holder is built.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackBarLayout backBarLayout;

  @NonNull
  public final View bottomLine;

  /**
   * ConstraintLayout Group helpers: setting the visibility of deviceListGroup or scanGroup
   * switches all the views each one references together.
   */
  @NonNull
  public final Group deviceListGroup;

  @NonNull
  public final RecyclerView deviceRecyclerView;

  @NonNull
  public final ImageView ivLight;

  @NonNull
  public final TextView noQrFoundText;

  @NonNull
  public final Group scanGroup;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewFinder;

  /**
   * Scanner view from the bingoogolapple ZXing-based QR code library, bound like any other view.
   * Its camera and decoding lifecycle is driven by the code that owns this binding.
   */
  @NonNull
  public final ZXingView zxingView;

  /**
   * Receives every view that bind found, but stores only those that have a matching field.
   */
  private FragmentTransferScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTitle, @NonNull View bottomLine,
      @NonNull Group deviceListGroup, @NonNull Group scanGroup,
      @NonNull ImageView ivFlashlight, @NonNull ImageView ivLight,
      @NonNull BackBarLayout backBarLayout, @NonNull RecyclerView deviceRecyclerView,
      @NonNull TextView noQrFoundText, @NonNull TextView tvScanResult, @NonNull TextView tvStatus,
      @NonNull TextView recentLabel, @NonNull TextView tvHint, @NonNull View viewFinder,
      @NonNull ZXingView zxingView) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.bottomLine = bottomLine;
    this.deviceListGroup = deviceListGroup;
    this.scanGroup = scanGroup;
    this.ivLight = ivLight;
    this.backBarLayout = backBarLayout;
    this.deviceRecyclerView = deviceRecyclerView;
    this.noQrFoundText = noQrFoundText;
    this.tvStatus = tvStatus;
    this.tvHint = tvHint;
    this.viewFinder = viewFinder;
    this.zxingView = zxingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransferScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransferScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching happens through addView below. This
    // means parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_transfer_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransferScanBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block allows any failed lookup to jump straight to the error path. Each id is
    // assigned before its lookup, so after a break id identifies the first view that could not be
    // found.
    missingId: {
      id = 2131427727;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = 2131427945;
      View bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      id = 2131428321;
      Group deviceListGroup = (Group) rootView.findViewById(id);
      if (deviceListGroup == null) {
        break missingId;
      }

      id = 2131428335;
      Group scanGroup = (Group) rootView.findViewById(id);
      if (scanGroup == null) {
        break missingId;
      }

      id = 2131428476;
      // This lookup is required just like the others: if it returns null, the whole bind fails
      // even though the view is not kept in a field.
      ImageView ivFlashlight = (ImageView) rootView.findViewById(id);
      if (ivFlashlight == null) {
        break missingId;
      }

      id = 2131428531;
      ImageView ivLight = (ImageView) rootView.findViewById(id);
      if (ivLight == null) {
        break missingId;
      }

      id = 2131428617;
      BackBarLayout backBarLayout = (BackBarLayout) rootView.findViewById(id);
      if (backBarLayout == null) {
        break missingId;
      }

      id = 2131429214;
      RecyclerView deviceRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (deviceRecyclerView == null) {
        break missingId;
      }

      id = 2131429919;
      TextView noQrFoundText = (TextView) rootView.findViewById(id);
      if (noQrFoundText == null) {
        break missingId;
      }

      id = 2131429947;
      TextView tvScanResult = (TextView) rootView.findViewById(id);
      if (tvScanResult == null) {
        break missingId;
      }

      id = 2131430010;
      TextView tvStatus = (TextView) rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = 2131430090;
      TextView recentLabel = (TextView) rootView.findViewById(id);
      if (recentLabel == null) {
        break missingId;
      }

      id = 2131430095;
      TextView tvHint = (TextView) rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = 2131430252;
      View viewFinder = rootView.findViewById(id);
      if (viewFinder == null) {
        break missingId;
      }

      id = 2131430326;
      // A view found under this id that is not a ZXingView raises ClassCastException, not the
      // missing-view exception.
      ZXingView zxingView = (ZXingView) rootView.findViewById(id);
      if (zxingView == null) {
        break missingId;
      }

      return new FragmentTransferScanBinding((ConstraintLayout) rootView, tvTitle, bottomLine,
          deviceListGroup, scanGroup, ivFlashlight, ivLight, backBarLayout, deviceRecyclerView,
          noQrFoundText, tvScanResult, tvStatus, recentLabel, tvHint, viewFinder, zxingView);
    }
    // Runs only after a break. getResourceName turns the numeric id into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
