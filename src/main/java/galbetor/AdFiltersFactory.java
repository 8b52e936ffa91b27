/*
 * Returns a fresh AdFilters.Builder from android.adservices on each call.
 */
package galbetor;

import android.adservices.common.AdFilters;

public abstract class AdFiltersFactory {
    public static AdFilters.Builder newAdFiltersBuilder() {
        return new AdFilters.Builder();
    }
}
