/*
 * Abstract supertype with no members; all behavior must come from its subclasses.
 */
package galbetor;

public abstract class BaseAdSession {
}
