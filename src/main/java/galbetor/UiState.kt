/*
 * Sealed UI states; loading and empty carry no data, so each is a singleton.
 */
package galbetor

sealed class UiState : BaseState() {

    object LoadingState: UiState()
    object EmptyState: UiState()
}
