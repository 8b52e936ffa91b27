/*
 * Base for ad loaders. requestAd builds an AdRequest from the config's extra through the request
 * factory, then registers a non-null listener with the listener holder and passes the request and
 * the listener to the subclass's doLoad. The constructor fixes context, config, factory and
 * callbacks, while setData stores an arbitrary payload for subclasses.
 */
package galbetor;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public abstract class AdLoaderBase4 {

    protected AdRequestInfo config;

    protected Context context;

    protected ListenerHolder listener;

    protected Object data;


    protected AdContext callbacks;

    protected AdRequestFactoryFallback requestBuilder;


    public AdLoaderBase4(Context context, AdRequestInfo config,
                         AdRequestFactoryFallback requestBuilder,
                         AdContext callbacks) {

        this.context = context;
        this.config = config;
        this.requestBuilder = requestBuilder;
        this.callbacks = callbacks;
    }

    public void requestAd(AdLoadListener2 listener) {
        AdRequest request =
                requestBuilder.createRequest(config.getExtra());

        if (listener != null) {
            this.listener.setListener(listener);
        }

        // doLoad receives the listener even when it is null, so implementations have to accept a
        // null listener.
        doLoad(request, listener);
    }

    protected abstract void doLoad(AdRequest request, AdLoadListener2 listener);

    public void setData(Object data) {
        this.data = data;
    }
}
