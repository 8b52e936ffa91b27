/*
 * Binds the toolkit screen: a ConstraintLayout root holding a LinearLayout header, title and
 * description text views, a RecyclerView and a toolbar. The inflate methods and bind share the
 * usual path. bind resolves the five ids in order and constructs the holder only when all are
 * present; otherwise it throws with the name of the first missing id.
 */
package com.file.explorer.clean.databinding;

import com.file.explorer.clean.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class FragmentToolkitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as LinearLayout; bind only finds it by id, so whether optimizedTitle and optimizedDesc
   * sit inside it is decided by the layout file.
   */
  @NonNull
  public final LinearLayout header;

  @NonNull
  public final TextView optimizedDesc;

  @NonNull
  public final TextView optimizedTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; bind passes the five views in the same order as the fields. Since the two text views
   * share a type, a swap here would compile and bind them crosswise.
   */
  private FragmentToolkitBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout header,
      @NonNull TextView optimizedDesc, @NonNull TextView optimizedTitle,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.header = header;
    this.optimizedDesc = optimizedDesc;
    this.optimizedTitle = optimizedTitle;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToolkitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToolkitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the inflater build layout params for the
    // root from parent's type. The root therefore keeps its layout_ attributes even when it is
    // attached by hand.
    View root = inflater.inflate(R.layout.fragment_toolkit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToolkitBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.optimized_desc;
      TextView optimizedDesc = ViewBindings.findChildViewById(rootView, id);
      if (optimizedDesc == null) {
        break missingId;
      }

      id = R.id.optimized_title;
      TextView optimizedTitle = ViewBindings.findChildViewById(rootView, id);
      if (optimizedTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // R.id.toolbar is the same id used by other bindings here; the search stays within
      // rootView's descendants, so only this layout's toolbar is found.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentToolkitBinding((ConstraintLayout) rootView, header, optimizedDesc,
          optimizedTitle, recyclerView, toolbar);
    }
    // Only reachable through a break; if header is missing, id still equals R.id.header and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
