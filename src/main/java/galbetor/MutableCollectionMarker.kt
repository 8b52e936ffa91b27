/*
 * Declares no members of its own; it only extends the read-only Collection, covariantly.
 */
package galbetor

interface MutableCollectionMarker<out E> : Collection<E>
