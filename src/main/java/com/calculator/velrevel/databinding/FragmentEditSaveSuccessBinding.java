/*
 * Binding type with no view fields, whose getRoot returns null.
 */
package com.calculator.velrevel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentEditSaveSuccessBinding implements ViewBinding {
  @Override
  @NonNull
  public View getRoot() {
    return null;
  }
}
