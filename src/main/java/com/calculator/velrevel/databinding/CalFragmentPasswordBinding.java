/*
 * Binds the cal_fragment_password layout, a LinearLayoutCompat root containing a button frame, a
 * CalculatorButtonsView4 keypad and an included display section. bind looks up the frame, the
 * keypad and the display in that order. It wraps the display in a CalLayoutPasswordBinding and
 * reuses the root as contentLayout. A missing child stops the search, and the exception names its
 * id.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;
import com.calculator.velrevel.calculator2.view.CalculatorButtonsView4;

public final class CalFragmentPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FrameLayout btnContainer;

  @NonNull
  public final CalculatorButtonsView4 btns;

  @NonNull
  public final CalLayoutPasswordBinding display;

  /**
   * Same object as the private rootView; both come from the view passed to bind.
   */
  @NonNull
  public final LinearLayoutCompat contentLayout;

  private CalFragmentPasswordBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout btnContainer, @NonNull CalculatorButtonsView4 btns,
      @NonNull CalLayoutPasswordBinding display, @NonNull LinearLayoutCompat contentLayout) {
    this.rootView = rootView;
    this.btnContainer = btnContainer;
    this.btns = btns;
    this.display = display;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static CalFragmentPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalFragmentPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root gets matching layout params, but attaching is left to the
    // explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.cal_fragment_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalFragmentPasswordBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its id is then reported below.
    int id;
    missingId: {
      id = R.id.btnContainer;
      FrameLayout btnContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnContainer == null) {
        break missingId;
      }

      id = R.id.btns;
      CalculatorButtonsView4 btns = ViewBindings.findChildViewById(rootView, id);
      if (btns == null) {
        break missingId;
      }

      id = R.id.display;
      View display = ViewBindings.findChildViewById(rootView, id);
      if (display == null) {
        break missingId;
      }
      // The found display view is handed to CalLayoutPasswordBinding.bind, which turns it into a
      // typed binding for the included section.
      CalLayoutPasswordBinding displayBinding = CalLayoutPasswordBinding.bind(display);

      // Taken from the root rather than looked up, so id keeps the last looked-up value and no
      // missing-view check applies here. A root of another type fails the cast with
      // ClassCastException.
      LinearLayoutCompat contentLayout = (LinearLayoutCompat) rootView;

      return new CalFragmentPasswordBinding((LinearLayoutCompat) rootView, btnContainer, btns,
          displayBinding, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
