/*
 * Empty abstract class with no members; it declares no state or behavior.
 */
package galbetor;

public abstract class AbstractMarkerL {
}
