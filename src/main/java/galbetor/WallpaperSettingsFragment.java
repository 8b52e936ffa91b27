/*
 * Preview fragment reacting to two preference keys: the show-wallpaper flag refreshes or clears
 * the preview, and the wallpaper-scrolling key rebuilds the page transition.
 * shouldRegisterListener returns false.
 */
package galbetor;

import android.content.SharedPreferences;

import com.ixrazo.launcher.R;

public class WallpaperSettingsFragment extends HomeScrollPreviewFragment {
  @Override
  public void onPreferenceChanged(SharedPreferences prefs, String key) {
    // A detached fragment has no activity for getString or the new controller, so the change is
    // ignored.
    if (getActivity() == null) {
      return;
    }
    if (key.equals(getString(R.string.pref_show_wallpaper_key))) {
      // The flag counts as true when unset.
      if (prefs.getBoolean(getString(R.string.pref_show_wallpaper_key), true)) {
        updatePreview();
        return;
      } else {
        clearPreview();
        return;
      }
    }
    if (!key.equals(getString(R.string.pref_wallpaper_scrolling_key))) {
      return;
    }
    PageTransition pageTransition = this.transitionAnimator;
    // The old transition is cancelled before a new BlurScaleController replaces it, so it is not
    // left running.
    if (pageTransition != null) {
      pageTransition.cancelTransition();
    }
    (this.transitionAnimator = new BlurScaleController(getActivity(), this.container,
        this.featureManager.isWallpaperScrolling()))
        .init(this.firstGridView, this.secondGridView,
            this.featureManager.isHomeScreenInfiniteScrolling(), this.featureManager.isHomeScreenElasticScrolling());
    this.transitionAnimator.startTransitionByName(this.featureManager.getHomeScreenTransitionEffect());
  }

  @Override
  public void initView() {
    super.initView();
  }

  @Override
  public boolean shouldRegisterListener() {
    return false;
  }
}
