/*
 * Declares a single-method callback interface that is handed a LoadedAd.
 */
package galbetor;

public interface ActionListener {
    void onAction(LoadedAd loadedAd);
}
