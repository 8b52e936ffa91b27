/*
 * Browser fragments inherit back-press handling from the base fragment and get a clickable root
 * view after inflation.
 */
package com.calculator.hideu.browser.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renrafen.velrevel.base.model.compoment.BackPressDispatcherFragment;

import kotlin.jvm.internal.Intrinsics;

abstract public class BrowserBaseFragment<T extends ViewBinding> extends BackPressDispatcherFragment<T> {

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflation is left to the parent class, and a null view is returned unchanged.
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            // A clickable root consumes touch events instead of passing them to views below
            view.setClickable(true);
        }
        return view;
    }
}
