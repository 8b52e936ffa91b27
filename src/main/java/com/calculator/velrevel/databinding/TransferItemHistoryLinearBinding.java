/*
 * Binds a linear-style history item layout to typed fields. inflate creates the layout and hands
 * its root to bind, which finds twenty-one required child views by id and passes them with the
 * root to the private constructor. The lookups do not follow the field order: for example
 * mDateText is searched before mCheckBox. Which missing view gets reported therefore depends on
 * the order in bind. A missing view stops the search and ends in a NullPointerException naming
 * that view's resource, so a returned binding always has every field set.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.arch.ui.drawables.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.views.RoundCornerImageView;

public final class TransferItemHistoryLinearBinding implements ViewBinding {
  /**
   * Held as ConstraintLayout because bind casts its argument to that type; getRoot returns it as
   * is.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any kind of view carrying this id satisfies the lookup.
   */
  @NonNull
  public final View itemView;

  @NonNull
  public final CheckBox mCheckBox;

  @NonNull
  public final TextView mDateText;

  @NonNull
  public final TextView mDisplayText;

  /**
   * A FrameLayout despite its name; bind's lookup returns whatever view has the id, so the layout
   * must put a FrameLayout there or the assignment fails at runtime.
   */
  @NonNull
  public final FrameLayout mLinearLayout;

  @NonNull
  public final RoundCornerImageView mThumbnailImage;

  /**
   * Found through the id named line from the imported library R class, not from the app's own R.
   */
  @NonNull
  public final View mView;

  @NonNull
  public final TextView mVolumeText;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPath;

  @NonNull
  public final TextView tvTime;

  @androidx.annotation.NonNull
  public final android.widget.TextView fileName;

  @androidx.annotation.NonNull
  public final android.widget.TextView fileSize;

  @androidx.annotation.NonNull
  public final android.view.View fileIconBgLinear;

  @androidx.annotation.NonNull
  public final android.widget.ImageView ivPreview;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvFileName;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvFileSize;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvFileItem;

  /**
   * A second CheckBox, separate from mCheckBox and found under its own id; both must be present
   * for bind to succeed.
   */
  @androidx.annotation.NonNull
  public final android.widget.CheckBox ivCheckbox;

  @androidx.annotation.NonNull
  public final android.widget.TextView fileExtension;

  @androidx.annotation.NonNull
  public final android.view.View ivIconBg;

  /**
   * Parameters follow the field order, not the lookup order in bind, so the call at the end of
   * bind passes the local variables rearranged to match.
   */
  private TransferItemHistoryLinearBinding(@NonNull ConstraintLayout rootView,
      @NonNull View itemView, @NonNull CheckBox mCheckBox,
      @NonNull TextView mDateText, @NonNull TextView mDisplayText,
      @NonNull FrameLayout mLinearLayout, @NonNull RoundCornerImageView mThumbnailImage,
      @NonNull View mView, @NonNull TextView mVolumeText, @NonNull TextView tvName,
      @NonNull TextView tvPath, @NonNull TextView tvTime,
      @androidx.annotation.NonNull android.widget.TextView fileName,
      @androidx.annotation.NonNull android.widget.TextView fileSize,
      @androidx.annotation.NonNull android.view.View fileIconBgLinear,
      @androidx.annotation.NonNull android.widget.ImageView ivPreview,
      @androidx.annotation.NonNull android.widget.TextView tvFileName,
      @androidx.annotation.NonNull android.widget.TextView tvFileSize,
      @androidx.annotation.NonNull android.widget.TextView tvFileItem,
      @androidx.annotation.NonNull android.widget.CheckBox ivCheckbox,
      @androidx.annotation.NonNull android.widget.TextView fileExtension,
      @androidx.annotation.NonNull android.view.View ivIconBg) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.mCheckBox = mCheckBox;
    this.mDateText = mDateText;
    this.mDisplayText = mDisplayText;
    this.mLinearLayout = mLinearLayout;
    this.mThumbnailImage = mThumbnailImage;
    this.mView = mView;
    this.mVolumeText = mVolumeText;
    this.tvName = tvName;
    this.tvPath = tvPath;
    this.tvTime = tvTime;
    this.fileName = fileName;
    this.fileSize = fileSize;
    this.fileIconBgLinear = fileIconBgLinear;
    this.ivPreview = ivPreview;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
    this.tvFileItem = tvFileItem;
    this.ivCheckbox = ivCheckbox;
    this.fileExtension = fileExtension;
    this.ivIconBg = ivIconBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferItemHistoryLinearBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the returned root is
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferItemHistoryLinearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the item's own root, which bind must search,
    // while parent, when given, still supplies layout params.
    View root = inflater.inflate(2131624715, parent, false);
    // A true attachToParent dereferences parent, so it must be non-null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does all the view lookups; inflate only creates and optionally attaches the tree.
    return bind(root);
  }

  @NonNull
  public static TransferItemHistoryLinearBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by its resource name.
    int id;
    // Every lookup below breaks out of this block on null, and control then falls to the throw,
    // where id still holds the id that was searched last. For example, if itemView and mDateText
    // exist but mCheckBox does not, the error names mCheckBox's resource.
    missingId: {
      id = 2131427638;
      // findChildViewById looks only among the root's descendants and yields null when none has
      // this id.
      View itemView = ViewBindings.findChildViewById(rootView, id);
      if (itemView == null) {
        break missingId;
      }

      // Searched before mCheckBox even though mCheckBox is declared first; only the order here
      // decides which missing view is reported.
      id = 2131427727;
      TextView mDateText = ViewBindings.findChildViewById(rootView, id);
      if (mDateText == null) {
        break missingId;
      }

      id = 2131427803;
      CheckBox mCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (mCheckBox == null) {
        break missingId;
      }

      id = 2131428327;
      FrameLayout mLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (mLinearLayout == null) {
        break missingId;
      }

      id = 2131428566;
      RoundCornerImageView mThumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (mThumbnailImage == null) {
        break missingId;
      }

      // R here is the imported androidx.arch.ui.drawables.R, which is why the app's own ids
      // further down are written with the fully qualified com.calculator.velrevel.R.
      id = R.id.line;
      View mView = ViewBindings.findChildViewById(rootView, id);
      if (mView == null) {
        break missingId;
      }

      id = 2131429889;
      TextView mDisplayText = ViewBindings.findChildViewById(rootView, id);
      if (mDisplayText == null) {
        break missingId;
      }

      id = 2131429903;
      TextView mVolumeText = ViewBindings.findChildViewById(rootView, id);
      if (mVolumeText == null) {
        break missingId;
      }

      id = 2131429951;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = 2131429952;
      TextView tvPath = ViewBindings.findChildViewById(rootView, id);
      if (tvPath == null) {
        break missingId;
      }

      id = 2131430043;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Fully qualified because the short name R in this file already refers to the imported
      // library class.
      id = com.calculator.velrevel.R.id.fileName;
      android.widget.TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = com.calculator.velrevel.R.id.fileSize;
      android.widget.TextView fileSize = ViewBindings.findChildViewById(rootView, id);
      if (fileSize == null) {
        break missingId;
      }

      id = com.calculator.velrevel.R.id.fileIconBgLinear;
      android.view.View fileIconBgLinear = ViewBindings.findChildViewById(rootView, id);
      if (fileIconBgLinear == null) {
        break missingId;
      }

      id = com.calculator.velrevel.R.id.ivPreview;
      android.widget.ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = com.calculator.velrevel.R.id.tvFileName;
      android.widget.TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = com.calculator.velrevel.R.id.tvFileSize;
      android.widget.TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = com.calculator.velrevel.R.id.tvFileItem;
      android.widget.TextView tvFileItem = ViewBindings.findChildViewById(rootView, id);
      if (tvFileItem == null) {
        break missingId;
      }

      id = com.calculator.velrevel.R.id.ivCheckbox;
      android.widget.CheckBox ivCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckbox == null) {
        break missingId;
      }

      id = com.calculator.velrevel.R.id.fileExtension;
      android.widget.TextView fileExtension = ViewBindings.findChildViewById(rootView, id);
      if (fileExtension == null) {
        break missingId;
      }

      id = com.calculator.velrevel.R.id.ivIconBg;
      android.view.View ivIconBg = ViewBindings.findChildViewById(rootView, id);
      if (ivIconBg == null) {
        break missingId;
      }

      // Casting to ConstraintLayout throws ClassCastException if the root is some other view type;
      // that can only happen once every child lookup has succeeded.
      return new TransferItemHistoryLinearBinding((ConstraintLayout) rootView, itemView,
          mCheckBox, mDateText, mDisplayText, mLinearLayout, mThumbnailImage, mView, mVolumeText,
          tvName, tvPath, tvTime, fileName, fileSize, fileIconBgLinear, ivPreview, tvFileName, tvFileSize, tvFileItem, ivCheckbox, fileExtension, ivIconBg);
    }
    // Converts the failing id into its resource name so the message is readable; an id unknown to
    // the resources makes this line throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
