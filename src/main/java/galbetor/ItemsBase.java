/*
 * Declares an empty abstract base class with no members or behavior.
 */
package galbetor;

public abstract class ItemsBase {
}
