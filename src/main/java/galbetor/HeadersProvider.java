/*
 * Supplies a header map. EMPTY returns the immutable empty map, and DEFAULT is built by
 * DefaultHeaders.Builder.
 */
package galbetor;

import java.util.Collections;
import java.util.Map;

public interface HeadersProvider {

    HeadersProvider EMPTY = new HeadersProvider() {
        @Override
        public Map getHeaders() {
            return Collections.EMPTY_MAP;
        }
    };

    HeadersProvider DEFAULT = new DefaultHeaders.Builder().build();

    Map getHeaders();
}
