package galbetor

open class DefaultOption(
    name: String? = null,
    timeoutMillis: Int = 0,
    timeoutHandler: TimeoutHandler? = null,
    onTimeoutBehavior: TimeoutHandler? = null,
    interventionStrategy: InterventionStrategy? = null
) : RequestRule(
    name, timeoutMillis,
    timeoutHandler, onTimeoutBehavior, interventionStrategy
) {
    /**
     * Always returns 1, whatever the constructor arguments.
     */
    override fun getFlags(): Int {
        return 1
    }
}
