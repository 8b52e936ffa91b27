/*
 * Binds the transfer_fragment_guide layout: a ConstraintLayout root with a back bar, a start
 * button, a user name field with its edit button and hint, a head image, a title, a ViewPager and
 * a page indicator. Both inflate overloads produce the root and pass it to bind. bind resolves the
 * nine children in a fixed order and returns a holder only when all are present. Nothing here
 * connects the indicator to the pager or the edit button to the name field; that wiring is left to
 * whoever uses the fields.
 */
package com.calculator.hideu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.calculator.hideu.R;
import com.calculator.velrevel.launcher.widget.PagerIndicator;
import com.calculator.velrevel.views.BackBarLayout;

public final class TransferFragmentGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackBarLayout backLayout;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final EditText etUserName;

  @NonNull
  public final PagerIndicator indicator;

  @NonNull
  public final ImageButton ivEdit;

  @NonNull
  public final ImageView ivUserHead;

  @NonNull
  public final TextView tvGuideTitle;

  @NonNull
  public final TextView tvUserNameHint;

  /**
   * This is the androidx ViewPager, not ViewPager2, so an adapter set on it must be a
   * PagerAdapter.
   */
  @NonNull
  public final ViewPager vp;

  private TransferFragmentGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackBarLayout backLayout, @NonNull Button btnStart, @NonNull EditText etUserName,
      @NonNull PagerIndicator indicator, @NonNull ImageButton ivEdit,
      @NonNull ImageView ivUserHead, @NonNull TextView tvGuideTitle, @NonNull TextView tvUserNameHint,
      @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.btnStart = btnStart;
    this.etUserName = etUserName;
    this.indicator = indicator;
    this.ivEdit = ivEdit;
    this.ivUserHead = ivUserHead;
    this.tvGuideTitle = tvGuideTitle;
    this.tvUserNameHint = tvUserNameHint;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferFragmentGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferFragmentGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A true attachToParent with a null parent ends in a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.transfer_fragment_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are checked in the order backLayout, btnStart, etUserName, indicator, ivEdit,
   * ivUserHead, tvGuideTitle, tvUserNameHint, vp. For example, if both btnStart and vp are absent,
   * only btnStart is named because the search stops there.
   */
  @NonNull
  public static TransferFragmentGuideBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.backLayout;
      BackBarLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.btnStart;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.etUserName;
      EditText etUserName = ViewBindings.findChildViewById(rootView, id);
      if (etUserName == null) {
        break missingId;
      }

      id = R.id.indicator;
      PagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      ImageButton ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ivUserHead;
      ImageView ivUserHead = ViewBindings.findChildViewById(rootView, id);
      if (ivUserHead == null) {
        break missingId;
      }

      id = R.id.tvGuideTitle;
      TextView tvGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideTitle == null) {
        break missingId;
      }

      id = R.id.tvUserNameHint;
      TextView tvUserNameHint = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNameHint == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      return new TransferFragmentGuideBinding((ConstraintLayout) rootView, backLayout, btnStart,
          etUserName, indicator, ivEdit, ivUserHead, tvGuideTitle, tvUserNameHint, vp);
    }
    // The message uses the id left from the lookup that broke out; for example, a failed indicator
    // lookup yields the resource name of R.id.indicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
