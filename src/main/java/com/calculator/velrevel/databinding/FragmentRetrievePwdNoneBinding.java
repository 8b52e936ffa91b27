/*
 * Binds fragment_retrieve_pwd_none, a layout with a back bar and two text views. inflate builds
 * the tree and bind resolves the three children by id. If one is missing, bind throws with the
 * name of the first missing child.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;
import com.calculator.velrevel.views.BackBarLayout;

public final class FragmentRetrievePwdNoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from id backLayout, so field name and id differ.
   */
  @NonNull
  public final BackBarLayout backBarLayout;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvTroubleIn;

  private FragmentRetrievePwdNoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackBarLayout backBarLayout, @NonNull AppCompatTextView tvDesc,
      @NonNull AppCompatTextView tvTroubleIn) {
    this.rootView = rootView;
    this.backBarLayout = backBarLayout;
    this.tvDesc = tvDesc;
    this.tvTroubleIn = tvTroubleIn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRetrievePwdNoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRetrievePwdNoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. When requested it is done by addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_retrieve_pwd_none, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRetrievePwdNoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookup order is backLayout, tvDesc, tvTroubleIn. That order decides which id appears in the
    // exception if more than one is missing.
    missingId: {
      id = R.id.backLayout;
      BackBarLayout backBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (backBarLayout == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTroubleIn;
      AppCompatTextView tvTroubleIn = ViewBindings.findChildViewById(rootView, id);
      if (tvTroubleIn == null) {
        break missingId;
      }

      // The root has to be a ConstraintLayout for this cast to succeed.
      return new FragmentRetrievePwdNoneBinding((ConstraintLayout) rootView, backBarLayout, tvDesc,
          tvTroubleIn);
    }
    // Reached only by a break. The stored id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
