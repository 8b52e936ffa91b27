/*
 * Builds an ad query for a Unity ad format. It creates a request from the injected factory, wraps
 * the caller's callback and header listener together, and passes them to QueryInfo.generate with
 * the matching AdFormat. createBanner looks up the ad unit id for the format and then takes the
 * same path as showAd.
 */
package galbetor;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.scarads.UnityAdFormat;

public class AdQueryGenerator extends BaseQueryGenerator implements UnityAdsBridge {

    private AdRequestFactory requestProvider;

    public AdQueryGenerator(AdRequestFactory factory) {
        requestProvider = factory;
    }

    @Override
    public void showAd(Context context, String adId, UnityAdFormat format, AdShowCallback callback, HeaderBag listener) {
        AdRequest request = requestProvider.createRequest();
        AdQueryCallback baseCallback = new AdQueryCallback(adId, new CallbackWrapper(callback, listener));
        QueryInfo.generate(context, toAdFormat(format), request, baseCallback);
    }

    @Override
    public void createBanner(Context context, UnityAdFormat format, AdShowCallback callback, HeaderBag listener) {
        String adUnitId = getAdUnitId(format);
        showAd(context, adUnitId, format, callback, listener);
    }

    public AdFormat toAdFormat(UnityAdFormat format) {
        // BANNER and REWARDED map directly. Every other format falls back to INTERSTITIAL.
        switch (format) {
            case BANNER:
                return AdFormat.BANNER;
            case REWARDED:
                return AdFormat.REWARDED;
            default:
                return AdFormat.INTERSTITIAL;
        }
    }

}
