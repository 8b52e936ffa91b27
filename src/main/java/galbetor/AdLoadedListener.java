/*
 * Interface with one method that is handed a LoadedAd.
 */
package galbetor;

public interface AdLoadedListener {
    void onAdLoaded(LoadedAd ad);
}
