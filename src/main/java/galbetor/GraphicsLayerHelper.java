/*
 * Static helpers over a Compose GraphicsLayerScope. Every shadow-color getter ends at Compose's
 * default shadow color, and both render-effect getters return null. No setter or apply method has
 * any effect, because each apply method forwards to a setter with an empty body. The density
 * conversions pass the scope, which Compose defines as a Density, to DensityConverters and return
 * its result.
 */
package galbetor;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.graphics.GraphicsLayerScopeKt;
import androidx.compose.ui.graphics.RenderEffect;
import androidx.compose.ui.unit.DpRect;

public abstract class GraphicsLayerHelper {
    /**
     * Goes through getShadowColor, so it returns the default shadow color whatever the scope
     * holds.
     */
    public static long getAmbientShadowColor(GraphicsLayerScope graphicsLayerScope) {
        return getShadowColor(graphicsLayerScope);
    }

    public static long getDefaultShadowColor(GraphicsLayerScope graphicsLayerScope) {
        return GraphicsLayerScopeKt.getDefaultShadowColor();
    }

    public static RenderEffect getDefaultRenderEffect(GraphicsLayerScope graphicsLayerScope) {
        // Null here means no render effect, and getRenderEffect returns this value.
        return null;
    }

    public static long getShadowColor(GraphicsLayerScope graphicsLayerScope) {
        return GraphicsLayerScopeKt.getDefaultShadowColor();
    }

    /**
     * Empty body, so the scope's ambient shadow color is left unchanged; applyAmbientShadowColor
     * relies on this method.
     */
    public static void setAmbientShadowColor(GraphicsLayerScope graphicsLayerScope, long j) {
    }

    public static void setSpotShadowColor(GraphicsLayerScope graphicsLayerScope, long j) {
    }

    public static void setRenderEffect(GraphicsLayerScope graphicsLayerScope, RenderEffect renderEffect) {
    }

    /**
     * Goes through getDefaultShadowColor, so it gives the same value as getShadowColor and
     * getAmbientShadowColor.
     */
    public static long getSpotShadowColor(GraphicsLayerScope graphicsLayerScope) {
        return getDefaultShadowColor(graphicsLayerScope);
    }

    public static RenderEffect getRenderEffect(GraphicsLayerScope graphicsLayerScope) {
        return getDefaultRenderEffect(graphicsLayerScope);
    }

    /**
     * Each conversion below passes the scope and the value unchanged to the DensityConverters
     * method of the same name; units and rounding are decided there.
     */
    public static int textUnitToPxInt(GraphicsLayerScope graphicsLayerScope, long j) {
        return DensityConverters.textUnitToPxInt(graphicsLayerScope, j);
    }

    public static int dpToPxInt(GraphicsLayerScope graphicsLayerScope, float f) {
        return DensityConverters.dpToPxInt(graphicsLayerScope, f);
    }

    /**
     * Forwards to the empty setter, so the scope is not changed; the same holds for the two apply
     * methods that follow.
     */
    public static void applyAmbientShadowColor(GraphicsLayerScope graphicsLayerScope, long j) {
        setAmbientShadowColor(graphicsLayerScope, j);
    }

    public static void applySpotShadowColor(GraphicsLayerScope graphicsLayerScope, long j) {
        setSpotShadowColor(graphicsLayerScope, j);
    }

    public static void applyRenderEffect(GraphicsLayerScope graphicsLayerScope, RenderEffect renderEffect) {
        setRenderEffect(graphicsLayerScope, renderEffect);
    }

    public static float spTextUnitToPx(GraphicsLayerScope graphicsLayerScope, long j) {
        return DensityConverters.spTextUnitToPx(graphicsLayerScope, j);
    }

    public static float pxToDp(GraphicsLayerScope graphicsLayerScope, float f) {
        return DensityConverters.pxToDp(graphicsLayerScope, f);
    }

    public static long sizeToDpSize(GraphicsLayerScope graphicsLayerScope, long j) {
        return DensityConverters.sizeToDpSize(graphicsLayerScope, j);
    }

    public static float pxIntToDp(GraphicsLayerScope graphicsLayerScope, int i) {
        return DensityConverters.pxIntToDp(graphicsLayerScope, i);
    }

    public static float textUnitToPxFloat(GraphicsLayerScope graphicsLayerScope, long j) {
        return DensityConverters.textUnitToPxFloat(graphicsLayerScope, j);
    }

    public static long pxToSpTextUnitScaled(GraphicsLayerScope graphicsLayerScope, float f) {
        return DensityConverters.pxToSpTextUnitScaled(graphicsLayerScope, f);
    }

    /**
     * Converts a whole DpRect through DensityConverters.toPxRect and returns a Compose geometry
     * Rect.
     */
    public static Rect toPxRect(GraphicsLayerScope graphicsLayerScope, DpRect dpRect) {
        return DensityConverters.toPxRect(graphicsLayerScope, dpRect);
    }

    public static float dpToPxFloat(GraphicsLayerScope graphicsLayerScope, float f) {
        return DensityConverters.dpToPxFloat(graphicsLayerScope, f);
    }

    public static long dpSizeToSize(GraphicsLayerScope graphicsLayerScope, long j) {
        return DensityConverters.dpSizeToSize(graphicsLayerScope, j);
    }

    public static long pxToSpTextUnit(GraphicsLayerScope graphicsLayerScope, float f) {
        return DensityConverters.pxToSpTextUnit(graphicsLayerScope, f);
    }

    public static long pxIntToSpTextUnit(GraphicsLayerScope graphicsLayerScope, int i) {
        return DensityConverters.pxIntToSpTextUnit(graphicsLayerScope, i);
    }
}
