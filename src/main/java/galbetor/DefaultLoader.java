package galbetor;

import android.os.Handler;
import android.os.Looper;

import com.lanbelor.ads.data.ControllerData;

import java.util.List;

/**
 * The default parallel strategy: the interruptible one, plus a timer that returns the kept ad once
 * the config's maximum load time has passed.
 */
class DefaultLoader extends ParallelInterruptibleAdapter {

    public DefaultLoader(AdRequestManager context, AdLoadListener3 callback, AdListener3 listener,
                         ControllerData data, List controllers) {
        super(context, callback, listener, data, controllers);
        new Handler(Looper.getMainLooper()).postDelayed(this::onTimeout, data.getLoadMaxTime());
    }

    private void onTimeout() {
        lock.lock();
        try {
            // A kept ad of the last step from platform 50010, while not every other load has
            // failed, only marks the caller as waiting: the next kept success returns at once.
            LoadedAd ad = pendingAd;
            if (ad != null && ad.getAdHeight() + 1 == itemCount && ad.getAdType() == 50010
                    && responseCount + 1 != itemCount) {
                callReturnImmediately = true;
                return;
            }
            loadAd2();
        } finally {
            lock.unlock();
        }
    }
}
