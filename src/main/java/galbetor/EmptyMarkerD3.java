/*
 * Empty interface with no methods; any class can implement it.
 */
package galbetor;

public interface EmptyMarkerD3 {
}
