/*
 * Holds one static helper that returns a new, empty AdData.Builder on each call.
 */
package galbetor;

import android.adservices.common.AdData;

public abstract class AdDataBuilderFactory {

    public static AdData.Builder createBuilder() {
        AdData.Builder builder = new AdData.Builder();
        return builder;
    }

}
