/*
 * Binds a back image and a title text that are inflated directly into a ViewGroup supplied by the
 * caller. inflate attaches the layout to parent and then binds parent, so getRoot returns that
 * parent. bind looks up the two views and throws, naming the first one it cannot find.
 */
package com.calculator.hideu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.hideu.R;

public final class ViewBackBarLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final TextView titleTv;

  private ViewBackBarLayoutBinding(@NonNull View rootView, @NonNull ImageView backView,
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
  public static ViewBackBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check is needed because @NonNull is not enforced at run time; a null parent fails here
    // with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_back_bar_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewBackBarLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If backView is present but titleTv is absent, id ends as R.id.titleTv, so the exception
    // names titleTv's resource.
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

      return new ViewBackBarLayoutBinding(rootView, backView, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
