/*
 * Returns a new, empty Android AdSelectionConfig builder on every call.
 */
package galbetor;

import android.adservices.adselection.AdSelectionConfig;

public abstract class AdSelectionConfigFactory {
    public static AdSelectionConfig.Builder newBuilder() {
        return new AdSelectionConfig.Builder();
    }
}
