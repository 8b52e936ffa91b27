/*
 * Gives typed access to the three TextViews of the edit_note_call_dialog layout. Their ids
 * (edit_note_call_dialog_tv_call, _tv_cancel and _tv_tip) differ from the field names
 * editNoteCallTv, editNoteCancelTv and editNoteTipTv, so the mapping lives only in bind. inflate
 * creates the tree and passes its root to bind, which builds the binding only when all three ids
 * are found. getRoot returns the ConstraintLayout root.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

public final class EditNoteCallDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView editNoteCallTv;

  @NonNull
  public final TextView editNoteCancelTv;

  @NonNull
  public final TextView editNoteTipTv;

  private EditNoteCallDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView editNoteCallTv, @NonNull TextView editNoteCancelTv,
      @NonNull TextView editNoteTipTv) {
    this.rootView = rootView;
    this.editNoteCallTv = editNoteCallTv;
    this.editNoteCancelTv = editNoteCancelTv;
    this.editNoteTipTv = editNoteTipTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditNoteCallDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditNoteCallDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. attachToParent true adds it below and then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.edit_note_call_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditNoteCallDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.edit_note_call_dialog_tv_call;
      TextView editNoteCallTv = ViewBindings.findChildViewById(rootView, id);
      if (editNoteCallTv == null) {
        break missingId;
      }

      id = R.id.edit_note_call_dialog_tv_cancel;
      TextView editNoteCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (editNoteCancelTv == null) {
        break missingId;
      }

      id = R.id.edit_note_call_dialog_tv_tip;
      TextView editNoteTipTv = ViewBindings.findChildViewById(rootView, id);
      if (editNoteTipTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a ConstraintLayout.
      return new EditNoteCallDialogBinding((ConstraintLayout) rootView, editNoteCallTv,
          editNoteCancelTv, editNoteTipTv);
    }
    // The id is turned into its full name, for example
    // com.calculator.velrevel:id/edit_note_call_dialog_tv_tip, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
