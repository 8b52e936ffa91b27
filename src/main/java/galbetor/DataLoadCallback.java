/*
 * Single-method callback that is handed one LoadedAd value.
 */
package galbetor;

public interface DataLoadCallback {
  void onDataLoaded(LoadedAd loadedAdData);
}
