package galbetor;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.lanbelor.ads.data.AdData;
import com.lanbelor.ads.data.ControllerData;
import com.lanbelor.ads.excetion.AdException;

public class NativeAdLoader extends BaseAdTask implements ObservableStateSource {

    public NativeAdLoader(@NonNull Activity activity, @NonNull String appId, @NonNull String sdkPlacementId, @NonNull AdEventSource adEventSource) {
        // The base task receives the fixed type value 3 along with the app and placement ids.
        super(activity, 3, appId, sdkPlacementId, adEventSource);
    }

    @Override
    public ChainController createController(@NonNull AdManager adManager, int i, @NonNull ControllerData controllerData, @NonNull AdData adData) throws AdException {
        // The request options come from the base task; this cast throws ClassCastException if they
        // are not a CompositeConfig.
        return ChainControllerFactory.createSimpleAd(adManager, i, controllerData, adData, (CompositeConfig) currentAd);
    }
}
