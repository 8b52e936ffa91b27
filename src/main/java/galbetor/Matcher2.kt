/*
 * Sealed hierarchy whose subclasses test a Size2 and report their enabled state.
 */
package galbetor

sealed class Matcher2 {
    abstract fun matches(size: Size2): Boolean
    abstract fun isEnabled(): Boolean
}
