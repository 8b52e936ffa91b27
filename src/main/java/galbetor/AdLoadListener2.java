/*
 * Callback interface with one no-argument method, onAdLoaded, for implementers to supply.
 */
package galbetor;

public interface AdLoadListener2 {
    void onAdLoaded();
}
