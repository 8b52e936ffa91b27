/*
 * Sealed dispatcher root; every concrete subclass must implement copy().
 */
package galbetor

sealed class CopyableBase : MainDispatcher(), TimeoutDispatcher {
    abstract fun copy(): CopyableBase

}
