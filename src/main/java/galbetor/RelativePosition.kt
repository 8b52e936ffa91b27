/*
 * Sealed position relative to a Phase: anchored to it, relative to it, or unspecified.
 */
package galbetor

sealed class RelativePosition {
    class Anchored(
        val relativeTo: Phase
    ) : RelativePosition()

    class Relative(
        val relativeTo: Phase
    ) : RelativePosition()

    object Unspecified : RelativePosition()
}
