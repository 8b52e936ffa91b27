/*
 * Loads SCAR ads for a zone: the constructor builds an AdRequestFactory from the zone id and a
 * SignalProvider over it. Each load method builds an adapter object, runs its load on the main
 * thread, and files it in ads under the request id once loaded.
 */
package galbetor;

import android.content.Context;

import com.unity3d.scar.adapter.common.OooO00o;

public class ScarAdLoader extends ScarAdLoaderBase {
    private AdRequestFactory scarAdapter;

    public ScarAdLoader(ErrorCallback<OooO00o> adLoadCallback, String zoneId) {
        super(adLoadCallback);
        this.scarAdapter = new AdRequestFactory(new RequestInfo(zoneId));
        this.adLoader = new SignalProvider(this.scarAdapter);
    }

    @Override
    public void loadInterstitial(Context context, AdRequest coreRequest, RewardedAdCallback2 callback) {
        // Builds a RewardedAdLoader with both the inherited callback and this call's callback.
        RewardedAdLoader loader = new RewardedAdLoader(context, this.scarAdapter, coreRequest, this.callback, callback);
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                loader.load(new AdLoadedListener() {
                    @Override
                    public void onAdLoaded() {
                        // Stored only after a successful load; a reused request id replaces the
                        // earlier entry.
                        ScarAdLoader.this.ads.put(coreRequest.getId(), loader);
                    }
                });
            }
        });
    }

    @Override
    public void loadRewarded(Context context, AdRequest coreRequest, AdShowListener callback) {
        // Builds an InterstitialAdAdapter the same way.
        InterstitialAdAdapter adAdapter = new InterstitialAdAdapter(context, this.scarAdapter, coreRequest, this.callback, callback);
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                adAdapter.load(new AdLoadedListener() {
                    @Override
                    public void onAdLoaded() {
                        ScarAdLoader.this.ads.put(coreRequest.getId(), adAdapter);
                    }
                });
            }
        });
    }
}
