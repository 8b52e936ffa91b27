/*
 * Binds the fragment_edit_text layout into fourteen typed fields plus the root. inflate creates
 * the tree and hands it to bind. bind resolves thirteen children by id and sets one field,
 * contentLayout, by casting the root itself. Any missing id stops the lookups and throws with that
 * id's resource name. Otherwise the private constructor stores every view once, so the fields stay
 * fixed for the binding's life.
 */
package com.calculator.hideu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.hideu.R;
import com.calculator.velrevel.soldemex.edit.view.sticker.StickerView;
import com.calculator.velrevel.soldemex.view.AlphaImageView;

public final class FragmentEditTextBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as contentLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlphaImageView addTextButton;

  @NonNull
  public final ConstraintLayout bottomBarBackground;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView colorName;

  @NonNull
  public final RecyclerView colorRecycler;

  @NonNull
  public final ImageView doneButton;

  @NonNull
  public final EditText editText;

  @NonNull
  public final AlphaImageView inputCloseButton;

  @NonNull
  public final AlphaImageView inputDoneButton;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final ImageView photoImageView;

  /**
   * Not looked up by id. bind assigns the root view itself, so this field and getRoot return the
   * same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final StickerView stickerView;

  @NonNull
  public final View textColorLine;

  /**
   * Private, and bind is its only caller. bind passes the root twice, once as rootView and once as
   * contentLayout.
   */
  private FragmentEditTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlphaImageView addTextButton, @NonNull ConstraintLayout bottomBarBackground,
      @NonNull ImageView closeButton, @NonNull TextView colorName,
      @NonNull RecyclerView colorRecycler, @NonNull ImageView doneButton,
      @NonNull EditText editText, @NonNull AlphaImageView inputCloseButton,
      @NonNull AlphaImageView inputDoneButton, @NonNull LinearLayout inputLayout,
      @NonNull ImageView photoImageView, @NonNull ConstraintLayout contentLayout,
      @NonNull StickerView stickerView, @NonNull View textColorLine) {
    this.rootView = rootView;
    this.addTextButton = addTextButton;
    this.bottomBarBackground = bottomBarBackground;
    this.closeButton = closeButton;
    this.colorName = colorName;
    this.colorRecycler = colorRecycler;
    this.doneButton = doneButton;
    this.editText = editText;
    this.inputCloseButton = inputCloseButton;
    this.inputDoneButton = inputDoneButton;
    this.inputLayout = inputLayout;
    this.photoImageView = photoImageView;
    this.contentLayout = contentLayout;
    this.stickerView = stickerView;
    this.textColorLine = textColorLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens through addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditTextBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so the code after the block can name the view that
    // was missing.
    int id;
    // Lookups run in field order and break on the first null, skipping all later ones. If
    // inputLayout is absent, id is R.id.inputLayout, and photoImageView, stickerView and
    // textColorLine are not searched.
    missingId: {
      id = R.id.addTextButton;
      AlphaImageView addTextButton = ViewBindings.findChildViewById(rootView, id);
      if (addTextButton == null) {
        break missingId;
      }

      id = R.id.bottomBarBackground;
      ConstraintLayout bottomBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarBackground == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.colorName;
      TextView colorName = ViewBindings.findChildViewById(rootView, id);
      if (colorName == null) {
        break missingId;
      }

      id = R.id.colorRecycler;
      RecyclerView colorRecycler = ViewBindings.findChildViewById(rootView, id);
      if (colorRecycler == null) {
        break missingId;
      }

      id = R.id.doneButton;
      ImageView doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.inputCloseButton;
      AlphaImageView inputCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (inputCloseButton == null) {
        break missingId;
      }

      id = R.id.inputDoneButton;
      AlphaImageView inputDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (inputDoneButton == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.photoImageView;
      ImageView photoImageView = ViewBindings.findChildViewById(rootView, id);
      if (photoImageView == null) {
        break missingId;
      }

      // This cast runs before the stickerView and textColorLine lookups. A root that is not a
      // ConstraintLayout therefore throws ClassCastException here, even when later ids are
      // missing.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.stickerView;
      // The generic lookup result is cast to StickerView, so the view under this id must be of
      // that class.
      StickerView stickerView = ViewBindings.findChildViewById(rootView, id);
      if (stickerView == null) {
        break missingId;
      }

      id = R.id.textColorLine;
      // Typed as a plain View, so any view class with this id is accepted.
      View textColorLine = ViewBindings.findChildViewById(rootView, id);
      if (textColorLine == null) {
        break missingId;
      }

      return new FragmentEditTextBinding((ConstraintLayout) rootView, addTextButton,
          bottomBarBackground, closeButton, colorName, colorRecycler, doneButton, editText,
          inputCloseButton, inputDoneButton, inputLayout, photoImageView, contentLayout, stickerView,
          textColorLine);
    }
    // Converts the last attempted id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
