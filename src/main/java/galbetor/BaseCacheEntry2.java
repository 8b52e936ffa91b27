/*
 * Declares an abstract class with no fields, constructors or methods of its own.
 */
package galbetor;

public abstract class BaseCacheEntry2 {
}
