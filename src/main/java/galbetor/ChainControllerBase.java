package galbetor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base of the controllers of an AdManager request chain: the ad config the factory built for the
 * controller, and the controller's price, which starts at the config's eCPM.
 */
public abstract class ChainControllerBase {
    @NonNull
    protected final AdInfo2 adConfig;
    protected double price;
    /** The ad network's placement id the controller loads. */
    @Nullable
    protected final String placementId;

    protected ChainControllerBase(@NonNull AdInfo2 adConfig) {
        this.adConfig = adConfig;
        this.placementId = adConfig.placementId;
        this.price = adConfig.ecpm;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * The price when it is positive, else -1 (no price).
     */
    public double getValidPrice() {
        return price > 0 ? price : -1;
    }

    /**
     * The id of the request the controller loads for.
     */
    @Nullable
    public abstract String getErrorMessage();
}
