/*
 * Empty abstract base class with no members of its own.
 */
package galbetor;

public abstract class BaseAdFormat  {
}
