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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;
import com.calculator.velrevel.views.BackBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * References to the required views of R.layout.activity_all_note, plus a nested binding for the
 * included backup banner. Every field is set only once all lookups have succeeded.
 */
public final class ActivityAllNoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton btnAddCall;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final Guideline guideline14;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final TextView ivTitle;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final RecyclerView rvAllNotes;

  @NonNull
  public final TextView tvAllVideo;

  @NonNull
  public final TextView tvPhotoDel;

  @NonNull
  public final TextView tvPhotoEdit;

  @NonNull
  public final TextView tvPhotoMove;

  @NonNull
  public final BackBarLayout viewNavigation;

  @NonNull
  public final Group viewNoDate;

  /**
   * Kept as its own binding, so the banner's inner views are reached through it rather than
   * through this class.
   */
  @NonNull
  public final LayoutBackupBannerBinding viewNoticeBackup;

  @NonNull
  public final View viewTen;

  @NonNull
  public final View viewTen2;

  private ActivityAllNoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton btnAddCall, @NonNull ConstraintLayout clContainer,
      @NonNull Guideline guideline14, @NonNull ImageView ivLock, @NonNull TextView ivTitle,
      @NonNull ImageView iv1, @NonNull RecyclerView rvAllNotes, @NonNull TextView tvAllVideo,
      @NonNull TextView tvPhotoDel, @NonNull TextView tvPhotoEdit, @NonNull TextView tvPhotoMove,
      @NonNull BackBarLayout viewNavigation, @NonNull Group viewNoDate,
      @NonNull LayoutBackupBannerBinding viewNoticeBackup, @NonNull View viewTen,
      @NonNull View viewTen2) {
    this.rootView = rootView;
    this.btnAddCall = btnAddCall;
    this.clContainer = clContainer;
    this.guideline14 = guideline14;
    this.ivLock = ivLock;
    this.ivTitle = ivTitle;
    this.iv1 = iv1;
    this.rvAllNotes = rvAllNotes;
    this.tvAllVideo = tvAllVideo;
    this.tvPhotoDel = tvPhotoDel;
    this.tvPhotoEdit = tvPhotoEdit;
    this.tvPhotoMove = tvPhotoMove;
    this.viewNavigation = viewNavigation;
    this.viewNoDate = viewNoDate;
    this.viewNoticeBackup = viewNoticeBackup;
    this.viewTen = viewTen;
    this.viewTen2 = viewTen2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here, so root is the layout's own top view. Attaching is done below
    // only on request.
    View root = inflater.inflate(R.layout.activity_all_note, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllNoteBinding bind(@NonNull View rootView) {
    // A break leaves id on the first view not found. Lookups run in field order, so a layout
    // lacking several views reports only the earliest one.
    int id;
    missingId: {
      id = 2131427533;
      FloatingActionButton btnAddCall = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCall == null) {
        break missingId;
      }

      id = 2131427534;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = 2131427535;
      Guideline guideline14 = ViewBindings.findChildViewById(rootView, id);
      if (guideline14 == null) {
        break missingId;
      }

      id = 2131427536;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = 2131427537;
      TextView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = 2131427538;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = 2131427545;
      RecyclerView rvAllNotes = ViewBindings.findChildViewById(rootView, id);
      if (rvAllNotes == null) {
        break missingId;
      }

      id = 2131427546;
      TextView tvAllVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvAllVideo == null) {
        break missingId;
      }

      id = 2131427547;
      TextView tvPhotoDel = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoDel == null) {
        break missingId;
      }

      id = 2131427548;
      TextView tvPhotoEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoEdit == null) {
        break missingId;
      }

      id = 2131427549;
      TextView tvPhotoMove = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoMove == null) {
        break missingId;
      }

      id = 2131427613;
      BackBarLayout viewNavigation = ViewBindings.findChildViewById(rootView, id);
      if (viewNavigation == null) {
        break missingId;
      }

      id = 2131428355;
      Group viewNoDate = ViewBindings.findChildViewById(rootView, id);
      if (viewNoDate == null) {
        break missingId;
      }

      id = 2131428655;
      // Looked up as a plain View because only the banner's binding knows the types of its inner
      // views.
      View viewNoticeBackup = ViewBindings.findChildViewById(rootView, id);
      if (viewNoticeBackup == null) {
        break missingId;
      }
      // Binding the banner here checks its own required children. An exception from that bind
      // propagates straight out of this method and skips the missingId report below. It also fires
      // before viewTen and viewTen2 are looked up.
      LayoutBackupBannerBinding binding_viewNoticeBackup = LayoutBackupBannerBinding.bind(viewNoticeBackup);

      id = 2131428729;
      View viewTen = ViewBindings.findChildViewById(rootView, id);
      if (viewTen == null) {
        break missingId;
      }

      id = 2131429071;
      View viewTen2 = ViewBindings.findChildViewById(rootView, id);
      if (viewTen2 == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a ConstraintLayout.
      return new ActivityAllNoteBinding((ConstraintLayout) rootView, btnAddCall, clContainer,
          guideline14, ivLock, ivTitle, iv1, rvAllNotes, tvAllVideo, tvPhotoDel, tvPhotoEdit,
          tvPhotoMove, viewNavigation, viewNoDate, binding_viewNoticeBackup, viewTen, viewTen2);
    }
    // If id is not a known resource, getResourceName throws Resources.NotFoundException instead of
    // the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
