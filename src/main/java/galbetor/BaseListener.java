/*
 * Empty abstract base with no members, so subclasses inherit no state or behavior.
 */
package galbetor;

public abstract class BaseListener {
}
