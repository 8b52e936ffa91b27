/*
 * Binds the browser2_popup_engine layout, whose CardView root holds one RecyclerView. inflate
 * creates the tree, optionally attaches it, and passes the root to bind. bind looks up the
 * RecyclerView and either returns the binding or throws a NullPointerException naming its ID.
 */
package com.renrafen.velrevel.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrafen.velrevel.browser.R;

public final class Browser2PopupEngineBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RecyclerView browserPopupRv;

  private Browser2PopupEngineBinding(@NonNull CardView rootView,
      @NonNull RecyclerView browserPopupRv) {
    this.rootView = rootView;
    this.browserPopupRv = browserPopupRv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static Browser2PopupEngineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Browser2PopupEngineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only, so the CardView root is what reaches bind.
    View root = inflater.inflate(R.layout.browser2_popup_engine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Browser2PopupEngineBinding bind(@NonNull View rootView) {
    int id;
    // There is one lookup, so the only ID that can ever be reported is browser_popup_rv.
    missingId: {
      id = R.id.browser_popup_rv;
      RecyclerView browserPopupRv = ViewBindings.findChildViewById(rootView, id);
      if (browserPopupRv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView.
      return new Browser2PopupEngineBinding((CardView) rootView, browserPopupRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
