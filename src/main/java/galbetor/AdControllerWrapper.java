package galbetor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanbelor.ads.data.AdData;
import com.lanbelor.ads.data.ControllerData;
import com.lanbelor.ads.excetion.AdException;

import java.util.List;

// 广告控制器分发器
public class AdControllerWrapper extends AdBaseWrapper {
    /**
     * Null when the factory built nothing. Every use is null-guarded, and isAdEmpty reports this
     * case.
     */
    private ControllerChainNode adDelegate;

    private AdControllerProxy eventHelper;

    public AdControllerWrapper(@NonNull AdManager chain,
                               @NonNull AdLoadConfig request,
                               @NonNull ControllerData controllerData,
                               @NonNull AdData adData) throws AdException {
        super(chain, request);

        // adData is validated before any delegate is built. A failure throws AdException out of
        // the constructor.
        AdDataChecker.check(adData);

        eventHelper = new AdControllerProxy(this);
        // Style 2 is built from config with retryCount and point headers. Every other style is
        // built from source with transport and polygon headers.
        if (adData.getAdStyle() != 2) {
            adDelegate = ChainControllerFactory.createWithSource(
                    chain, request.cacheStrategy, request.transport, controllerData, adData, ExtraMapExtensions.toPolygon(request.getHeaders()));
        } else {
            adDelegate = ChainControllerFactory.createAdFromConfig(chain, request.cacheStrategy, request.retryCount, controllerData, adData, ExtraMapExtensions.toPoint(request.getHeaders()));
        }
        if (adDelegate != null) {
            adDelegate.setAdLoadCallback(new AdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull AdRequestInfo requestInfo) {
                    // The source is set before forwarding, so listeners read the request that
                    // raised this event.
                    eventHelper.setSource(requestInfo);
                    loadListener.onAdLoaded(eventHelper);
                }

                @Override
                public void onAdImpression(@NonNull AdRequestInfo requestInfo) {
                    eventHelper.setSource(requestInfo);
                    loadListener.onAdImpression(eventHelper);
                }

                @Override
                public void onAdFailed(@NonNull AdRequestInfo requestInfo, @NonNull AdError error) {
                    // The source is not updated on failure. The error is rebuilt with the proxy as
                    // its origin and keeps its code and message.
                    AdError delegate = AdError.create(eventHelper, error.getErrorCode(), error.getErrorMsg());
                    loadListener.onAdFailed(eventHelper, delegate);
                }
            });

            adDelegate.setInteractionListener(new EmptyItemListener() {
                @Override
                public void onAdShown(@NonNull AdRequestInfo requestInfo) {
                    eventHelper.setSource(requestInfo);
                    interactionListener.onAdShown(eventHelper);
                }

                @Override
                public void onAdClosed(@NonNull AdRequestInfo requestInfo) {
                    eventHelper.setSource(requestInfo);
                    interactionListener.onAdClosed(eventHelper);
                }

                @Override
                public void onAdClicked(@NonNull AdRequestInfo requestInfo) {
                    eventHelper.setSource(requestInfo);
                    interactionListener.onAdClicked(eventHelper);
                }
            });

            // The eCPM is seeded before the listener is attached, so a price exists before the
            // first change.
            updateEcpm(adDelegate.getEcpm());

            adDelegate.setOnEcpmChangedListener(this::updatePrice);
        }
    }

    /**
     * Only the eCPM is kept; the price argument is dropped.
     */
    private void updatePrice(double price, double ecpm) {
        updateEcpm(ecpm);
    }

    @Override
    public void setNeedCacheAds(@NonNull List<AdController> needCacheAds) {
        super.setNeedCacheAds(needCacheAds);
        // The cache list is also passed to the delegate so both see the same ads.
        if (adDelegate != null) {
            adDelegate.setNeedCacheAds(needCacheAds);
        }
    }

    @Override
    public void loadAd() {
        // With no delegate, nothing loads and no failure callback fires.
        if (adDelegate != null) {
            adDelegate.loadAd();
        }
    }

    /**
     * This returns the delegate itself, not the proxy that listeners receive.
     */
    @Nullable
    public AdController getAd() {
        return adDelegate;
    }

    public boolean isAdEmpty() {
        return adDelegate == null;
    }

}
