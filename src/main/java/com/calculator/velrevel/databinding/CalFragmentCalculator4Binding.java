/*
 * Binds the cal_fragment_calculator4 layout, a DragLayout root holding an ad frame, a button
 * frame, a CalculatorButtonsView4 keypad, a history frame, a LinearLayoutCompat and an included
 * display section. inflate builds the view tree and hands its root to bind. bind looks up each
 * child in a fixed order, stops at the first absent one and throws with its resource name. The
 * included display is wrapped in a CalLayoutDisplayBinding, so its inner views are resolved during
 * the same bind call.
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
import com.calculator.velrevel.calculator2.view.DragLayout;

public final class CalFragmentCalculator4Binding implements ViewBinding {
  @NonNull
  private final DragLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FrameLayout btnContainer;

  @NonNull
  public final CalculatorButtonsView4 buttons;

  @NonNull
  public final CalLayoutDisplayBinding display;

  /**
   * Same object as the private rootView, because bind sets both from the view it receives.
   */
  @NonNull
  public final DragLayout dragLayout;

  @NonNull
  public final FrameLayout historyFrame;

  @NonNull
  public final LinearLayoutCompat llCalculator;

  private CalFragmentCalculator4Binding(@NonNull DragLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull FrameLayout btnContainer,
      @NonNull CalculatorButtonsView4 buttons, @NonNull CalLayoutDisplayBinding display,
      @NonNull DragLayout dragLayout, @NonNull FrameLayout historyFrame,
      @NonNull LinearLayoutCompat llCalculator) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.btnContainer = btnContainer;
    this.buttons = buttons;
    this.display = display;
    this.dragLayout = dragLayout;
    this.historyFrame = historyFrame;
    this.llCalculator = llCalculator;
  }

  @Override
  @NonNull
  public DragLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalFragmentCalculator4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalFragmentCalculator4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching, when requested, happens on the next
    // lines, and parent must then be non-null.
    View root = inflater.inflate(R.layout.cal_fragment_calculator4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalFragmentCalculator4Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its id is then reported below.
    int id;
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.btnContainer;
      FrameLayout btnContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnContainer == null) {
        break missingId;
      }

      // The keypad found under the btns id is stored in the buttons field.
      id = R.id.btns;
      CalculatorButtonsView4 buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.display;
      View display = ViewBindings.findChildViewById(rootView, id);
      if (display == null) {
        break missingId;
      }
      // CalLayoutDisplayBinding.bind runs its own lookups and throws its own missing-view
      // exception if a view inside the display is absent, before the remaining checks here run.
      CalLayoutDisplayBinding displayBinding = CalLayoutDisplayBinding.bind(display);

      // The root itself serves as dragLayout, so no lookup or id change is needed and a later
      // failure still reports the correct id.
      DragLayout dragLayout = (DragLayout) rootView;

      id = R.id.history_frame;
      FrameLayout historyFrame = ViewBindings.findChildViewById(rootView, id);
      if (historyFrame == null) {
        break missingId;
      }

      id = R.id.ll_calculator;
      LinearLayoutCompat llCalculator = ViewBindings.findChildViewById(rootView, id);
      if (llCalculator == null) {
        break missingId;
      }

      return new CalFragmentCalculator4Binding((DragLayout) rootView, adContainer, btnContainer,
          buttons, displayBinding, dragLayout, historyFrame, llCalculator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
