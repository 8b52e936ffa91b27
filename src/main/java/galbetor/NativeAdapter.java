/*
 * DelegatingView base built from an AdConfig2, keeping its settings as nativeConfig.
 */
package galbetor;

public abstract class NativeAdapter extends DelegatingView {
    protected final ViewStyle nativeConfig;

    protected NativeAdapter(AdRequestManager adContext, AdConfig2 controllerData) {
        super(adContext, controllerData);
        this.nativeConfig = controllerData.settings;
    }
}
