/*
 * Abstract base class with no members, so it adds no behavior.
 */
package galbetor;

public abstract class BaseController5 {
}
