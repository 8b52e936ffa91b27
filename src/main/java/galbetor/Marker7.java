/*
 * Empty marker interface that declares no methods.
 */
package galbetor;

public interface Marker7 {
}
