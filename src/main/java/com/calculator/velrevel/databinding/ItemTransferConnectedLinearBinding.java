/*
 * Binds one item_transfer_connected_linear tree, the single-file form of the connected item. It
 * holds the file preview, name, size, video duration, progress bar, error text, success icon, two
 * background or divider views and the same header texts and cancel image as the grid form. inflate
 * creates the tree and passes it to bind. bind resolves fifteen ids in a fixed order and stops at
 * the first absent one. The member and owner row bindings also call bind on their included linear
 * child, so a change to this layout's ids affects those rows too.
 */
package com.calculator.velrevel.databinding;

import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

/**
 * 连接页线性布局项。
 */
public final class ItemTransferConnectedLinearBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Exposed only through getRoot, typed as ConstraintLayout to match the cast in bind.
   */
  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  /**
   * Declared as a TextView, so any code that treats it as a button must rely on TextView click
   * handling.
   */
  @androidx.annotation.NonNull
  public final android.widget.TextView btnButton;

  @androidx.annotation.NonNull
  public final android.widget.ImageView btnCancel;

  @androidx.annotation.NonNull
  public final android.widget.FrameLayout frameLayout;

  /**
   * This is views.RoundCornerImageView, not the ConnectedRoundCornerImageView used by the grid
   * form, so the two preview types cannot be swapped between the bindings.
   */
  @androidx.annotation.NonNull
  public final com.calculator.velrevel.views.RoundCornerImageView ivFilePic;

  @androidx.annotation.NonNull
  public final android.widget.ImageView ivTransferSuccess;

  @androidx.annotation.NonNull
  public final android.widget.ProgressBar progressBar;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvError;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvFileName;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvFileSize;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvLittleTitle;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvState;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvSubTitle;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvVideoDuration;

  /**
   * Both viewBg and viewDivider are bound as plain View, so only generic View properties such as
   * visibility or background are available through these fields.
   */
  @androidx.annotation.NonNull
  public final android.view.View viewBg;

  @androidx.annotation.NonNull
  public final android.view.View viewDivider;

  /**
   * Private so that only bind can create an instance, after all fifteen views have been found.
   * Arguments are stored as given.
   */
  private ItemTransferConnectedLinearBinding(
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootLayout,
      @androidx.annotation.NonNull android.widget.TextView btnButton,
      @androidx.annotation.NonNull android.widget.ImageView btnCancel,
      @androidx.annotation.NonNull android.widget.FrameLayout frameLayout,
      @androidx.annotation.NonNull com.calculator.velrevel.views.RoundCornerImageView ivFilePic,
      @androidx.annotation.NonNull android.widget.ImageView ivTransferSuccess,
      @androidx.annotation.NonNull android.widget.ProgressBar progressBar,
      @androidx.annotation.NonNull android.widget.TextView tvError,
      @androidx.annotation.NonNull android.widget.TextView tvFileName,
      @androidx.annotation.NonNull android.widget.TextView tvFileSize,
      @androidx.annotation.NonNull android.widget.TextView tvLittleTitle,
      @androidx.annotation.NonNull android.widget.TextView tvState,
      @androidx.annotation.NonNull android.widget.TextView tvSubTitle,
      @androidx.annotation.NonNull android.widget.TextView tvVideoDuration,
      @androidx.annotation.NonNull android.view.View viewBg,
      @androidx.annotation.NonNull android.view.View viewDivider) {
    this.rootLayout = rootLayout;
    this.btnButton = btnButton;
    this.btnCancel = btnCancel;
    this.frameLayout = frameLayout;
    this.ivFilePic = ivFilePic;
    this.ivTransferSuccess = ivTransferSuccess;
    this.progressBar = progressBar;
    this.tvError = tvError;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
    this.tvLittleTitle = tvLittleTitle;
    this.tvState = tvState;
    this.tvSubTitle = tvSubTitle;
    this.tvVideoDuration = tvVideoDuration;
    this.viewBg = viewBg;
    this.viewDivider = viewDivider;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with a null parent and no attachment. The root's layout params then come from
   * whatever container it is later added to, not from this call.
   */
  @androidx.annotation.NonNull
  public static ItemTransferConnectedLinearBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because addView is called on it without a
   * check. With false, a non-null parent only shapes the root's layout params.
   */
  @androidx.annotation.NonNull
  public static ItemTransferConnectedLinearBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the item root. With true the inflater would return
    // the parent instead.
    android.view.View root = inflater.inflate(R.layout.item_transfer_connected_linear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All fifteen lookups search the descendants of rootView, and rootView itself must be a
   * ConstraintLayout for the final cast. The order of lookups decides which id is reported. For
   * example, if tvError and viewBg are both absent, the six lookups before tvError succeed, the
   * block breaks at tvError, and viewBg is never checked.
   */
  @androidx.annotation.NonNull
  public static ItemTransferConnectedLinearBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // Each required child view is looked up in turn; the first missing one leaves the block and is reported by name.
    int id;
    // id always holds the id being looked up, so it is still correct when read after the break.
    missingId: {
      id = R.id.btnButton;
      android.widget.TextView btnButton = ViewBindings.findChildViewById(rootView, id);
      if (btnButton == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      android.widget.ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      android.widget.FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.ivFilePic;
      com.calculator.velrevel.views.RoundCornerImageView ivFilePic = ViewBindings.findChildViewById(rootView, id);
      if (ivFilePic == null) {
        break missingId;
      }

      id = R.id.ivTransferSuccess;
      android.widget.ImageView ivTransferSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivTransferSuccess == null) {
        break missingId;
      }

      id = R.id.progressBar;
      android.widget.ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvError;
      android.widget.TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvFileName;
      android.widget.TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tvFileSize;
      android.widget.TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tvLittleTitle;
      android.widget.TextView tvLittleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLittleTitle == null) {
        break missingId;
      }

      id = R.id.tvState;
      android.widget.TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      android.widget.TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvVideoDuration;
      android.widget.TextView tvVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDuration == null) {
        break missingId;
      }

      id = R.id.viewBg;
      android.view.View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      android.view.View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only when no lookup broke out, so every argument is non-null.
      return new ItemTransferConnectedLinearBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          btnButton, btnCancel, frameLayout, ivFilePic, ivTransferSuccess, progressBar, tvError, tvFileName,
          tvFileSize, tvLittleTitle, tvState, tvSubTitle, tvVideoDuration, viewBg, viewDivider);
    }
    // Resolves the failing numeric id to its full resource name, such as the package-qualified
    // id/tvVideoDuration, so the message can say which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a partly bound object is never handed out.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
