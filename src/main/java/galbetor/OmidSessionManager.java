/*
 * Shared session manager that relays volume and foreground changes to tracking helpers.
 * getInstance creates one instance on first use. start must run before stop or pause, because it
 * creates the VolumeObserver those methods call. stop sets this object as the ForegroundTracker
 * listener, starts both trackers and registers the observer; pause resets both trackers and
 * unregisters it. Each onProgress value is kept as the volume and pushed to the volume observer of
 * every active listener.
 */
package galbetor;

import android.content.Context;
import android.os.Handler;

public class OmidSessionManager implements ProgressListener, ForegroundTracker.ForegroundListener {
    private static OmidSessionManager instance;
    private VolumeObserver omidSession;
    private ActiveItemRegistry appStateManager;
    private final PlayerFactory sessionFactory;
    private final BoxFactory deviceInfoProvider;
    private float volume = 0.0f;

    public static OmidSessionManager getInstance() {
        if (instance == null) {
            BoxFactory deviceInfoProvider = new BoxFactory();
            PlayerFactory sessionFactory = new PlayerFactory();
            instance = new OmidSessionManager(sessionFactory, deviceInfoProvider);
        }
        return instance;
    }

    public OmidSessionManager(PlayerFactory sessionFactory, BoxFactory deviceInfoProvider) {
        this.sessionFactory = sessionFactory;
        this.deviceInfoProvider = deviceInfoProvider;
    }

    /**
     * Looked up on first use and then cached in the field.
     */
    private ActiveItemRegistry getAppStateManager() {
        if (appStateManager == null) {
            appStateManager = ActiveItemRegistry.getInstance();
        }
        return appStateManager;
    }

    public void start(Context context) {
        AspectRatioCalculator deviceInfo = this.deviceInfoProvider.newBox();
        this.omidSession = this.sessionFactory.createPlayer(new Handler(), context, deviceInfo, this);
    }

    public void stop() {
        ForegroundTracker.getInstance().setListener(this);
        ForegroundTracker.getInstance().start();
        ExposureTracker.getInstance().start();
        this.omidSession.register();
    }

    public void pause() {
        ExposureTracker.getInstance().reset();
        ForegroundTracker.getInstance().reset();
        this.omidSession.unregister();
    }

    public float getVolume() {
        return this.volume;
    }

    @Override
    public void onProgress(float f) {
        this.volume = f;
        for (ListenableItem item : getAppStateManager().getActiveListeners()) {
            item.getVolumeObserver().volumeChanged(f);
        }
    }

    @Override
    public void onForegroundChanged(boolean z) {
        // Starts ExposureTracker when true and stops it when false.
        if (z) {
            ExposureTracker.getInstance().start();
        } else {
            ExposureTracker.getInstance().stop();
        }
    }
}
