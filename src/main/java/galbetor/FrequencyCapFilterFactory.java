/*
 * Creates a fresh android.adservices FrequencyCapFilters.Builder on every createBuilder call.
 */
package galbetor;

import android.adservices.common.FrequencyCapFilters;

public abstract class FrequencyCapFilterFactory {

    public static FrequencyCapFilters.Builder createBuilder() {
        return new FrequencyCapFilters.Builder();
    }
}
