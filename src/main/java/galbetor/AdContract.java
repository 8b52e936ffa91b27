package galbetor;

import android.view.View;
import android.view.ViewGroup;

/**
 * A view ad of the request chain (banners and other single-view ads): it loads itself and then
 * gives the view that shows it.
 */
public interface AdContract extends LoadedAd {

    /**
     * Starts loading; the result goes to the owner's delegates.
     */
    void loadAd();

    /**
     * The view that shows the loaded ad, or null before it has loaded.
     */
    View createView(ViewGroup parent);
}
