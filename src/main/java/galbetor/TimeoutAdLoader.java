/*
 * A CachedAdLoader that, once constructed, posts onTimeout to the main thread after
 * controllerData.getLoadMaxTime() milliseconds. onTimeout then takes the shared lock and either
 * sets startRequested or calls load. getCount always returns 0.
 */
package galbetor;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.lanbelor.ads.data.ControllerData;

import java.util.List;

class TimeoutAdLoader extends CachedAdLoader {

    public TimeoutAdLoader(@NonNull AdManager adRequest,
                           @NonNull AdLoadCallback4 adCallback,
                           @NonNull AdEventListener2 listener,
                           @NonNull ControllerData controllerData,
                           @NonNull List<? extends ChainController> adControllerList) {
        super(adRequest, adCallback, listener, controllerData, adControllerList);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(this::onTimeout, controllerData.getLoadMaxTime());
    }

    private void onTimeout() {
        lock.lock();
        try {
            // startRequested is set instead of loading only when all three of these hold: the
            // loaded ad's owner is the last controller (with controllerCount 3, owner index 2),
            // its retry count equals 50010, and loadCount + 1 differs from controllerCount.
            // Otherwise load runs.
            if (loadedAd != null && ControllerChainNode.getOwnerController(loadedAd).getIndex() + 1 == controllerCount && loadedAd.getRetryCount() == 50010 && (loadCount + 1) != controllerCount) {
                startRequested = true;
                return;
            }
            load();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public int getCount() {
        return 0;
    }
}
