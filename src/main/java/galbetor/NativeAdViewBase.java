/*
 * Builds the view for a native ad once and caches it, wrapping it in an AdViewWrapper when it is
 * not one already. On that first build, createView also creates the view holder and registers the
 * clickable areas, then resets the style. Later calls return the cached view without repeating any
 * of this.
 */
package galbetor;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanbelor.ads.view.AdViewWrapper;

import java.util.ArrayList;
import java.util.List;

public abstract class NativeAdViewBase extends AdViewBase implements ViewFactory {
    protected volatile boolean destroyed2;
    @NonNull
    protected final ItemStyle viewIds = ItemStyle.DEFAULT;
    @NonNull
    protected AdEventTracker3 viewHelper;
    private View adView;

    protected NativeAdViewBase(@NonNull LoadableAd adController) {
        super(adController);
        viewHelper = new AdEventTracker3(getAppContext2(), this);
    }

    @Override
    public View createView(@Nullable ViewGroup parent) {
        // A null from createAdView leaves adView unset, so the method returns null and the next
        // call tries again.
        if (adView == null) {
            View view = createAdView(parent);
            if (view != null) {
                if (view instanceof AdViewWrapper) {
                    adView = view;
                } else {
                    adView = new AdViewWrapper(getAppContext2(), view, this);
                }
            }
            if (adView == null) {
                return null;
            }
            createViewHolder(adView);
            List<View> clickableViews = new ArrayList();
            for (Integer id : viewIds.getViewIds()) {
                clickableViews.add(adView.findViewById(id));
            }
            // With no view ids in the style the whole ad view is registered as clickable;
            // otherwise only the views looked up for those ids are.
            if (clickableViews.size() == 0) {
                registerWholeView(adView);
            } else {
                registerClickableViews(adView, clickableViews);
            }
            // viewIds always refers to the same ItemStyle.DEFAULT object, so whatever reset
            // changes is seen by every instance.
            viewIds.reset();
        }
        return adView;
    }
}
