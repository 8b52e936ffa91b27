/*
 * Builds a PhasePipeline from five phases, passed in the order Receive, Parse, Transform, State,
 * After. Whether it runs is set by the constructor flag. The phase objects live in the companion,
 * so every instance shares the same five Phase values.
 */
package galbetor

class ReceiveParseFlow(private val enabled: Boolean) : PhasePipeline(
    receiveStep,
    parseStep,
    transformStep,
    stateStep,
    afterStep
) {
    override fun isEnabled(): Boolean {
        return enabled
    }

    companion object {
        val receiveStep =
            Phase("Receive")
        val parseStep =
            Phase("Parse")
        val transformStep =
            Phase("Transform")
        val stateStep =
            Phase("State")
        val afterStep =
            Phase("After")

        /**
         * The getters expose only the Receive, Parse and Transform phases; State and After are
         * reached through the public vals.
         */
        fun getReceive(): Phase {
            return receiveStep
        }

        fun getParse(): Phase {
            return parseStep
        }

        fun getTransform(): Phase {
            return transformStep
        }
    }
}
