/*
 * Binds the activity_cal_theme layout, whose root is a LinearLayoutCompat, to three typed fields:
 * a back bar, a RecyclerView and a confirm text view. inflate creates the tree and bind resolves
 * each child by ID in a fixed order, throwing with the name of the first one missing. The private
 * constructor only stores what bind found.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;
import com.calculator.velrevel.views.BackBarLayout;

public final class ActivityCalThemeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final BackBarLayout backBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvConfirm;

  private ActivityCalThemeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull BackBarLayout backBar, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView tvConfirm) {
    this.rootView = rootView;
    this.backBar = backBar;
    this.recyclerView = recyclerView;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout parameters for
    // that parent without adding it; addView below attaches it when asked.
    View root = inflater.inflate(R.layout.activity_cal_theme, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalThemeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID, which is reported below.
    int id;
    // id always names the lookup in progress, so on a break it identifies the missing view
    // reported after the block.
    missingId: {
      id = R.id.backBar;
      BackBarLayout backBar = ViewBindings.findChildViewById(rootView, id);
      if (backBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayoutCompat; any other root throws
      // ClassCastException.
      return new ActivityCalThemeBinding((LinearLayoutCompat) rootView, backBar, recyclerView,
          tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
