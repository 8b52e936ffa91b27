/*
 * Holds one TriFunction block so it can be passed around as a single object.
 */
package galbetor

class BlockWrapper(val block: TriFunction)
