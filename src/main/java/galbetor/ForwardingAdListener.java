/*
 * Adapts AdListenerGroup events into calls on an optional AdEventCallback. Each method does
 * nothing when no listener is set and otherwise forwards the event. Results are cast to
 * PrivacyDialogContract, ad objects to LoadedAd, and errors are reduced to their message string.
 */
package galbetor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

class ForwardingAdListener implements AdListenerGroup<CombinedCallbacks> {

  @Nullable
  private AdEventCallback listener;

  public ForwardingAdListener(@Nullable AdEventCallback listener) {
    this.listener = listener;
  }

  @Override
  public void onResult(@NonNull ResultEvent result) {
    if (listener != null) {
      // Throws ClassCastException if the result is not a PrivacyDialogContract.
      listener.onResult((PrivacyDialogContract) result);
    }
  }

  @Override
  public void onAdFailed(@NonNull AdError2 error) {
    if (listener != null) {
      listener.onAdFailed(error.getErrorMsg());
    }
  }

  @Override
  public void onAdLoaded(@NonNull CombinedCallbacks ad) {
    if (listener != null) {
      // The same LoadedAd cast is used by every ad callback, so a CombinedCallbacks that is not a
      // LoadedAd fails here.
      listener.onAdLoaded((LoadedAd) ad);
    }
  }

  @Override
  public void onAdOpened(@NonNull CombinedCallbacks ad) {
    if (listener != null) {
      listener.onAdOpened((LoadedAd) ad);
    }
  }

  @Override
  public void onAdClosed(@NonNull CombinedCallbacks ad) {
    if (listener != null) {
      listener.onAdClosed((LoadedAd) ad);
    }
  }

  @Override
  public void onAdClicked(@NonNull CombinedCallbacks ad) {
    if (listener != null) {
      listener.onAdClicked((LoadedAd) ad);
    }
  }

  @Override
  public void onAdImpression(@NonNull CombinedCallbacks ad) {
    if (listener != null) {
      listener.onAdImpression((LoadedAd) ad);
    }
  }
}
