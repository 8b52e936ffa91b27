/*
 * Sizes this view to the top system window inset and makes it visible, then puts back the height
 * and visibility from the layout once that inset returns to zero. The insets are returned
 * unconsumed, so other views still receive them.
 */
package com.calculator.velrevel.launcher.widget.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

public class StatusView extends View {

  private boolean insetApplied;
  private int declaredHeight;
  private int declaredVisibility;

  public StatusView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public WindowInsets onApplyWindowInsets(WindowInsets insets) {
    //noinspection deprecation
    int bounds = insets.getSystemWindowInsetTop();
    // A zero top inset restores the layout height and visibility, so the view keeps
    // whatever the layout declared.
    if (bounds != 0) {
      ViewGroup.LayoutParams params = getLayoutParams();
      // Saved only on the first nonzero inset, so a later inset (for example 24 px after 63 px)
      // cannot overwrite the declared values with an inset height.
      if (!insetApplied) {
        declaredHeight = params.height;
        declaredVisibility = getVisibility();
        insetApplied = true;
      }
      params.height = bounds;
      setLayoutParams(params);
      setVisibility(VISIBLE);
    } else if (insetApplied) {
      ViewGroup.LayoutParams params = getLayoutParams();
      params.height = declaredHeight;
      setLayoutParams(params);
      setVisibility(declaredVisibility);
      insetApplied = false;
    }
    return insets;
  }
}
