/*
 * Declares an empty sealed base class that has no members of its own.
 */
package galbetor

sealed class AbstractDefaultsBase
