/*
 * Base for dialog-style ad controllers: it passes the LoadableAd to BaseFlowAd and builds an
 * AdEventTracker3 from the app context and this instance.
 */
package galbetor;

import androidx.annotation.NonNull;

public abstract class BaseDialogController extends BaseFlowAd {
    protected volatile boolean destroyed3;
    @NonNull
    protected AdEventTracker3 lifecycleHelper;

    public BaseDialogController(@NonNull LoadableAd adController) {
        super(adController);
        this.lifecycleHelper = new AdEventTracker3(getAppContext2(), this);
    }
}
