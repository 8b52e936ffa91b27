/*
 * Exposes a set of keys through one raw-typed getter.
 */
package galbetor;

import java.util.Set;

public interface KeySetProvider2 {

    Set getKeys();
}
