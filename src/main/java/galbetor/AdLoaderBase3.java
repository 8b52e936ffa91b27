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

    @Override
    public void onStart() {
    }

    @Override
    public void start() {
        // Every element must be a LoadableAd. Each gets its own chained listener before load is
        // called with the shared listener.
        for (LoadableAd loadableAd : (List<LoadableAd>) this.listeners) {
            loadableAd.setListener(AdRequestManager.wrapInListener(new ChainedAdListener(this.context.getListener3(), getLoadListener())));
            loadableAd.load(getListener());
        }
    }
}
