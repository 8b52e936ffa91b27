/*
 * Wraps the search-engine popup: a CardView root holding one RecyclerView. The inflate overloads
 * lead to bind, which finds the list by id and casts the root. If the list is missing, bind throws
 * instead of returning a binding.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

public final class BrowserPopupEngineBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RecyclerView popupList;

  private BrowserPopupEngineBinding(@NonNull CardView rootView,
      @NonNull RecyclerView popupList) {
    this.rootView = rootView;
    this.popupList = popupList;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowserPopupEngineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the card detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserPopupEngineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False returns the CardView itself, which bind casts. addView attaches it when asked and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.browser_popup_engine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserPopupEngineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The single lookup sets id first, so the throw below reports R.id.browser_popup_rv when the
    // list is absent.
    missingId: {
      id = R.id.browser_popup_rv;
      RecyclerView popupList = ViewBindings.findChildViewById(rootView, id);
      if (popupList == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the given view is not a CardView.
      return new BrowserPopupEngineBinding((CardView) rootView, popupList);
    }
    // Reached only after the break above; the message gives the list's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
