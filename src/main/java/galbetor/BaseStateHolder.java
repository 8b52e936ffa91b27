/*
 * Abstract base class with no members, only a shared parent type.
 */
package galbetor;

public abstract class BaseStateHolder {
}
