/*
 * Wraps the RouteDiscoveryPreference.Builder constructor in a static helper taking the preferred
 * features list and the active scan flag.
 */
package galbetor;

import android.media.RouteDiscoveryPreference;

import java.util.List;

/**
 * Creates {@link RouteDiscoveryPreference.Builder} instances.
 */
public abstract class RouteDiscoveryPreferences {
  public static RouteDiscoveryPreference.Builder newBuilder(List preferredFeatures, boolean activeScan) {
      return new RouteDiscoveryPreference.Builder(preferredFeatures, activeScan);
  }
}
