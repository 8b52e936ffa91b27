/*
 * Binds an input helper bar whose content is inflated straight into a caller-supplied parent.
 * Unlike a standalone layout, inflate needs the parent, attaches the content to it and then binds
 * against the parent itself. The binding's root is therefore the caller's view, not a new one.
 * bind finds two ImageButtons and five TextViews in a fixed order; the first missing one ends bind
 * with a NullPointerException naming its resource.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewAssistInputBarBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever view bind was given: for bindings made by inflate,
   * the parent passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton emailLeftIb;

  @NonNull
  public final ImageButton emailRightIb;

  @NonNull
  public final TextView fourthDomainTv;

  @NonNull
  public final TextView secondDomainTv;

  @NonNull
  public final TextView thirdDomainTv;

  @NonNull
  public final TextView passwordCopyTv;

  @NonNull
  public final TextView passwordGenerateTv;

  /**
   * Only bind calls this, once all seven lookups have succeeded, so none of the arguments is null.
   */
  private ViewAssistInputBarBinding(@NonNull View rootView, @NonNull ImageButton emailLeftIb,
      @NonNull ImageButton emailRightIb, @NonNull TextView fourthDomainTv,
      @NonNull TextView secondDomainTv, @NonNull TextView thirdDomainTv,
      @NonNull TextView passwordCopyTv, @NonNull TextView passwordGenerateTv) {
    this.rootView = rootView;
    this.emailLeftIb = emailLeftIb;
    this.emailRightIb = emailRightIb;
    this.fourthDomainTv = fourthDomainTv;
    this.secondDomainTv = secondDomainTv;
    this.thirdDomainTv = thirdDomainTv;
    this.passwordCopyTv = passwordCopyTv;
    this.passwordGenerateTv = passwordGenerateTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no variant without a parent, because the content is attached to the parent as it is
   * inflated.
   */
  @NonNull
  public static ViewAssistInputBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Makes a null parent fail at once with the message parent, before inflation; otherwise the
    // views would have nowhere to go and nothing to bind against.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent and returns parent, so its
    // return value is not needed.
    inflater.inflate(2131624833, parent);
    // Binding runs over parent, so the lookups search all of its descendants, including any views
    // it held before this call.
    return bind(parent);
  }

  @NonNull
  public static ViewAssistInputBarBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by its resource name.
    int id;
    // Each null lookup breaks to the throw below with id still at the failing id; for example, if
    // both ImageButtons exist but fourthDomainTv does not, the error names fourthDomainTv's
    // resource.
    missingId: {
      id = 2131427918;
      ImageButton emailLeftIb = ViewBindings.findChildViewById(rootView, id);
      if (emailLeftIb == null) {
        break missingId;
      }

      id = 2131427919;
      ImageButton emailRightIb = ViewBindings.findChildViewById(rootView, id);
      if (emailRightIb == null) {
        break missingId;
      }

      id = 2131428040;
      TextView fourthDomainTv = ViewBindings.findChildViewById(rootView, id);
      if (fourthDomainTv == null) {
        break missingId;
      }

      id = 2131428045;
      TextView secondDomainTv = ViewBindings.findChildViewById(rootView, id);
      if (secondDomainTv == null) {
        break missingId;
      }

      id = 2131428046;
      TextView thirdDomainTv = ViewBindings.findChildViewById(rootView, id);
      if (thirdDomainTv == null) {
        break missingId;
      }

      id = 2131429330;
      TextView passwordCopyTv = ViewBindings.findChildViewById(rootView, id);
      if (passwordCopyTv == null) {
        break missingId;
      }

      id = 2131429491;
      TextView passwordGenerateTv = ViewBindings.findChildViewById(rootView, id);
      if (passwordGenerateTv == null) {
        break missingId;
      }

      // No cast is needed, since the root is kept as a plain View.
      return new ViewAssistInputBarBinding(rootView, emailLeftIb, emailRightIb, fourthDomainTv,
          secondDomainTv, thirdDomainTv, passwordCopyTv, passwordGenerateTv);
    }
    // getResourceName gives the failing id a readable name for the message, and itself throws
    // Resources.NotFoundException for an id with no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
