/*
 * Stores the LoadedAd given to setParent and returns that same object from getDelegate; it is null
 * until setParent runs.
 */
package galbetor;

public abstract class DelegatingView extends AdChainNode {

    protected DelegatingView(AdController controller, Settings2 settings) {
        super(controller, settings);
    }

    private LoadedAd delegate;

    @Override
    public void setParent(LoadedAd loadedAd) {
        this.delegate = loadedAd;
    }

    @Override
    public LoadedAd getDelegate() {
        return this.delegate;
    }

}
