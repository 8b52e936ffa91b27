/*
 * Static factory that builds a camera2 OutputConfiguration from an output size and a consumer
 * class.
 */
package galbetor;

import android.hardware.camera2.params.OutputConfiguration;
import android.util.Size;

public abstract class CameraConfigs {
    public static OutputConfiguration createConfig(Size size, Class outputClass) {
        return new OutputConfiguration(size, outputClass);
    }
}
