/*
 * Receives three notifications about an ad, each given the ad; the failure notification also gets
 * an Emitter.
 */
package galbetor;

import androidx.annotation.NonNull;

public interface AdLoadCallback4<Ad extends AdObject> {
   void onAdLoaded2(@NonNull Ad ad);

   void onAdImpression(@NonNull Ad ad);

   void onAdFailed(@NonNull Ad ad, @NonNull Emitter<Ad> error);
}
