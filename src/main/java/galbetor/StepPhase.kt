/*
 * Passes three shared phases, Before, State and After, in that order to the base class; getAfter
 * exposes the last one.
 */
package galbetor

class StepPhase(override val flag: Boolean) : BaseStepPhase(BEFORE, STATE, AFTER) {
    companion object {
        private val BEFORE = Phase("Before")
        private val STATE = Phase("State")
        private val AFTER = Phase("After")

        fun getAfter() = AFTER
    }
}
