/*
 * Abstract with a private constructor, so it cannot be instantiated or subclassed from outside.
 */
package galbetor

abstract class NoInstanceBase private constructor()
