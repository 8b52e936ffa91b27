/*
 * Gives typed access to the two FocusedTextView children of the title content layout. inflate adds
 * the layout into a parent and then binds that parent. bind looks up tv_down first and tv_up
 * second, and throws with the name of the first one it cannot find.
 */
package info.garlalix.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import info.garlalix.weather.R;
import info.garlalix.weather.ui.widget.FocusedTextView;

public final class LayoutTitleContentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FocusedTextView tvDown;

  @NonNull
  public final FocusedTextView tvUp;

  private LayoutTitleContentBinding(@NonNull View rootView, @NonNull FocusedTextView tvDown,
      @NonNull FocusedTextView tvUp) {
    this.rootView = rootView;
    this.tvDown = tvDown;
    this.tvUp = tvUp;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at run time, so a null parent is rejected explicitly here.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout._layout_title_content, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutTitleContentBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block carries the failing id in id; falling out of it is the only way to
    // reach the throw below.
    missingId: {
      id = R.id.tv_down;
      FocusedTextView tvDown = ViewBindings.findChildViewById(rootView, id);
      if (tvDown == null) {
        break missingId;
      }

      id = R.id.tv_up;
      FocusedTextView tvUp = ViewBindings.findChildViewById(rootView, id);
      if (tvUp == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null, so both fields are always set.
      return new LayoutTitleContentBinding(rootView, tvDown, tvUp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
