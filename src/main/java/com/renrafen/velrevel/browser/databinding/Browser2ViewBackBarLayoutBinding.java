/*
 * Binds the browser2_view_back_bar_layout layout, which inflate places directly inside a given
 * parent. That parent is then used as the binding root. bind requires an ImageView and a TextView
 * and throws NullPointerException naming whichever ID is missing first.
 */
package com.renrafen.velrevel.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrafen.velrevel.browser.R;

public final class Browser2ViewBackBarLayoutBinding implements ViewBinding {
  /**
   * This is the container the layout was inflated into, so getRoot returns that container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final TextView titleTv;

  private Browser2ViewBackBarLayoutBinding(@NonNull View rootView, @NonNull ImageView backView,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.backView = backView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static Browser2ViewBackBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the @NonNull annotation does not stop a null at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflates with the parent as root, which attaches the layout's views to it.
    inflater.inflate(R.layout.browser2_view_back_bar_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static Browser2ViewBackBarLayoutBinding bind(@NonNull View rootView) {
    int id;
    // backView is checked before titleTv, so the first missing one in that order is reported.
    missingId: {
      id = R.id.backView;
      ImageView backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // No cast is applied, so any View works as the root.
      return new Browser2ViewBackBarLayoutBinding(rootView, backView, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
