/*
 * Empty interface that declares no methods.
 */
package galbetor;

public interface PlaceholderMarker {
}
