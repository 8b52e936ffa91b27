/*
 * Binds R.layout.browser2_dialog_sniff_video to ten typed child views plus the root
 * ConstraintLayout, among them two ConstraintLayout Group objects, a RecyclerView and a plain
 * View. inflate builds the tree and hands it to bind. bind looks up all ten ids under the root in
 * declaration order and calls the private constructor only when none is null. A layout edit that
 * removes or renames any of these ids makes bind throw at runtime, naming the first id it could
 * not find.
 */
package com.renrafen.velrevel.browser.databinding;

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

import com.renrafen.velrevel.browser.R;

public final class Browser2DialogSniffVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView banDesTv;

  /**
   * A ConstraintLayout Group: setting its visibility applies to the views it references in the
   * layout, so one call toggles several views at once.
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

  @NonNull
  public final Group videosGroup;

  /**
   * This class sets no adapter or layout manager on the RecyclerView.
   */
  @NonNull
  public final RecyclerView videosRv;

  private Browser2DialogSniffVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView banDesTv, @NonNull Group banGroup, @NonNull ImageView banIv,
      @NonNull TextView banTitleTv, @NonNull ImageView closeIv, @NonNull TextView desTv,
      @NonNull TextView downloadBt, @NonNull View lineView, @NonNull Group videosGroup,
      @NonNull RecyclerView videosRv) {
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
  public static Browser2DialogSniffVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Browser2DialogSniffVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout's own root. With attach true the
    // inflater would return parent instead, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.browser2_dialog_sniff_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Browser2DialogSniffVideoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.banDesTv;
      TextView banDesTv = ViewBindings.findChildViewById(rootView, id);
      if (banDesTv == null) {
        break missingId;
      }

      id = R.id.banGroup;
      // findChildViewById is generic, so the result is assigned as Group with no explicit cast. A
      // view of another type under this id fails with ClassCastException at this assignment.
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

      // Argument order must match the constructor's parameter order. Several neighbours share a
      // type, such as the two Groups or the TextViews, so a swap would still compile.
      return new Browser2DialogSniffVideoBinding((ConstraintLayout) rootView, banDesTv, banGroup,
          banIv, banTitleTv, closeIv, desTv, downloadBt, lineView, videosGroup, videosRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // With the first eight views found and videosGroup absent, id holds R.id.videosGroup and the
    // message gives its resource name; videosRv is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
