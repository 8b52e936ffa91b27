/*
 * Declares an empty abstract base class with no members of its own.
 */
package galbetor;

public abstract class BaseCacheEntry {}
