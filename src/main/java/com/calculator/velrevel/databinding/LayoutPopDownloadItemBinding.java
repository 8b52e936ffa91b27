/*
 * Binds the layout_pop_download_item resource, a LinearLayoutCompat root with three text views, to
 * typed fields. inflate creates the tree, optionally adds it to a parent, and delegates to bind.
 * bind resolves copyView, deleteView and goToPageView in that order and throws naming the first id
 * it fails to find.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

public final class LayoutPopDownloadItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView copyView;

  @NonNull
  public final AppCompatTextView deleteView;

  @NonNull
  public final AppCompatTextView goToPageView;

  private LayoutPopDownloadItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView copyView, @NonNull AppCompatTextView deleteView,
      @NonNull AppCompatTextView goToPageView) {
    this.rootView = rootView;
    this.copyView = copyView;
    this.deleteView = deleteView;
    this.goToPageView = goToPageView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopDownloadItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopDownloadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root pointing at this layout's root view, which bind
    // needs; parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.layout_pop_download_item, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopDownloadItemBinding bind(@NonNull View rootView) {
    // On the first missing view, id still holds its resource id for the error message.
    int id;
    // Lookups run in field order, and the first null jumps past the return to the exception, so a
    // binding is built only when all three views are present. If deleteView is missing,
    // goToPageView is not looked up.
    missingId: {
      id = R.id.copyView;
      AppCompatTextView copyView = ViewBindings.findChildViewById(rootView, id);
      if (copyView == null) {
        break missingId;
      }

      id = R.id.deleteView;
      AppCompatTextView deleteView = ViewBindings.findChildViewById(rootView, id);
      if (deleteView == null) {
        break missingId;
      }

      id = R.id.goToPageView;
      AppCompatTextView goToPageView = ViewBindings.findChildViewById(rootView, id);
      if (goToPageView == null) {
        break missingId;
      }

      return new LayoutPopDownloadItemBinding((LinearLayoutCompat) rootView, copyView, deleteView,
          goToPageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
