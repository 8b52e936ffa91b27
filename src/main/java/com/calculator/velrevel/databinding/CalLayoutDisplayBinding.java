/*
 * Binds the cal_layout_display layout, whose root is a CalculatorDisplay. Inside it are ImageViews
 * for change, history and more, a mode label, a formula inside a CalculatorScrollView, a result, a
 * status view, a target view, a toolbar and a previous-entry label. bind checks the eleven
 * children one by one in field order, stops at the first one it cannot find and throws with that
 * id's resource name; the root itself fills the display field. CalFragmentCalculator4Binding.bind
 * also creates this binding for its included display, so a missing view here makes that outer bind
 * fail too.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;
import com.calculator.velrevel.calculator2.view.CalculatorDisplay;
import com.calculator.velrevel.calculator2.view.CalculatorFormula;
import com.calculator.velrevel.calculator2.view.CalculatorResult;
import com.calculator.velrevel.calculator2.view.CalculatorScrollView;
import com.calculator.velrevel.calculator2.view.StatusView;

public final class CalLayoutDisplayBinding implements ViewBinding {
  /**
   * Returned by getRoot and also stored as the public display field. bind casts the root to
   * CalculatorDisplay, so a root of another type throws ClassCastException.
   */
  @NonNull
  private final CalculatorDisplay rootView;

  @NonNull
  public final ImageView change;

  @NonNull
  public final CalculatorDisplay display;

  @NonNull
  public final CalculatorFormula formula;

  @NonNull
  public final CalculatorScrollView formulaContainer;

  @NonNull
  public final ImageView history;

  @NonNull
  public final TextView mode;

  @NonNull
  public final ImageView more;

  @NonNull
  public final CalculatorResult result;

  @NonNull
  public final StatusView statusBarView;

  /**
   * Kept as a plain View; callers that need a specific subtype must cast it.
   */
  @NonNull
  public final View target;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView tvEnterPrevious;

  private CalLayoutDisplayBinding(@NonNull CalculatorDisplay rootView, @NonNull ImageView change,
      @NonNull CalculatorDisplay display, @NonNull CalculatorFormula formula,
      @NonNull CalculatorScrollView formulaContainer, @NonNull ImageView history,
      @NonNull TextView mode, @NonNull ImageView more, @NonNull CalculatorResult result,
      @NonNull StatusView statusBarView, @NonNull View target, @NonNull RelativeLayout toolbar,
      @NonNull TextView tvEnterPrevious) {
    this.rootView = rootView;
    this.change = change;
    this.display = display;
    this.formula = formula;
    this.formulaContainer = formulaContainer;
    this.history = history;
    this.mode = mode;
    this.more = more;
    this.result = result;
    this.statusBarView = statusBarView;
    this.target = target;
    this.toolbar = toolbar;
    this.tvEnterPrevious = tvEnterPrevious;
  }

  @Override
  @NonNull
  public CalculatorDisplay getRoot() {
    return rootView;
  }

  @NonNull
  public static CalLayoutDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalLayoutDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params but is not attached during inflation. When attachToParent is
    // true, parent must be non-null, otherwise addView throws NullPointerException.
    View root = inflater.inflate(R.layout.cal_layout_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalLayoutDisplayBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its id is then reported below.
    int id;
    missingId: {
      id = R.id.change;
      ImageView change = ViewBindings.findChildViewById(rootView, id);
      if (change == null) {
        break missingId;
      }

      // The display field is the root itself, found without a lookup, so id is not changed and a
      // later failure still reports the view that was actually missing.
      CalculatorDisplay display = (CalculatorDisplay) rootView;

      id = R.id.formula;
      CalculatorFormula formula = ViewBindings.findChildViewById(rootView, id);
      if (formula == null) {
        break missingId;
      }

      id = R.id.formula_container;
      CalculatorScrollView formulaContainer = ViewBindings.findChildViewById(rootView, id);
      if (formulaContainer == null) {
        break missingId;
      }

      id = R.id.history;
      ImageView history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      id = R.id.mode;
      TextView mode = ViewBindings.findChildViewById(rootView, id);
      if (mode == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.result;
      CalculatorResult result = ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      // The search covers only the views below this display root, so a view with the same id
      // elsewhere in an enclosing layout is not picked up.
      id = R.id.statusBarView;
      StatusView statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.target;
      View target = ViewBindings.findChildViewById(rootView, id);
      if (target == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvEnterPrevious;
      TextView tvEnterPrevious = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterPrevious == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the root is passed twice, as rootView and
      // as display.
      return new CalLayoutDisplayBinding((CalculatorDisplay) rootView, change, display, formula,
          formulaContainer, history, mode, more, result, statusBarView, target, toolbar,
          tvEnterPrevious);
    }
    // Because id is overwritten just before each lookup, it names the failing view here. For
    // example, if formula is found but formula_container is not, the message names
    // formula_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
