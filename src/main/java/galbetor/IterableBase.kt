/*
 * Abstract base for types iterable as a sequence of nullable values.
 */
package galbetor

abstract class IterableBase : Iterable<Any?>
