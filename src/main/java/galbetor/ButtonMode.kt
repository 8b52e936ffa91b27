/*
 * Four singleton modes form a closed subtype set of BaseState.
 */
package galbetor

sealed class ButtonMode : BaseState() {
    object Instance : ButtonMode()
    object Instance2 : ButtonMode()
    object Instance3 : ButtonMode()
    object Instance4 : ButtonMode()
}
