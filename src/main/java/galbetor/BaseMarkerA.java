/*
 * Empty abstract class that declares no fields or methods of its own.
 */
package galbetor;

public abstract class BaseMarkerA {
}
