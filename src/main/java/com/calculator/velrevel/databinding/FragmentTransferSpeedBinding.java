/*
 * Gives callers typed references to the views of the fragment_transfer_speed layout, such as the
 * image, percent, unit and divider views. Both inflate overloads inflate the layout and pass the
 * root to bind, which can also be used on its own. bind finds each view by id in a fixed order and
 * throws on the first one that is missing, naming its resource. A holder is built only when every
 * lookup succeeds.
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
import androidx.viewbinding.ViewBinding;

import com.calculator.velrevel.R;

public final class FragmentTransferSpeedBinding implements ViewBinding {
  /**
   * Root returned by getRoot. It is cast to ConstraintLayout inside bind, so the layout's
   * top-level element must be that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomStrip;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView partyImage;

  @NonNull
  public final TextView percentText;

  @NonNull
  public final TextView transferredDataUnit;

  @NonNull
  public final TextView speedUnitText;

  @NonNull
  public final View speedBottomLine;

  @NonNull
  public final View spline;

  /**
   * Accepts every view that bind located. Only the views that have fields are kept, so the other
   * lookups act purely as presence checks.
   */
  private FragmentTransferSpeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView partyImage, @NonNull View divider,
      @NonNull TextView transferredData, @NonNull TextView transferredDataUnit,
      @NonNull TextView transferredPercent, @NonNull TextView percentText,
      @NonNull TextView speedText, @NonNull TextView speedUnitText,
      @NonNull TextView statusText, @NonNull View bottomStrip,
      @NonNull View speedBottomLine, @NonNull View spline) {
    this.rootView = rootView;
    this.partyImage = partyImage;
    this.divider = divider;
    this.transferredDataUnit = transferredDataUnit;
    this.percentText = percentText;
    this.speedUnitText = speedUnitText;
    this.bottomStrip = bottomStrip;
    this.speedBottomLine = speedBottomLine;
    this.spline = spline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransferSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: the view is neither given a parent nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransferSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call and done by addView, so a caller passing
    // attachToParent as true must also pass a non-null parent.
    View root = inflater.inflate(R.layout.fragment_transfer_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransferSpeedBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup so the error path below can name the view that failed. For
    // example, if partyImage and divider are both present but transferredData is absent, the break
    // leaves id at the third id in the sequence.
    missingId: {
      id = 2131428479;
      ImageView partyImage = (ImageView) rootView.findViewById(id);
      if (partyImage == null) {
        break missingId;
      }

      id = 2131429539;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = 2131429910;
      TextView transferredData = (TextView) rootView.findViewById(id);
      if (transferredData == null) {
        break missingId;
      }

      id = 2131429911;
      TextView transferredDataUnit = (TextView) rootView.findViewById(id);
      if (transferredDataUnit == null) {
        break missingId;
      }

      id = 2131429936;
      TextView transferredPercent = (TextView) rootView.findViewById(id);
      if (transferredPercent == null) {
        break missingId;
      }

      id = 2131429937;
      TextView percentText = (TextView) rootView.findViewById(id);
      if (percentText == null) {
        break missingId;
      }

      id = 2131430065;
      TextView speedText = (TextView) rootView.findViewById(id);
      if (speedText == null) {
        break missingId;
      }

      id = 2131430074;
      TextView speedUnitText = (TextView) rootView.findViewById(id);
      if (speedUnitText == null) {
        break missingId;
      }

      id = 2131430091;
      TextView statusText = (TextView) rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131430250;
      View bottomStrip = rootView.findViewById(id);
      if (bottomStrip == null) {
        break missingId;
      }

      id = 2131430256;
      View speedBottomLine = rootView.findViewById(id);
      if (speedBottomLine == null) {
        break missingId;
      }

      id = 2131430257;
      View spline = rootView.findViewById(id);
      if (spline == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null views.
      return new FragmentTransferSpeedBinding((ConstraintLayout) rootView, partyImage, divider,
          transferredData, transferredDataUnit, transferredPercent, percentText, speedText,
          speedUnitText, statusText, bottomStrip, speedBottomLine, spline);
    }
    // Only break statements lead here. The numeric id is resolved to its resource name so the
    // exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
