/*
 * Gives callers typed, ready-made references to the views of the fragment_transfer_connected
 * layout so they need no repeated lookups. Both inflate overloads inflate the layout and then call
 * bind, and bind can also be called on a root that was inflated elsewhere. bind looks up each
 * required view by id, stops at the first one that is absent and throws with its resource name,
 * and otherwise builds a holder whose fields never change. The included total-progress section is
 * wrapped in its own nested binding.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calculator.velrevel.R;
import com.calculator.velrevel.views.BackBarLayout;

public final class FragmentTransferConnectedBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the root it receives to
   * ConstraintLayout, so a root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final BackBarLayout backBarLayout;

  @NonNull
  public final TextView backText;

  @NonNull
  public final RecyclerView deviceList;

  /**
   * A ConstraintLayout Group helper, so changing its visibility also changes the visibility of
   * every view it references in the layout.
   */
  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final View line;

  @NonNull
  public final TextView speedText;

  @NonNull
  public final TextView speedUnitText;

  /**
   * Nested binding for the included total-progress layout. It is built by handing that include's
   * root view to its own bind method, which runs its own required-view checks.
   */
  @NonNull
  public final LayoutConnectedTransferTotalProgressBinding totalProgress;

  private FragmentTransferConnectedBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull TextView backText,
      @NonNull Group emptyGroup, @NonNull View line,
      @NonNull LayoutConnectedTransferTotalProgressBinding totalProgress,
      @NonNull BackBarLayout backBarLayout, @NonNull RecyclerView deviceList,
      @NonNull TextView speedText, @NonNull TextView speedUnitText) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.backText = backText;
    this.emptyGroup = emptyGroup;
    this.line = line;
    this.totalProgress = totalProgress;
    this.backBarLayout = backBarLayout;
    this.deviceList = deviceList;
    this.speedText = speedText;
    this.speedUnitText = speedUnitText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransferConnectedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout params from a container until a
    // caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransferConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so parent only supplies layout params and the view is
    // attached by the explicit addView below. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_transfer_connected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransferConnectedBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before calling findViewById, so when a lookup returns null and
    // breaks out, id still holds the id of the missing view. Lookups run in this order, and only
    // the first absent view is reported.
    missingId: {
      id = 2131427711;
      FrameLayout adContainer = (FrameLayout) rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = 2131427732;
      TextView backText = (TextView) rootView.findViewById(id);
      if (backText == null) {
        break missingId;
      }

      id = 2131428319;
      Group emptyGroup = (Group) rootView.findViewById(id);
      if (emptyGroup == null) {
        break missingId;
      }

      id = 2131428589;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = 2131428610;
      View totalProgress = rootView.findViewById(id);
      if (totalProgress == null) {
        break missingId;
      }
      // A view missing inside the included layout is reported by the nested bind call, not by the
      // check below.
      LayoutConnectedTransferTotalProgressBinding binding_totalProgress = LayoutConnectedTransferTotalProgressBinding.bind(totalProgress);

      id = 2131428617;
      BackBarLayout backBarLayout = (BackBarLayout) rootView.findViewById(id);
      if (backBarLayout == null) {
        break missingId;
      }

      id = 2131429214;
      RecyclerView deviceList = (RecyclerView) rootView.findViewById(id);
      if (deviceList == null) {
        break missingId;
      }

      id = 2131429894;
      TextView speedText = (TextView) rootView.findViewById(id);
      if (speedText == null) {
        break missingId;
      }

      id = 2131429895;
      TextView speedUnitText = (TextView) rootView.findViewById(id);
      if (speedUnitText == null) {
        break missingId;
      }

      return new FragmentTransferConnectedBinding((ConstraintLayout) rootView, adContainer,
          backText, emptyGroup, line, binding_totalProgress, backBarLayout, deviceList, speedText,
          speedUnitText);
    }
    // Reached only through a break. Converts the failing numeric id into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
