/*
 * Inflates browser2_item_link_header, or wraps an existing view, into a binding that holds only
 * its LinearLayout root and has no child views to look up.
 */
package com.renrafen.velrevel.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renrafen.velrevel.browser.R;

public final class Browser2ItemLinkHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private Browser2ItemLinkHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Browser2ItemLinkHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Browser2ItemLinkHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added to parent only when asked, so the returned root is the header
    // itself.
    View root = inflater.inflate(R.layout.browser2_item_link_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Browser2ItemLinkHeaderBinding bind(@NonNull View rootView) {
    // With no children to find, the only checks are this null test and the cast below, which fails
    // with ClassCastException for a root that is not a LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new Browser2ItemLinkHeaderBinding((LinearLayout) rootView);
  }
}
