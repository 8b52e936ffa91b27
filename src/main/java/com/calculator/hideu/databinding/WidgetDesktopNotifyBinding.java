/*
 * Binds the desktop notification widget's three icons and its message text to typed fields. The
 * layout is inflated straight into a parent the caller supplies, and bind then treats that parent
 * as the root, so getRoot returns the container rather than a view of its own. bind looks up each
 * required child in a fixed order and throws a NullPointerException naming the first missing id.
 */
package com.calculator.hideu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.hideu.R;

public final class WidgetDesktopNotifyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView firstIcon;

  @NonNull
  public final AppCompatImageView secondIcon;

  @NonNull
  public final AppCompatImageView thirdIcon;

  @NonNull
  public final TextView messageText;

  private WidgetDesktopNotifyBinding(@NonNull View rootView, @NonNull AppCompatImageView firstIcon,
      @NonNull AppCompatImageView secondIcon, @NonNull AppCompatImageView thirdIcon,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDesktopNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the layout's views are added to it and it then becomes the
    // binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This inflate call attaches the inflated content to parent, which is why parent, not the
    // returned view, is passed to bind.
    inflater.inflate(R.layout.widget_desktop_notify, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetDesktopNotifyBinding bind(@NonNull View rootView) {
    int id;
    // The id is set before each lookup, so a failed lookup leaves it pointing at the missing view
    // when the block is exited.
    missingId: {
      id = R.id.first_icon;
      AppCompatImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.second_icon;
      AppCompatImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.third_icon;
      AppCompatImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new WidgetDesktopNotifyBinding(rootView, firstIcon, secondIcon, thirdIcon,
          messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
