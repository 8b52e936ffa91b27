/*
 * Fills in default arguments before calling PathMeasure.getSegment. Bit 0x8 of mask forces
 * startWithMoveTo to true, so mask 8 with false passed still gives true. The other arguments pass
 * through unchanged, and a non-null paramsMarker throws UnsupportedOperationException.
 */
package galbetor;

import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.PathMeasure;

public abstract class PathMeasureHelper {
    public static boolean getSegment(PathMeasure parent, float startDistance, float endDistance, Path path, boolean startWithMoveTo, int mask, Object paramsMarker) {
        if (paramsMarker != null)
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSegment");
        if ((mask & 0x8) != 0)
            startWithMoveTo = true;
        return parent.getSegment(startDistance, endDistance, path, startWithMoveTo);
    }
}
