package galbetor

/**
 * Four singleton states, so a when over ButtonMode can be exhaustive.
 */
sealed class ButtonMode : BaseState2() {
    object Instance : ButtonMode()
    object Instance2 : ButtonMode()
    object Instance3 : ButtonMode()
    object Instance4 : ButtonMode()
}
