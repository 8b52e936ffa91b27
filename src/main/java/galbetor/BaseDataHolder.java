/*
 * Abstract base class with no members, only a common supertype.
 */
package galbetor;

public abstract class BaseDataHolder {
}
