/*
 * Empty final class that contributes only a type, nothing else.
 */
package galbetor;

public final class EmptyMarkerJ3 {
}
