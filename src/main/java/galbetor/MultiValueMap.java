/*
 * Declares a map from names to several string values, with append, lookup, listing and a
 * case-insensitivity query.
 */
package galbetor;

import java.util.List;
import java.util.Set;

public interface MultiValueMap {
    boolean isCaseInsensitive();

    void appendAll(String name, Iterable values);

    void appendAll(b50 source);

    void append(String name, String value);

    void clear();

    boolean contains(String name);

    Set entries();

    List get(String name);

    boolean isEmpty();

    Set names();
}
