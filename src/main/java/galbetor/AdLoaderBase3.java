package galbetor;

import android.os.Handler;
import android.os.Looper;

import com.lanbelor.ads.data.ControllerData;

import java.util.List;

public abstract class AdLoaderBase3 implements AdCallbackHandler {
    protected final AdLoadListener3 callback;
    protected final ControllerData controllerData;
    protected final AdRequestManager context;
    protected final AdListener3 listener;
    protected final int listenerCount;
    protected final List listeners;
    /**
     * A single main-looper handler shared by all loaders.
     */
    protected static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AdLoaderBase3(AdRequestManager adRequestManager, AdLoadListener3 adLoadListener3, AdListener3 adListener3, ControllerData controllerData, List list) {
        this.context = adRequestManager;
        this.callback = adLoadListener3;
        this.listener = adListener3;
        this.controllerData = controllerData;
        this.listeners = list;
        // Fixed at construction; later changes to the list do not update it. The list must not be
        // null.
        this.listenerCount = list.size();
    }

    public final AdListener3 getListener() {
        return this.listener;
    }

    /**
     * The caller's listener, which hears the outcome of the whole request.
     */
    public AdLoadListener3 getLoadListener() {
        return this.callback;
    }

    @Override
    public void init() {
        // Every element must be a LoadableAd. Each reports its load through its own chained
        // listener and its show events to the shared listener.
        for (LoadableAd loadableAd : (List<LoadableAd>) this.listeners) {
            loadableAd.setAdViewDelegate(AdRequestManager.wrapInListener(new ChainedAdListener(this.context.getListener3(), createLoadListener())));
            loadableAd.setShowDelegate(getListener());
        }
    }

    @Override
    public void pauseAds() {
    }

    @Override
    public void dispose() {
    }
}
