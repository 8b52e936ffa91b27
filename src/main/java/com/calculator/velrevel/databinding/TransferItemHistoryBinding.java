/*
 * Binds a history item layout with a ConstraintLayout root, gathering its check boxes, text views,
 * a frame, a RecyclerView and two nested bindings for included layouts. inflate builds the
 * hierarchy and defers to bind, which looks up each view in a fixed order and stops at the first
 * one missing. Included layouts are found as plain views and wrapped by their own binding classes,
 * so a failure can also come from inside those bind calls. The constructor only stores what bind
 * found, so every field is non-null on any instance that exists.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TransferItemHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Nested binding for an included layout; that layout's own views are reached through this object
   * rather than as fields here.
   */
  @NonNull
  public final TransferItemHistoryGridBinding gridBinding;

  @NonNull
  public final TransferItemHistoryLinearBinding linearBinding;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  /**
   * The remaining five fields are looked up through named R.id constants rather than numeric IDs,
   * but follow the same required, non-null rule.
   */
  @androidx.annotation.NonNull
  public final android.widget.TextView tvSendOrReceive;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvNickName;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvDate;

  @androidx.annotation.NonNull
  public final android.widget.CheckBox cbSelectedAll;

  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  private TransferItemHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBox, @NonNull FrameLayout frameLayout,
      @NonNull TransferItemHistoryGridBinding gridBinding,
      @NonNull TransferItemHistoryLinearBinding linearBinding, @NonNull TextView textView,
      @NonNull TextView textView2, @NonNull TextView textView3,
      @androidx.annotation.NonNull android.widget.TextView tvSendOrReceive,
      @androidx.annotation.NonNull android.widget.TextView tvNickName,
      @androidx.annotation.NonNull android.widget.TextView tvDate,
      @androidx.annotation.NonNull android.widget.CheckBox cbSelectedAll,
      @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView recyclerView) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.frameLayout = frameLayout;
    this.gridBinding = gridBinding;
    this.linearBinding = linearBinding;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.tvSendOrReceive = tvSendOrReceive;
    this.tvNickName = tvNickName;
    this.tvDate = tvDate;
    this.cbSelectedAll = cbSelectedAll;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching; it is attached to parent only when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(2131624713, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferItemHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup id is set to the ID being searched, so breaking out of this block leaves
    // id naming the first view that could not be found; for example, if the check box is present
    // but the frame is not, the message names the frame's ID.
    missingId: {
      id = 2131427804;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = 2131428662;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = 2131428668;
      View grid_view = ViewBindings.findChildViewById(rootView, id);
      if (grid_view == null) {
        break missingId;
      }
      // The included root is fetched as a plain View and handed to the grid binding's bind, which
      // may throw its own missing-view error before the remaining lookups run.
      TransferItemHistoryGridBinding gridBinding = TransferItemHistoryGridBinding.bind(grid_view);

      id = 2131428671;
      View linear_view = ViewBindings.findChildViewById(rootView, id);
      if (linear_view == null) {
        break missingId;
      }
      TransferItemHistoryLinearBinding linearBinding = TransferItemHistoryLinearBinding.bind(linear_view);

      id = 2131429879;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131429974;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131430035;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = com.calculator.velrevel.R.id.tvSendOrReceive;
      android.widget.TextView tvSendOrReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvSendOrReceive == null) {
        break missingId;
      }

      id = com.calculator.velrevel.R.id.tvNickName;
      android.widget.TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = com.calculator.velrevel.R.id.tvDate;
      android.widget.TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = com.calculator.velrevel.R.id.cbSelectedAll;
      android.widget.CheckBox cbSelectedAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectedAll == null) {
        break missingId;
      }

      id = com.calculator.velrevel.R.id.recyclerView;
      androidx.recyclerview.widget.RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout throws ClassCastException if the root is of another
      // type; the cast happens only after every child lookup has succeeded.
      return new TransferItemHistoryBinding((ConstraintLayout) rootView, checkBox, frameLayout,
          gridBinding, linearBinding, textView, textView2, textView3, tvSendOrReceive, tvNickName, tvDate, cbSelectedAll, recyclerView);
    }
    // getResourceName turns the numeric ID into its resource name for the message and throws
    // Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
