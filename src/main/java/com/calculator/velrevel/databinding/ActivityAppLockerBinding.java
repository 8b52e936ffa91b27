/*
 * Holds typed references to the views of the activity_app_locker layout, including its search,
 * permission-notice and list views. inflate builds the view tree and hands it to bind, which looks
 * up each required child by id in turn. Every field must be found, or bind throws and names the
 * first missing id. The root appears twice, as the private rootView behind getRoot and as the
 * public rootLayout.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Placeholder;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;
import com.calculator.velrevel.applocker.view.DrawableTextView;
import com.calculator.velrevel.views.BackBarLayout;
import com.calculator.velrevel.views.LoadingView;

public final class ActivityAppLockerBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object as rootLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from the id ic_notify_iv; field names do not always match their ids.
   */
  @NonNull
  public final ImageView icNotify;

  @NonNull
  public final ImageView ivLock;

  /**
   * Bound from the id iv_notify_content_tv.
   */
  @NonNull
  public final TextView tvNotifyContent;

  @NonNull
  public final AppCompatImageView ivSearchRight;

  @NonNull
  public final AppCompatImageView ivSetting;

  @NonNull
  public final ConstraintLayout layoutNotifyPermission;

  @NonNull
  public final ConstraintLayout layoutPermission;

  /**
   * A ConstraintLayout Group, which sets visibility for all the views it references at once.
   */
  @NonNull
  public final Group layoutSearchGroup;

  @NonNull
  public final BackBarLayout layoutTitle;

  @NonNull
  public final Group layoutTitleGroup;

  /**
   * A plain View, held without a more specific type.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final FrameLayout permissionContent;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Not looked up by id: it is the root itself, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final SearchView searchView;

  /**
   * A ConstraintLayout Placeholder, which can show another view in its place in the layout.
   */
  @NonNull
  public final Placeholder snackBarPlaceHolder;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNoRelatedApps;

  @NonNull
  public final TextView tvNotifyPermit;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final DrawableTextView tvProtect;

  @NonNull
  public final Group tvProtectGroup;

  @NonNull
  public final TextView tvTip;

  private ActivityAppLockerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icNotify,
      @NonNull ImageView ivLock, @NonNull TextView tvNotifyContent,
      @NonNull AppCompatImageView ivSearchRight, @NonNull AppCompatImageView ivSetting,
      @NonNull ConstraintLayout layoutNotifyPermission, @NonNull ConstraintLayout layoutPermission,
      @NonNull Group layoutSearchGroup, @NonNull BackBarLayout layoutTitle,
      @NonNull Group layoutTitleGroup, @NonNull View line, @NonNull LoadingView loadingView,
      @NonNull FrameLayout permissionContent, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout rootLayout, @NonNull SearchView searchView,
      @NonNull Placeholder snackBarPlaceHolder, @NonNull AppCompatTextView tvCancel,
      @NonNull TextView tvContent, @NonNull TextView tvNoRelatedApps,
      @NonNull TextView tvNotifyPermit, @NonNull TextView tvOpen, @NonNull DrawableTextView tvProtect,
      @NonNull Group tvProtectGroup, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.icNotify = icNotify;
    this.ivLock = ivLock;
    this.tvNotifyContent = tvNotifyContent;
    this.ivSearchRight = ivSearchRight;
    this.ivSetting = ivSetting;
    this.layoutNotifyPermission = layoutNotifyPermission;
    this.layoutPermission = layoutPermission;
    this.layoutSearchGroup = layoutSearchGroup;
    this.layoutTitle = layoutTitle;
    this.layoutTitleGroup = layoutTitleGroup;
    this.line = line;
    this.loadingView = loadingView;
    this.permissionContent = permissionContent;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.searchView = searchView;
    this.snackBarPlaceHolder = snackBarPlaceHolder;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvNoRelatedApps = tvNoRelatedApps;
    this.tvNotifyPermit = tvNotifyPermit;
    this.tvOpen = tvOpen;
    this.tvProtect = tvProtect;
    this.tvProtectGroup = tvProtectGroup;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppLockerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppLockerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent's layout params still apply; the root is added by hand
    // only when asked. Passing true with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_app_locker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppLockerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the id being looked up, so a break leaves it naming the first view that was
    // not found. The lookups run in field order.
    missingId: {
      id = R.id.ic_notify_iv;
      ImageView icNotify = ViewBindings.findChildViewById(rootView, id);
      if (icNotify == null) {
        break missingId;
      }

      id = R.id.ivLock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_notify_content_tv;
      TextView tvNotifyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyContent == null) {
        break missingId;
      }

      id = R.id.ivSearchRight;
      AppCompatImageView ivSearchRight = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchRight == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      AppCompatImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.layout_notify_permission;
      ConstraintLayout layoutNotifyPermission = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotifyPermission == null) {
        break missingId;
      }

      id = R.id.layoutPermission;
      ConstraintLayout layoutPermission = ViewBindings.findChildViewById(rootView, id);
      if (layoutPermission == null) {
        break missingId;
      }

      id = R.id.layoutSearchGroup;
      Group layoutSearchGroup = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchGroup == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      BackBarLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.layoutTitleGroup;
      Group layoutTitleGroup = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleGroup == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.permission_content;
      FrameLayout permissionContent = ViewBindings.findChildViewById(rootView, id);
      if (permissionContent == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // A cast, not a lookup, so it cannot break out; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.snackBarPlaceHolder;
      Placeholder snackBarPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (snackBarPlaceHolder == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvNoRelatedApps;
      TextView tvNoRelatedApps = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRelatedApps == null) {
        break missingId;
      }

      id = R.id.tv_notify_permit;
      TextView tvNotifyPermit = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyPermit == null) {
        break missingId;
      }

      id = R.id.tvOpen;
      TextView tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.tvProtect;
      DrawableTextView tvProtect = ViewBindings.findChildViewById(rootView, id);
      if (tvProtect == null) {
        break missingId;
      }

      id = R.id.tvProtectGroup;
      Group tvProtectGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvProtectGroup == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // rootView and rootLayout are passed as the same object.
      return new ActivityAppLockerBinding((ConstraintLayout) rootView, icNotify, ivLock,
          tvNotifyContent, ivSearchRight, ivSetting, layoutNotifyPermission, layoutPermission,
          layoutSearchGroup, layoutTitle, layoutTitleGroup, line, loadingView, permissionContent,
          recyclerView, rootLayout, searchView, snackBarPlaceHolder, tvCancel, tvContent,
          tvNoRelatedApps, tvNotifyPermit, tvOpen, tvProtect, tvProtectGroup, tvTip);
    }
    // The resource name of the missing id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
