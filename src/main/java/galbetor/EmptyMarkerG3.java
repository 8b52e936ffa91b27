/*
 * Final class without members; it exists purely as a type.
 */
package galbetor;

public final class EmptyMarkerG3 {
}
