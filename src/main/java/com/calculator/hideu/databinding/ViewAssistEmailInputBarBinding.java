/*
 * Binds the layout R.layout.view_assist_email_input_bar, whose root is a HorizontalScrollView.
 * inflate builds the tree, and bind finds four TextViews under that root and passes them to the
 * constructor, which keeps them in final fields. getRoot returns the scroll view. The lookups run
 * in a fixed order, and the first one that returns null ends the search with an exception, so a
 * holder is built only when all four views exist.
 */
package com.calculator.hideu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.hideu.R;

public final class ViewAssistEmailInputBarBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final TextView gmailTv;

  @NonNull
  public final TextView hotmailTv;

  @NonNull
  public final TextView outLookTv;

  @NonNull
  public final TextView yahooTv;

  private ViewAssistEmailInputBarBinding(@NonNull HorizontalScrollView rootView,
      @NonNull TextView gmailTv, @NonNull TextView hotmailTv, @NonNull TextView outLookTv,
      @NonNull TextView yahooTv) {
    this.rootView = rootView;
    this.gmailTv = gmailTv;
    this.hotmailTv = hotmailTv;
    this.outLookTv = outLookTv;
    this.yahooTv = yahooTv;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAssistEmailInputBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAssistEmailInputBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view here. It is added to parent afterwards only when
    // attachToParent is true, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.view_assist_email_input_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAssistEmailInputBarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If several views are absent, only the first in lookup order (gmail, hotmail, outLook, yahoo)
    // is named, because the break skips the remaining checks.
    missingId: {
      id = R.id.tv_gmail;
      TextView gmailTv = ViewBindings.findChildViewById(rootView, id);
      if (gmailTv == null) {
        break missingId;
      }

      id = R.id.tv_hotmail;
      TextView hotmailTv = ViewBindings.findChildViewById(rootView, id);
      if (hotmailTv == null) {
        break missingId;
      }

      id = R.id.tv_outLook;
      TextView outLookTv = ViewBindings.findChildViewById(rootView, id);
      if (outLookTv == null) {
        break missingId;
      }

      id = R.id.tv_yahoo;
      TextView yahooTv = ViewBindings.findChildViewById(rootView, id);
      if (yahooTv == null) {
        break missingId;
      }

      return new ViewAssistEmailInputBarBinding((HorizontalScrollView) rootView, gmailTv, hotmailTv,
          outLookTv, yahooTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
