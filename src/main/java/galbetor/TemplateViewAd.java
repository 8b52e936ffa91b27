/*
 * Base for template ads that build their view once and reuse it. createView inflates through the
 * subclass and wraps the result in an AdViewWrapper unless it already is one. It then builds the
 * holder and binds clicks, either to the whole view or to the views listed by the ViewStyle's item
 * ids. The style is read from the config when the ad is built.
 */
package galbetor;

import android.view.View;
import android.view.ViewGroup;

import com.lanbelor.ads.view.AdViewWrapper;

import java.util.ArrayList;
import java.util.List;

public abstract class TemplateViewAd extends CacheableAd implements ContractC {

    protected AdEventTracker3 tracker;
    protected final ViewStyle viewConfig;
    private View templateView;
    protected volatile boolean templateReady;

    protected TemplateViewAd(LoadableAd ownerController) {
        super(ownerController);
        this.viewConfig = this.config.settings;
        this.tracker = new AdEventTracker3(getAppContext2(), this);
    }

    @Override
    public View createView(final ViewGroup root) {
        // Later calls return the cached view; a failed inflate leaves the field null, so the next
        // call tries again.
        if (this.templateView == null) {
            final View inflated = this.inflateView(root);
            if (inflated != null) {
                if (inflated instanceof AdViewWrapper) {
                    this.templateView = inflated;
                } else {
                    this.templateView = new AdViewWrapper(this.getAppContext2(), inflated, this);
                }
            }
            if (this.templateView == null) {
                return null;
            }
            this.createViewHolder(this.templateView);
            final List<View> listOfComponents = new ArrayList<View>();
            final List<Integer> itemIds = this.viewConfig.getItemIds();
            for (final int i : itemIds) {
                // An id not found in the view adds a null entry, which still counts toward the
                // list size.
                listOfComponents.add(this.templateView.findViewById(i));
            }
            // An empty id list makes the whole view the clickable area.
            if (listOfComponents.size() == 0) {
                this.bindSingleView(this.templateView);
            } else {
                this.bindClickableViews(this.templateView, listOfComponents);
            }
            this.viewConfig.getCallback();
        }
        return this.templateView;
    }
}
