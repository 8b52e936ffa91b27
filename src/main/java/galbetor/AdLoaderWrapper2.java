/*
 * Wraps one ad instance built by AdInstanceFactory and relays its load and show callbacks to this
 * object's own listeners. The constructor picks a factory call by ad style. It then registers
 * listeners on the created instance. Each listener first points the shared BannerAdSlot at the ad
 * that fired, then forwards that slot, not the raw ad, to adViewDelegate or showDelegate. If the
 * factory returns null, no listeners are set, loadAd does nothing and setControllers only reaches
 * the superclass.
 */
package galbetor;

import com.lanbelor.ads.data.AdData;
import com.lanbelor.ads.data.ControllerData;

import java.util.List;

public class AdLoaderWrapper2 extends DelegatingView implements LoadableAd {
	private AdChainNode delegate2;
	/**
	 * One tracker is reused for every callback, and its delegate is replaced each time, so it only
	 * reflects the ad from the latest event.
	 */
	private BannerAdSlot adEventTracker;

	public AdLoaderWrapper2(AdRequestManager sdkContext, AdSessionConfig config, ControllerData controllerData, AdData adData) {
		super(sdkContext, config);
		// Fails with a NullPointerException labelled adData before any delegate is built.
		java.util.Objects.requireNonNull(adData, "adData");
		this.adEventTracker = new BannerAdSlot(this);

		int style = adData.getAdStyle();
		// Style 2 builds from the banner size and point-type vector data. Every other style uses
		// placement and source-type vector data.
		if (style != 2) {
			delegate2 = AdInstanceFactory.createSourceAdInstance(sdkContext, config.adType, config.adPlacement, controllerData, adData, DoubleVector.toProbabilityDistribution(config.getVectorData()));
		} else {
			delegate2 = AdInstanceFactory.createAdInstanceWithConfig(sdkContext, config.adType, config.bannerSize, controllerData, adData, DoubleVector.toPointType(config.getVectorData()));
		}

		if (delegate2 != null) {
			delegate2.setAdViewDelegate(new AdLoadListener3() {
				@Override
				public void onAdRequest(LoadedAd ad) {
					adEventTracker.setDelegate(ad);
					// The outer adViewDelegate is read when the event fires, not when the listener
					// is registered.
					AdLoaderWrapper2.this.adViewDelegate.onAdRequest(adEventTracker);
				}

				@Override
				public void onAdLoadSuccess(LoadedAd ad) {
					adEventTracker.setDelegate(ad);
					AdLoaderWrapper2.this.adViewDelegate.onAdLoadSuccess(adEventTracker);
				}

				@Override
				public void onAdLoadFailure(LoadedAd ad, AdError2 error) {
					adEventTracker.setDelegate(ad);
					// Copies the code and message into a new error whose source is the tracker, so
					// receivers never get the inner ad directly.
					AdError2 newError = AdError2.create(adEventTracker, error.getErrorCode(), error.getErrorMsg());
					AdLoaderWrapper2.this.adViewDelegate.onAdLoadFailure(adEventTracker, newError);
				}
			});

			delegate2.setShowDelegate(new AdListener3() {
				@Override
				public void onShown(LoadedAd ad) {
					adEventTracker.setDelegate(ad);
					AdLoaderWrapper2.this.showDelegate.onShown(adEventTracker);
				}

				@Override
				public void onClicked(LoadedAd ad) {
					adEventTracker.setDelegate(ad);
					AdLoaderWrapper2.this.showDelegate.onClicked(adEventTracker);
				}

				@Override
				public void onClosed(LoadedAd ad) {
					adEventTracker.setDelegate(ad);
					AdLoaderWrapper2.this.showDelegate.onClosed(adEventTracker);
				}

				@Override
				public void onLoaded(LoadedAd ad) {
					adEventTracker.setDelegate(ad);
					AdLoaderWrapper2.this.showDelegate.onLoaded(adEventTracker);
				}

				@Override
				public void onFailed(LoadedAd ad, AdError2 error) {
					adEventTracker.setDelegate(ad);
					AdLoaderWrapper2.this.showDelegate.onFailed(adEventTracker,
							AdError2.create(adEventTracker, error.getErrorCode(), error.getErrorMsg()));
				}

				// Reward and dismiss events carry no ad, so the tracker keeps whatever delegate it
				// last had.
				@Override
				public void onRewarded() {
					AdLoaderWrapper2.this.showDelegate.onRewarded();
				}

				@Override
				public void onDismissed() {
					AdLoaderWrapper2.this.showDelegate.onDismissed();
				}
			});

			// Seeds this wrapper's eCPM from the inner instance, then keeps it in step through the
			// size-change listener, whose view argument is ignored.
			setEcpm(delegate2.getEcpm());
			delegate2.setSizeChangeListener((adView, ecpm) -> setEcpm(ecpm));
		}
	}

	@Override
	public void setControllers(List controllers) {
		// Controllers reach both this wrapper and the inner instance when one exists.
		super.setControllers(controllers);
		if (null != delegate2) {
			delegate2.setControllers(controllers);
		}
	}

	@Override
	public void loadAd() {
		// With no inner instance this returns silently; hasNoDelegate lets callers detect that
		// case.
		if (null != delegate2) {
			delegate2.loadAd();
		}
	}

	public boolean hasNoDelegate() {
		return null == delegate2;
	}

	public LoadableAd getDelegate2() {
		return delegate2;
	}
}
