/*
 * Wraps the all_note_note_item layout, exposing its root LinearLayout and nine views as typed
 * final fields. The first six fields drop the all_note_note_item_ prefix of their ids. group,
 * ivBackupFlag and placeHolder use ids without that prefix. Both inflate overloads inflate the
 * layout without attaching, optionally add it to a parent, and pass it to bind. bind requires all
 * nine views below the root and throws with the resource name of the first one missing.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

public final class AllNoteNoteItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbSelected;

  /**
   * A LinearLayout despite the cl in its id. It is found among the root's children and
   * descendants, so it is never the root itself.
   */
  @NonNull
  public final LinearLayout clParent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBg;

  /**
   * A ConstraintLayout Group controls the visibility of the views it references. bind only
   * requires that one exists under R.id.group.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final ImageView ivBackupFlag;

  @NonNull
  public final View placeHolder;

  private AllNoteNoteItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbSelected,
      @NonNull LinearLayout clParent, @NonNull TextView tvContent, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull View vBg, @NonNull Group group,
      @NonNull ImageView ivBackupFlag, @NonNull View placeHolder) {
    this.rootView = rootView;
    this.cbSelected = cbSelected;
    this.clParent = clParent;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.vBg = vBg;
    this.group = group;
    this.ivBackupFlag = ivBackupFlag;
    this.placeHolder = placeHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllNoteNoteItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the item root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllNoteNoteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the item root itself. Passing parent still sizes it by the
    // parent's layout params; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.all_note_note_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllNoteNoteItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The prefixed ids are checked first. A layout missing both the checkbox and ivBackupFlag
      // reports the checkbox id.
      id = R.id.all_note_note_item_cb_selected;
      CheckBox cbSelected = ViewBindings.findChildViewById(rootView, id);
      if (cbSelected == null) {
        break missingId;
      }

      id = R.id.all_note_note_item_cl_parent;
      LinearLayout clParent = ViewBindings.findChildViewById(rootView, id);
      if (clParent == null) {
        break missingId;
      }

      id = R.id.all_note_note_item_tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.all_note_note_item_tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.all_note_note_item_tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.all_note_note_item_v_bg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      // From here on, the ids carry no all_note_note_item_ prefix.
      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.ivBackupFlag;
      ImageView ivBackupFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivBackupFlag == null) {
        break missingId;
      }

      id = R.id.placeHolder;
      View placeHolder = ViewBindings.findChildViewById(rootView, id);
      if (placeHolder == null) {
        break missingId;
      }

      // Only reached with all nine views found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new AllNoteNoteItemBinding((LinearLayout) rootView, cbSelected, clParent, tvContent,
          tvTime, tvTitle, vBg, group, ivBackupFlag, placeHolder);
    }
    // Resolves the failing id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
