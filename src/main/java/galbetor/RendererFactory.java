/*
 * Static helper that creates a new, unconfigured HardwareRenderer on each call.
 */
package galbetor;

import android.graphics.HardwareRenderer;

public abstract class RendererFactory {

    public static HardwareRenderer createHardwareRenderer() {
        return new HardwareRenderer();
    }

}
