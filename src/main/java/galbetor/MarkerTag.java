/*
 * Marker interface with no methods, used only as a type.
 */
package galbetor;

public interface MarkerTag {
}
