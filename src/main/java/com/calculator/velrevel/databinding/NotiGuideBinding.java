/*
 * Binds a guide layout with a ConstraintLayout root to its six named children. inflate creates the
 * tree, and bind resolves the six ids in field order. The binding is built only once all six are
 * found, and otherwise bind throws, naming the first one absent.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

public final class NotiGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Despite the bt prefix, btGo2Set and btNoPrompt are AppCompatTextView. bind casts each lookup
   * to that type, so a different view class under these ids throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView btGo2Set;

  @NonNull
  public final AppCompatTextView btNoPrompt;

  /**
   * Typed as RelativeLayout, so whatever sits under flNoPrompt in the layout must be a
   * RelativeLayout or a subclass of it.
   */
  @NonNull
  public final RelativeLayout flNoPrompt;

  @NonNull
  public final AppCompatImageView ivAlert;

  @NonNull
  public final AppCompatImageView ivCloseGuide;

  @NonNull
  public final AppCompatTextView tvGuideDesc;

  private NotiGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btGo2Set, @NonNull AppCompatTextView btNoPrompt,
      @NonNull RelativeLayout flNoPrompt, @NonNull AppCompatImageView ivAlert,
      @NonNull AppCompatImageView ivCloseGuide, @NonNull AppCompatTextView tvGuideDesc) {
    this.rootView = rootView;
    this.btGo2Set = btGo2Set;
    this.btNoPrompt = btNoPrompt;
    this.flNoPrompt = flNoPrompt;
    this.ivAlert = ivAlert;
    this.ivCloseGuide = ivCloseGuide;
    this.tvGuideDesc = tvGuideDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotiGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false here. With attachToParent true and a null parent, addView throws
   * a NullPointerException.
   */
  @NonNull
  public static NotiGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.noti_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, if ivAlert and tvGuideDesc are both missing, only ivAlert is reported, because
   * its break ends the block before tvGuideDesc is searched for.
   */
  @NonNull
  public static NotiGuideBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.btGo2Set;
      AppCompatTextView btGo2Set = ViewBindings.findChildViewById(rootView, id);
      if (btGo2Set == null) {
        break missingId;
      }

      id = R.id.btNoPrompt;
      AppCompatTextView btNoPrompt = ViewBindings.findChildViewById(rootView, id);
      if (btNoPrompt == null) {
        break missingId;
      }

      id = R.id.flNoPrompt;
      RelativeLayout flNoPrompt = ViewBindings.findChildViewById(rootView, id);
      if (flNoPrompt == null) {
        break missingId;
      }

      id = R.id.ivAlert;
      AppCompatImageView ivAlert = ViewBindings.findChildViewById(rootView, id);
      if (ivAlert == null) {
        break missingId;
      }

      id = R.id.ivCloseGuide;
      AppCompatImageView ivCloseGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseGuide == null) {
        break missingId;
      }

      id = R.id.tvGuideDesc;
      AppCompatTextView tvGuideDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideDesc == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all six children are found.
      return new NotiGuideBinding((ConstraintLayout) rootView, btGo2Set, btNoPrompt, flNoPrompt,
          ivAlert, ivCloseGuide, tvGuideDesc);
    }
    // id still holds the failed lookup's resource id, which getResourceName turns into a full name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
