/*
 * Extension that returns whatever the StateHolder's heldState() gives.
 */
package galbetor

fun StateHolder.resolveState(): HeldState = heldState()
