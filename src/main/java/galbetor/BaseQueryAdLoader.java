package galbetor;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.AdInfo;
import com.google.android.gms.ads.query.QueryInfo;

/**
 * Abstract class defining query-based ad loading.
 *
 * @param <T> The type of ad object to be loaded
 */
public abstract class BaseQueryAdLoader<T> implements AdLoadable {
    protected Context context;
    protected AdConfig adConfig;
    protected QueryInfo queryInfo;
    protected ErrorCallback errorCallback;
    protected T adObject; // The loaded ad object
    protected ValueHolder3 listener; // Holds the listener passed to load

    /**
     * Constructor for BaseQueryAdLoader.
     * @param context Application context
     * @param adConfig Configuration for the ad
     * @param queryInfo Query information for the ad
     * @param errorCallback Callback to handle error scenarios
     */
    public BaseQueryAdLoader(Context context, AdConfig adConfig, QueryInfo queryInfo, ErrorCallback errorCallback) {
        this.context = context;
        this.adConfig = adConfig;
        this.queryInfo = queryInfo;
        this.errorCallback = errorCallback;
    }

    /**
     * Load an ad with the provided listener.
     * @param listener Listener for ad load events
     */
    public void load(AdLoadedListener listener) {
        // Without query info no request is built and doLoad is never called. The error goes to
        // errorCallback, and the listener gets nothing.
        if (queryInfo != null) {
            AdInfo adInfo = new AdInfo(queryInfo, adConfig.getAdString());
            AdRequest request = new AdRequest.Builder().setAdInfo(adInfo).build();
            // The listener holder must already be non-null here. The listener is stored before
            // doLoad so that callbacks fired during loading can reach it.
            this.listener.setValue(listener);  // Set the listener to respond to ad events
            doLoad(request, listener);
        } else {
            // No query info available
            errorCallback.handleError(GmaAdError.queryNotFoundError(adConfig));
        }

    }

    /**
     * Abstract method for the actual loading process.
     * Implemented by subclasses based on their specific ad types.
     */
    protected abstract void doLoad(AdRequest request, AdLoadedListener listener);

    /**
     * Sets the ad object.
     * @param ad The ad object to be set.
     */
    public void setAd(T ad) {
        // Subclasses or their callbacks call this once loading succeeds. It replaces any ad held
        // before.
        this.adObject = ad;
    }

}
