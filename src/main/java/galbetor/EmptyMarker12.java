/*
 * Declares a final class with no declared members; its implicit public constructor still allows
 * instances.
 */
package galbetor;

public final class EmptyMarker12 {

}
