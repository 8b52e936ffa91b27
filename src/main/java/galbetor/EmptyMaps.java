package galbetor;

import com.applovin.exoplayer2.k.i;

import java.util.Collections;
import java.util.Map;

/**
 * Empty maps.
 */
public final class EmptyMaps {

    /**
     * Returns an empty map.
     */
    public static Map emptyMap(i input) {
        // The argument is ignored. This always returns the shared immutable empty map.
        return Collections.emptyMap();
    }
}
