/*
 * Gives typed, non-null access to the views of the dialog_sniff_video layout, a ConstraintLayout
 * holding two Groups, a RecyclerView, text and image views and a divider View. Either inflate
 * overload builds the view tree and passes its root to bind. bind looks up each of the ten child
 * ids in turn and calls the private constructor only after all are found, so a constructed binding
 * has every field set. getRoot hands back the top view for the caller to place on screen, and the
 * binding keeps no other state.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

public final class DialogSniffVideoBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView banDesTv;

  /**
   * A ConstraintLayout Group: changing its visibility applies to each view it lists in the layout
   * XML, so callers can show or hide a set of views in one call.
   */
  @NonNull
  public final Group banGroup;

  @NonNull
  public final ImageView banIv;

  @NonNull
  public final TextView banTitleTv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView desTv;

  @NonNull
  public final TextView downloadBt;

  @NonNull
  public final View lineView;

  /**
   * Second Group, switched the same way as banGroup.
   */
  @NonNull
  public final Group videosGroup;

  @NonNull
  public final RecyclerView videosRv;

  private DialogSniffVideoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView banDesTv,
      @NonNull Group banGroup, @NonNull ImageView banIv, @NonNull TextView banTitleTv,
      @NonNull ImageView closeIv, @NonNull TextView desTv, @NonNull TextView downloadBt,
      @NonNull View lineView, @NonNull Group videosGroup, @NonNull RecyclerView videosRv) {
    this.rootView = rootView;
    this.banDesTv = banDesTv;
    this.banGroup = banGroup;
    this.banIv = banIv;
    this.banTitleTv = banTitleTv;
    this.closeIv = closeIv;
    this.desTv = desTv;
    this.downloadBt = downloadBt;
    this.lineView = lineView;
    this.videosGroup = videosGroup;
    this.videosRv = videosRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSniffVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no LayoutParams from a container until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSniffVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while parent, when given, still supplies
    // LayoutParams for the root. Attaching is done by hand below so that the layout's own root
    // goes on to bind either way.
    View root = inflater.inflate(R.layout.dialog_sniff_video, parent, false);
    // With attachToParent true the parent must be non-null, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSniffVideoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // The ids are checked in this order, so if several are missing, only the first one in this
    // order is named in the exception; with banIv and videosRv both absent, banIv is reported.
    missingId: {
      id = R.id.banDesTv;
      TextView banDesTv = ViewBindings.findChildViewById(rootView, id);
      if (banDesTv == null) {
        break missingId;
      }

      id = R.id.banGroup;
      Group banGroup = ViewBindings.findChildViewById(rootView, id);
      if (banGroup == null) {
        break missingId;
      }

      id = R.id.banIv;
      ImageView banIv = ViewBindings.findChildViewById(rootView, id);
      if (banIv == null) {
        break missingId;
      }

      id = R.id.banTitleTv;
      TextView banTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (banTitleTv == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.desTv;
      TextView desTv = ViewBindings.findChildViewById(rootView, id);
      if (desTv == null) {
        break missingId;
      }

      id = R.id.downloadBt;
      TextView downloadBt = ViewBindings.findChildViewById(rootView, id);
      if (downloadBt == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.videosGroup;
      Group videosGroup = ViewBindings.findChildViewById(rootView, id);
      if (videosGroup == null) {
        break missingId;
      }

      id = R.id.videosRv;
      RecyclerView videosRv = ViewBindings.findChildViewById(rootView, id);
      if (videosRv == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new DialogSniffVideoBinding((ConstraintLayout) rootView, banDesTv, banGroup, banIv,
          banTitleTv, closeIv, desTv, downloadBt, lineView, videosGroup, videosRv);
    }
    // getResourceName turns the int id into a readable name such as
    // com.calculator.velrevel:id/videosRv for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
