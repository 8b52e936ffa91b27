/*
 * Declares an empty marker interface that bounds ErrorCallback's type parameter.
 */
package galbetor;

public interface LogMarker {
}
