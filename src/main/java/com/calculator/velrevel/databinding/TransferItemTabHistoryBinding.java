/*
 * Binds a tab history item layout to typed fields. inflate builds the layout from its resource and
 * passes the root to bind, which looks up nine required child views in a fixed order and hands
 * them with the root to the private constructor. The first view that cannot be found stops bind
 * and is reported by its resource name in a NullPointerException, so a binding that is returned
 * has every field filled.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.arch.ui.drawables.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.views.RoundCornerImageView;

public final class TransferItemTabHistoryBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind obtains it by casting the view it is given to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so any view type with the matching id is accepted.
   */
  @NonNull
  public final View clShadow;

  @NonNull
  public final CheckBox clTickBox;

  @NonNull
  public final ImageView imThumb;

  @NonNull
  public final RoundCornerImageView ivImage;

  @NonNull
  public final View ivLine;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvUploadTime;

  @NonNull
  public final TextView tvUsedTime;

  /**
   * Reached only from bind after all nine lookups succeed, so every argument is non-null.
   */
  private TransferItemTabHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull View clShadow, @NonNull CheckBox clTickBox, @NonNull ImageView imThumb,
      @NonNull RoundCornerImageView ivImage, @NonNull View ivLine, @NonNull TextView tvTitle,
      @NonNull TextView tvType, @NonNull TextView tvUploadTime, @NonNull TextView tvUsedTime) {
    this.rootView = rootView;
    this.clShadow = clShadow;
    this.clTickBox = clTickBox;
    this.imThumb = imThumb;
    this.ivImage = ivImage;
    this.ivLine = ivLine;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
    this.tvUploadTime = tvUploadTime;
    this.tvUsedTime = tvUsedTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferItemTabHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferItemTabHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated item root is returned for bind to search, while
    // parent, if given, still provides layout params.
    View root = inflater.inflate(2131624716, parent, false);
    // Attaching by hand dereferences parent, so passing true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferItemTabHistoryBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by its resource name.
    int id;
    // A null result from any lookup breaks out of this block to the throw below, with id left at
    // the failing id; the label and the later String share a name without conflict, since Java
    // keeps labels apart from variables.
    missingId: {
      id = 2131427638;
      // findChildViewById searches beneath rootView, not rootView itself, and returns null when
      // the id is absent.
      View clShadow = ViewBindings.findChildViewById(rootView, id);
      if (clShadow == null) {
        break missingId;
      }

      id = 2131427803;
      CheckBox clTickBox = ViewBindings.findChildViewById(rootView, id);
      if (clTickBox == null) {
        break missingId;
      }

      id = 2131428515;
      ImageView imThumb = ViewBindings.findChildViewById(rootView, id);
      if (imThumb == null) {
        break missingId;
      }

      id = 2131428566;
      RoundCornerImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // The id named line comes from the imported androidx.arch.ui.drawables.R, not from the app's
      // own R.
      id = R.id.line;
      View ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = 2131429879;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = 2131429889;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = 2131429903;
      TextView tvUploadTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadTime == null) {
        break missingId;
      }

      id = 2131430043;
      TextView tvUsedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedTime == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException at this
      // cast.
      return new TransferItemTabHistoryBinding((ConstraintLayout) rootView, clShadow, clTickBox,
          imThumb, ivImage, ivLine, tvTitle, tvType, tvUploadTime, tvUsedTime);
    }
    // Builds the message from the resource name of the id that was not found; getResourceName
    // itself throws Resources.NotFoundException for an id with no entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
