/*
 * Per-view threshold, duration, exposure hook and exposed flag used by ExposureTracker.
 */
package galbetor;

import android.view.View;

public interface ExposureCallback {
    int getExposurePercent();
    int getExposureDuration();
    void onExposed(View view);
    void markExposed();
    boolean isExposed();
}
