/*
 * Supplies a raw, untyped Set through its single getKeys method.
 */
package galbetor;

import java.util.Set;

public interface KeySetProvider {
    Set getKeys();
}
