package galbetor;

import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * Returns the request manager for the given view.
 */
public final class ViewRequestManagers {
  @NonNull
  public static GlideRequestManager getViewRequestManager(
      @NonNull View view
  ) {
    // Throws ClassCastException when Glide returns any other request manager type.
    return (GlideRequestManager) Glide.with(view);
  }
}
