/*
 * Empty marker interface that declares no methods at all.
 */
package galbetor;

public interface Tagged {
}
