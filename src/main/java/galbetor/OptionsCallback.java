/*
 * Declares callbacks for an updated per-ad-type load config and a refresh; DefaultImpls.apply does
 * nothing.
 */
package galbetor;

import android.util.SparseIntArray;

public interface OptionsCallback {
    void onConfigUpdated(String adType, SparseIntArray loadCfg);

    void onRefresh();

    final class DefaultImpls {
        public static void apply(OptionsCallback optionsCallback) {
        }
    }
}
