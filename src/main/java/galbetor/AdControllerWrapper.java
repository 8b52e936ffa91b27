/*
 * Wraps one chain controller, picked by ad style, and relays its load, impression, failure, show,
 * close and click events to the inherited loadCallback and adCallback. Each relayed event carries
 * one shared AdControllerProxy, which is pointed at the event's request info first. The
 * constructor passes adData through AdDataChecker.check, then builds the delegate, wires both
 * callback sets, copies the delegate's current price and subscribes to later price changes. All
 * other methods accept a null delegate: they do nothing, or return an empty placement or zero
 * retries.
 */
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
     * Null when the factory returned no controller; isAdEmpty reports exactly this case.
     */
    private ControllerChainNode adDelegate;

    /**
     * One proxy is reused for every event, so its source is overwritten before each forward and
     * always shows the most recent request info.
     */
    private AdControllerProxy eventHelper;

    public AdControllerWrapper(@NonNull AdManager chain,
                               @NonNull AdLoadConfig request,
                               @NonNull ControllerData controllerData,
                               @NonNull AdData adData) throws AdException {
        super(chain, request);

        AdDataChecker.check(adData);

        eventHelper = new AdControllerProxy(this);
        // Style 2 uses createAdFromConfig with request.retryCount and toPoint of the headers;
        // every other style value uses createWithSource with request.transport and toPolygon of
        // the headers.
        if (adData.getAdStyle() != 2) {
            adDelegate = ChainControllerFactory.createWithSource(
                    chain, request.cacheStrategy, request.transport, controllerData, adData, DoubleArrayGeometry.toPolygon(request.getHeaders()));
        } else {
            adDelegate = ChainControllerFactory.createAdFromConfig(chain, request.cacheStrategy, request.retryCount, controllerData, adData, DoubleArrayGeometry.toPoint(request.getHeaders()));
        }
        if (adDelegate != null) {
            adDelegate.setLoadCallback(new AdLoadCallback4<AdRequestInfo>() {
                @Override
                public void onAdLoaded2(@NonNull AdRequestInfo requestInfo) {
                    eventHelper.setSource(requestInfo);
                    loadCallback.onAdLoaded2(eventHelper);
                }

                @Override
                public void onAdImpression(@NonNull AdRequestInfo requestInfo) {
                    eventHelper.setSource(requestInfo);
                    loadCallback.onAdImpression(eventHelper);
                }

                @Override
                public void onAdFailed(@NonNull AdRequestInfo requestInfo, @NonNull Emitter<AdRequestInfo> error) {
                    // Failure does not call setSource, so the proxy still holds the previous
                    // event's request info; the new Emitter copies the error code and message but
                    // names the proxy as its source.
                    Emitter<AdRequestInfo> delegate = Emitter.create(eventHelper, error.getErrorCode(), error.getErrorMsg());
                    loadCallback.onAdFailed(eventHelper, delegate);
                }
            });

            adDelegate.setAdCallback(new EmptyItemListener() {
                @Override
                public void onAdShown(@NonNull AdRequestInfo requestInfo) {
                    eventHelper.setSource(requestInfo);
                    adCallback.onAdShown(eventHelper);
                }

                @Override
                public void onAdClosed(@NonNull AdRequestInfo requestInfo) {
                    eventHelper.setSource(requestInfo);
                    adCallback.onAdClosed(eventHelper);
                }

                @Override
                public void onAdClicked(@NonNull AdRequestInfo requestInfo) {
                    eventHelper.setSource(requestInfo);
                    adCallback.onAdClicked(eventHelper);
                }
            });

            // Seeds the wrapper's price from the delegate at construction, before any price
            // listener can fire.
            updateEcpm(adDelegate.getPrice());

            // Only the second value (ecpm) of each price change reaches updateEcpm; the first is
            // dropped.
            adDelegate.setPriceListener(this::updatePrice);
        }
    }

    private void updatePrice(double price, double ecpm) {
        updateEcpm(ecpm);
    }

    @Override
    public void setNeedCacheAds(@NonNull List<ChainController> needCacheAds) {
        // The base class stores the list even when there is no delegate to pass it to.
        super.setNeedCacheAds(needCacheAds);
        if (adDelegate != null) {
            adDelegate.setNeedCacheAds(needCacheAds);
        }
    }

    @Override
    public void loadAd() {
        // With no delegate nothing is loaded and no load callback ever fires.
        if (adDelegate != null) {
            adDelegate.loadAd();
        }
    }

    @Nullable
    public ChainController getAd() {
        return adDelegate;
    }

    public boolean isAdEmpty() {
        return adDelegate == null;
    }

    /**
     * The wrapper's eCPM follows the delegate's price.
     */
    private void updateEcpm(double ecpm) {
        setPrice(ecpm);
    }

    @NonNull
    @Override
    public String getPlacement() {
        return adDelegate == null ? "" : adDelegate.getPlacement();
    }

    @Override
    public int getRetryCount() {
        return adDelegate == null ? 0 : adDelegate.getRetryCount();
    }

}
