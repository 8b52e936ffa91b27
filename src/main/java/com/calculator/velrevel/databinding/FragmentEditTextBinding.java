/*
 * Holds typed references to the child views of one inflated layout, so callers reach them without
 * repeated lookups. inflate turns the layout resource into a view tree and hands its root to bind.
 * bind looks up each required child by id, in a fixed order, and either builds the binding or
 * throws, naming the first id it could not find. The root itself must be a ConstraintLayout,
 * because bind casts it instead of looking it up.
 */
package com.calculator.velrevel.databinding;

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

import com.calculator.velrevel.soldemex.edit.view.sticker.StickerView;
import com.calculator.velrevel.soldemex.view.AlphaImageView;

/**
 * Each field is final and set once in the constructor, and each one refers to a view inside the
 * tree whose top is rootView.
 */
public final class FragmentEditTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AlphaImageView backButton;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView suggestionList;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final AlphaImageView redoButton;

  @NonNull
  public final AlphaImageView undoButton;

  @NonNull
  public final LinearLayout toolbarLayout;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final StickerView stickerView;

  @NonNull
  public final View viewEdit;

  /**
   * Callers normally reach this through bind, which has already checked every view for null. bind
   * passes the same root object for both rootView and rootLayout.
   */
  public FragmentEditTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlphaImageView backButton, @NonNull ConstraintLayout contentLayout,
      @NonNull View divider, @NonNull ImageView clearIcon, @NonNull TextView titleText,
      @NonNull RecyclerView suggestionList, @NonNull ImageView leftIcon,
      @NonNull EditText inputText, @NonNull AlphaImageView redoButton,
      @NonNull AlphaImageView undoButton, @NonNull LinearLayout toolbarLayout,
      @NonNull ImageView rightIcon, @NonNull ConstraintLayout rootLayout,
      @NonNull StickerView stickerView, @NonNull View viewEdit) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.divider = divider;
    this.clearIcon = clearIcon;
    this.titleText = titleText;
    this.suggestionList = suggestionList;
    this.leftIcon = leftIcon;
    this.inputText = inputText;
    this.redoButton = redoButton;
    this.undoButton = undoButton;
    this.toolbarLayout = toolbarLayout;
    this.rightIcon = rightIcon;
    this.rootLayout = rootLayout;
    this.stickerView = stickerView;
    this.viewEdit = viewEdit;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed to the inflater so the root gets layout params from it, but false
    // keeps the inflater from attaching it. Any attaching is done explicitly below.
    View root = inflater.inflate(2131624287, parent, false);
    // The root is added before bind runs, so once the binding is returned its views are already in
    // the parent's hierarchy.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = 2131427451;
      AlphaImageView backButton = (AlphaImageView) rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = 2131427567;
      ConstraintLayout contentLayout = (ConstraintLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131427570;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = 2131427761;
      ImageView clearIcon = (ImageView) rootView.findViewById(id);
      if (clearIcon == null) {
        break missingId;
      }

      id = 2131427767;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131427768;
      RecyclerView suggestionList = (RecyclerView) rootView.findViewById(id);
      if (suggestionList == null) {
        break missingId;
      }

      id = 2131427928;
      ImageView leftIcon = (ImageView) rootView.findViewById(id);
      if (leftIcon == null) {
        break missingId;
      }

      id = 2131427967;
      EditText inputText = (EditText) rootView.findViewById(id);
      if (inputText == null) {
        break missingId;
      }

      id = 2131428324;
      AlphaImageView redoButton = (AlphaImageView) rootView.findViewById(id);
      if (redoButton == null) {
        break missingId;
      }

      id = 2131428325;
      AlphaImageView undoButton = (AlphaImageView) rootView.findViewById(id);
      if (undoButton == null) {
        break missingId;
      }

      id = 2131428327;
      LinearLayout toolbarLayout = (LinearLayout) rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = 2131428841;
      ImageView rightIcon = (ImageView) rootView.findViewById(id);
      if (rightIcon == null) {
        break missingId;
      }

      // The root is cast rather than searched for. A root of another type fails here with a
      // ClassCastException, not the missing-view exception below.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = 2131429123;
      StickerView stickerView = (StickerView) rootView.findViewById(id);
      if (stickerView == null) {
        break missingId;
      }

      id = 2131429189;
      View viewEdit = rootView.findViewById(id);
      if (viewEdit == null) {
        break missingId;
      }

      // rootLayout is passed twice, filling both the rootView and rootLayout fields.
      return new FragmentEditTextBinding(rootLayout, backButton, contentLayout, divider, clearIcon,
          titleText, suggestionList, leftIcon, inputText, redoButton, undoButton, toolbarLayout,
          rightIcon, rootLayout, stickerView, viewEdit);
    }
    // This is reached only through a break, so id still holds the value set just before the failed
    // lookup. getResourceName turns that number into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
