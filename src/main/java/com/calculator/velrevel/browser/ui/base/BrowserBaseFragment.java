/*
 * Fragment base that takes the root view built by BackPressDispatcherFragment and marks it
 * clickable before returning it.
 */
package com.calculator.velrevel.browser.ui.base;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.renrafen.velrevel.base.model.compoment.BackPressDispatcherFragment;

public abstract class BrowserBaseFragment<T extends ViewBinding>
    extends BackPressDispatcherFragment<T> {
  @Override
  public View onCreateView(LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // A clickable root consumes touches, so taps do not fall through to views lying underneath
    // this fragment; a null view is returned unchanged.
    if (view != null) {
      view.setClickable(true);
    }

    return view;
  }

}
