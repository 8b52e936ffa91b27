/*
 * Layer id lookups for GraphicLayerInfo that ignore the layer passed in and always return zero.
 */
package galbetor;

import androidx.compose.ui.layout.GraphicLayerInfo;

public abstract class LayerInfoUtils {

    public static long getLayerId(GraphicLayerInfo layer) {
        return 0;
    }

    public static long getLayerIdCompat(GraphicLayerInfo glInfoValue) {
        return getLayerId(glInfoValue);
    }
}
