/*
 * An empty sealed class; direct subclasses must share its package and module.
 */
package galbetor

sealed class SealedBase
