/*
 * Static helpers for a LocationListenerCompat: notifyLocations forwards a batch one at a time, and
 * every other method ignores its arguments and does nothing.
 */
package galbetor;

import android.location.Location;
import android.os.Bundle;

import androidx.core.location.LocationListenerCompat;

import java.util.List;

public abstract class LocationListeners {
   public static void onStatusChangedNoop(LocationListenerCompat locationListenerCompat, int i) {
   }

   /**
    * Calls onLocationChanged once per element in list order; three locations give three calls and
    * an empty list gives none.
    */
   public static void notifyLocations(LocationListenerCompat locationListenerCompat, List<Location> locations) {
      int N = locations.size();

      for(int i = 0; i < N; ++i) {
         locationListenerCompat.onLocationChanged(locations.get(i));
      }

   }

   public static void onProviderEnabledNoop(LocationListenerCompat locationListenerCompat, String s) {
   }

   public static void onProviderDisabledNoop(LocationListenerCompat locationListenerCompat, String s) {
   }

   public static void onStatusChangedLegacyNoop(LocationListenerCompat locationListenerCompat, String s, int i, Bundle bundle) {
   }


}
