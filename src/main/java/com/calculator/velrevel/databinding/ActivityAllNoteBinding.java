/*
 * Binds the views of the note list layout, whose root is a ConstraintLayout, to typed final
 * fields. The inflate methods inflate the layout and hand its root to bind, which can also be
 * called directly on an inflated root. bind looks up sixteen child views by resource id in a fixed
 * order and throws on the first one that is absent, naming its resource. The banner child is not
 * kept as a plain view; it is wrapped by LayoutBackupBannerBinding.bind, and that nested binding
 * is what the banner field holds. Instances never change once built.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;
import com.calculator.velrevel.views.BackBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityAllNoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton startAdd;

  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final Guideline guideline14;

  @NonNull
  public final ImageView edit;

  @NonNull
  public final TextView delete;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyContent;

  @NonNull
  public final TextView emptyTitle;

  @NonNull
  public final TextView selectAll;

  @NonNull
  public final TextView tvSelectedCount;

  @NonNull
  public final BackBarLayout contextBar;

  @NonNull
  public final Group bannerLayout;

  @NonNull
  public final LayoutBackupBannerBinding banner;

  @NonNull
  public final View viewTen;

  @NonNull
  public final View viewTen2;

  private ActivityAllNoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton startAdd, @NonNull ConstraintLayout bottomBar,
      @NonNull Guideline guideline14, @NonNull ImageView edit, @NonNull TextView delete,
      @NonNull ImageView emptyImage, @NonNull RecyclerView recyclerView, @NonNull TextView emptyContent,
      @NonNull TextView emptyTitle, @NonNull TextView selectAll, @NonNull TextView tvSelectedCount,
      @NonNull BackBarLayout contextBar, @NonNull Group bannerLayout,
      @NonNull LayoutBackupBannerBinding banner, @NonNull View viewTen,
      @NonNull View viewTen2) {
    this.rootView = rootView;
    this.startAdd = startAdd;
    this.bottomBar = bottomBar;
    this.guideline14 = guideline14;
    this.edit = edit;
    this.delete = delete;
    this.emptyImage = emptyImage;
    this.recyclerView = recyclerView;
    this.emptyContent = emptyContent;
    this.emptyTitle = emptyTitle;
    this.selectAll = selectAll;
    this.tvSelectedCount = tvSelectedCount;
    this.contextBar = contextBar;
    this.bannerLayout = bannerLayout;
    this.banner = banner;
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
    // With no parent, the root gets no layout params from a parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always refused here so the inflater returns the layout root rather than the
    // parent; attaching happens by hand below.
    View root = inflater.inflate(R.layout.activity_all_note, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllNoteBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after any break, id still names the view whose
    // lookup returned null.
    int id;
    missingId: {
      // Each step sets id before its lookup; a null result jumps past the constructor call to the
      // throw, and every later lookup is skipped.
      id = 2131427533;
      FloatingActionButton startAdd = ViewBindings.findChildViewById(rootView, id);
      if (startAdd == null) {
        break missingId;
      }

      id = 2131427534;
      ConstraintLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = 2131427535;
      Guideline guideline14 = ViewBindings.findChildViewById(rootView, id);
      if (guideline14 == null) {
        break missingId;
      }

      id = 2131427536;
      ImageView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = 2131427537;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = 2131427538;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = 2131427545;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131427546;
      TextView emptyContent = ViewBindings.findChildViewById(rootView, id);
      if (emptyContent == null) {
        break missingId;
      }

      id = 2131427547;
      TextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      id = 2131427548;
      TextView selectAll = ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      id = 2131427549;
      TextView tvSelectedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedCount == null) {
        break missingId;
      }

      id = 2131427613;
      BackBarLayout contextBar = ViewBindings.findChildViewById(rootView, id);
      if (contextBar == null) {
        break missingId;
      }

      id = 2131428355;
      Group bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      // The banner is found as a plain View and checked for null first; only a view that exists is
      // passed on to the nested bind.
      id = 2131428655;
      View banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }
      // The nested bind runs before the two lookups that follow, so if it throws, those views are
      // never looked up and no instance is built.
      LayoutBackupBannerBinding binding_viewNoticeBackup = LayoutBackupBannerBinding.bind(banner);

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

      // Reached only when all sixteen lookups returned a view; the banner position receives the
      // nested binding, not the raw view.
      return new ActivityAllNoteBinding((ConstraintLayout) rootView, startAdd, bottomBar,
          guideline14, edit, delete, emptyImage, recyclerView, emptyContent, emptyTitle, selectAll,
          tvSelectedCount, contextBar, bannerLayout, binding_viewNoticeBackup, viewTen, viewTen2);
    }
    // The failing numeric id becomes its resource name for the message, so the error names the
    // view that is absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
