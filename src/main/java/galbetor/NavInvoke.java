/*
 * Abstract class with no members; subclasses inherit neither state nor behavior.
 */
package galbetor;

public abstract class NavInvoke {
}
