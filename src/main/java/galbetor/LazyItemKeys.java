package galbetor;

import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import androidx.compose.foundation.lazy.layout.Lazy_androidKt;

import java.util.Map;

/**
 * Default implementations for the key-related methods of a {@link LazyLayoutItemProvider}.
 */
public abstract class LazyItemKeys {

    /**
     * Returns the default positional key for the item at the given index.
     */
    public static Object getDefaultItemKey(final LazyLayoutItemProvider lazyItemProvider, final int i) {
        // The key depends only on the index, so an item that moves to another position gets a
        // different key.
        return Lazy_androidKt.getDefaultLazyLayoutKey(i);
    }

    /**
     * Returns the default key-to-index mapping.
     */
    public static Map getKeyMap(final LazyLayoutItemProvider lazyItemProvider) {
        // An empty map means no key maps to an index.
        return MapFactory2.emptyMap();
    }

    /**
     * Returns null: no value is provided for the item at the given index.
     */
    public static Object getItemKey(final LazyLayoutItemProvider lazyItemProvider, final int i) {
        return null;
    }
}
