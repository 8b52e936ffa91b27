/*
 * DelegatingView base built from an IntAdConfig, whose priority is copied once at construction.
 */
package galbetor;

public abstract class ConfiguredAdapter extends DelegatingView {
    protected final int priority;

    protected ConfiguredAdapter(AdRequestManager adContext, IntAdConfig controllerData) {
        super(adContext, controllerData);
        this.priority = controllerData.priority;
    }
}
