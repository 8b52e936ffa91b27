/*
 * An empty public interface in galbetor that declares no members.
 */
package galbetor;

public interface Placeholder43 {
}
