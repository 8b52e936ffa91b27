/*
 * Empty interface that declares no methods for implementers to provide.
 */
package galbetor;

public interface Placeholder5 {
}
