/*
 * Returns a new AdSelectionFromOutcomesConfig builder per call; callers fill and build it.
 */
package galbetor;

import android.adservices.adselection.AdSelectionFromOutcomesConfig;

public abstract class AdSelectionOutcomesConfigFactory {

    public static AdSelectionFromOutcomesConfig.Builder newBuilder() {
        return new AdSelectionFromOutcomesConfig.Builder();
    }


}
