/*
 * Base for loaders that request a Google Mobile Ads ad from a prepared QueryInfo: loadAd pairs it
 * with the config's ad string in an AdInfo, puts that on an AdRequest and passes the request to
 * the subclass's performLoad.
 */
package galbetor;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.AdInfo;
import com.google.android.gms.ads.query.QueryInfo;

public abstract class BaseQueryAdLoader2 implements AdLoadable {

    protected Context context;
    protected AdMetadata config;
    protected QueryInfo queryInfo;
    protected ErrorCallback callback;

    public BaseQueryAdLoader2(Context context, AdMetadata config, QueryInfo queryInfo, ErrorCallback callback) {
        this.context = context;
        this.config = config;
        this.queryInfo = queryInfo;
        this.callback = callback;
    }

    public void loadAd(AdLoadedListener listener) {
        if (queryInfo != null) {
            AdInfo adInfo = new AdInfo(queryInfo, config.getAdString());
            performLoad(listener, new AdRequest.Builder().setAdInfo(adInfo).build());
        } else {
            // With no QueryInfo nothing is requested and the listener is never called; only the
            // ErrorCallback hears of it.
            GmaAdError gmaAdError = GmaAdError.missingQueryInfo(config);
            callback.handleError(gmaAdError);
        }
    }

    protected abstract void performLoad(AdLoadedListener listener, AdRequest adRequest);
}
