/*
 * Binds the cal_item_history layout, a LinearLayout root with a date TextView, a divider View, an
 * AlignedTextView formula and a CalculatorResult. Either inflate overload creates the tree and
 * passes its root to bind. bind resolves the four children in order and builds the binding only
 * when all are present; otherwise it throws naming the first absent id. A binding holds only these
 * final references and no other state.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;
import com.calculator.velrevel.calculator2.view.AlignedTextView;
import com.calculator.velrevel.calculator2.view.CalculatorResult;

public final class CalItemHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView historyDate;

  /**
   * The divider is typed as a plain View, so only generic View methods are available on it without
   * a cast.
   */
  @NonNull
  public final View historyDivider;

  @NonNull
  public final AlignedTextView historyFormula;

  @NonNull
  public final CalculatorResult historyResult;

  private CalItemHistoryBinding(@NonNull LinearLayout rootView, @NonNull TextView historyDate,
      @NonNull View historyDivider, @NonNull AlignedTextView historyFormula,
      @NonNull CalculatorResult historyResult) {
    this.rootView = rootView;
    this.historyDate = historyDate;
    this.historyDivider = historyDivider;
    this.historyFormula = historyFormula;
    this.historyResult = historyResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lends its layout params to the new root. The root is attached only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.cal_item_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalItemHistoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its id is then reported below.
    int id;
    missingId: {
      id = R.id.history_date;
      // Lookups run in the order date, divider, formula, result; if several views are absent, only
      // the first in this order is reported.
      TextView historyDate = ViewBindings.findChildViewById(rootView, id);
      if (historyDate == null) {
        break missingId;
      }

      id = R.id.history_divider;
      View historyDivider = ViewBindings.findChildViewById(rootView, id);
      if (historyDivider == null) {
        break missingId;
      }

      id = R.id.history_formula;
      AlignedTextView historyFormula = ViewBindings.findChildViewById(rootView, id);
      if (historyFormula == null) {
        break missingId;
      }

      id = R.id.history_result;
      CalculatorResult historyResult = ViewBindings.findChildViewById(rootView, id);
      if (historyResult == null) {
        break missingId;
      }

      // Reached only after every lookup found its view, so all constructor arguments are non-null.
      // A root that is not a LinearLayout fails the cast with ClassCastException.
      return new CalItemHistoryBinding((LinearLayout) rootView, historyDate, historyDivider,
          historyFormula, historyResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
