package com.calculator.velrevel.launcher.widget.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

public class StatusView extends View {

  public StatusView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public WindowInsets onApplyWindowInsets(WindowInsets insets) {
    //noinspection deprecation
    int bounds = insets.getSystemWindowInsetTop();
    // A zero top inset leaves the layout height and visibility as they were, so the view keeps
    // whatever the layout declared.
    if (bounds != 0) {
      ViewGroup.LayoutParams params = getLayoutParams();
      params.height = bounds;
      setLayoutParams(params);
      setVisibility(VISIBLE);
    }
    return insets;
  }
}
