/*
 * Declares an empty abstract subclass of CacheEntryBase that adds no members.
 */
package galbetor;

public abstract class CacheEntry extends CacheEntryBase {
}
