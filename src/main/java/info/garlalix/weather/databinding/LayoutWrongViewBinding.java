/*
 * Binds the button, image and title text of the error view layout to typed fields. inflate
 * attaches the layout's views to the caller's parent and binds that parent. bind looks up
 * wrong_button, wrong_image_iv and wrong_title_tv in that order, and throws naming the first one
 * absent.
 */
package info.garlalix.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import info.garlalix.weather.R;

public final class LayoutWrongViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatButton wrongButton;

  @NonNull
  public final AppCompatImageView wrongImageIv;

  @NonNull
  public final AppCompatTextView wrongTitleTv;

  private LayoutWrongViewBinding(@NonNull View rootView, @NonNull AppCompatButton wrongButton,
      @NonNull AppCompatImageView wrongImageIv, @NonNull AppCompatTextView wrongTitleTv) {
    this.rootView = rootView;
    this.wrongButton = wrongButton;
    this.wrongImageIv = wrongImageIv;
    this.wrongTitleTv = wrongTitleTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWrongViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is refused here, because @NonNull gives no run-time check.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With parent as root, the inflated views become its children; the binding's root is therefore
    // parent itself.
    inflater.inflate(R.layout._layout_wrong_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutWrongViewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup so that, after a break, it identifies which required view
    // was not found.
    missingId: {
      id = R.id.wrong_button;
      AppCompatButton wrongButton = ViewBindings.findChildViewById(rootView, id);
      if (wrongButton == null) {
        break missingId;
      }

      id = R.id.wrong_image_iv;
      AppCompatImageView wrongImageIv = ViewBindings.findChildViewById(rootView, id);
      if (wrongImageIv == null) {
        break missingId;
      }

      id = R.id.wrong_title_tv;
      AppCompatTextView wrongTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (wrongTitleTv == null) {
        break missingId;
      }

      // Only reached when all three lookups succeeded, so no field of the binding is null.
      return new LayoutWrongViewBinding(rootView, wrongButton, wrongImageIv, wrongTitleTv);
    }
    // Reached only by a break; the missing id's resource name is added to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
