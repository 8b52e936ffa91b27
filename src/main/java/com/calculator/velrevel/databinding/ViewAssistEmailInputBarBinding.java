/*
 * Binds a horizontally scrolling input bar layout to four TextViews. inflate creates the layout
 * and passes its root to bind, which casts it to HorizontalScrollView after finding each required
 * TextView by id. A missing TextView stops bind and raises a NullPointerException naming its
 * resource, so a returned binding always holds all four views.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewAssistEmailInputBarBinding implements ViewBinding {
  /**
   * The bar's root as cast by bind; getRoot returns it so a caller can place the whole bar.
   */
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final TextView emailcomTv;

  @NonNull
  public final TextView gmailcomTv;

  @NonNull
  public final TextView appDomainTv;

  @NonNull
  public final TextView qqcomTv;

  private ViewAssistEmailInputBarBinding(@NonNull HorizontalScrollView rootView,
      @NonNull TextView emailcomTv, @NonNull TextView gmailcomTv, @NonNull TextView appDomainTv,
      @NonNull TextView qqcomTv) {
    this.rootView = rootView;
    this.emailcomTv = emailcomTv;
    this.gmailcomTv = gmailcomTv;
    this.appDomainTv = appDomainTv;
    this.qqcomTv = qqcomTv;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAssistEmailInputBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the bar comes back detached and must be added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAssistEmailInputBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens on the next lines and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(2131624832, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAssistEmailInputBarBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by its resource name.
    int id;
    // A null result from any lookup jumps to the throw below, with id holding the id that failed,
    // so the error names the first TextView in this order that is absent.
    missingId: {
      id = 2131430166;
      TextView emailcomTv = ViewBindings.findChildViewById(rootView, id);
      if (emailcomTv == null) {
        break missingId;
      }

      id = 2131430171;
      TextView gmailcomTv = ViewBindings.findChildViewById(rootView, id);
      if (gmailcomTv == null) {
        break missingId;
      }

      id = 2131430204;
      TextView appDomainTv = ViewBindings.findChildViewById(rootView, id);
      if (appDomainTv == null) {
        break missingId;
      }

      id = 2131430262;
      TextView qqcomTv = ViewBindings.findChildViewById(rootView, id);
      if (qqcomTv == null) {
        break missingId;
      }

      // A root that is not a HorizontalScrollView throws ClassCastException here, after all four
      // lookups have passed.
      return new ViewAssistEmailInputBarBinding((HorizontalScrollView) rootView, emailcomTv,
          gmailcomTv, appDomainTv, qqcomTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
